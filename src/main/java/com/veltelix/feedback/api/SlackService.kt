package com.veltelix.feedback.api

import android.util.Log
import remoteconfig.RemoteConfigReader
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts feedback to the team's Slack channel with the Web API method chat.postMessage. The
 * endpoint, the channel and the bot token are remote config values (slack_api_url,
 * slack_channel, slack_token).
 */
class SlackService {
    private val config = RemoteConfigReader()

    /** Sends [text] off the main thread; the user has already moved on, so the answer is only logged. */
    fun sendFeedback(text: String) {
        // The channel is read on every send. Both failure paths only log, and nothing is returned
        // to the caller.
        Single.fromCallable { postMessage(SlackMessageBody(config.getString("slack_channel"), text)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ if (!it.ok) Log.w("SlackService", "feedback not sent: ${it.error}") },
                { Log.w("SlackService", "feedback not sent", it) })
    }

    fun postMessage(body: SlackMessageBody): SlackMessageResponse {
        // An empty slack_api_url falls back to the public chat.postMessage endpoint.
        val url = config.getString("slack_api_url").ifEmpty { "https://slack.com/api/chat.postMessage" }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // The bot token is read on every call, so a config change applies to the next message.
            connection.setRequestProperty("Authorization", "Bearer " + config.getString("slack_token"))
            // Kotlin's toByteArray() encodes UTF-8, which matches the charset declared above.
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
            // For status 400 and above the body is on errorStream; reading inputStream would throw
            // IOException.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return Gson().fromJson(stream.bufferedReader().use { it.readText() }, SlackMessageResponse::class.java)
        } finally {
            // The finally block releases the connection even when writing or parsing throws.
            connection.disconnect()
        }
    }
}
