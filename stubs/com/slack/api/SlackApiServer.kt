// Stand-in for Slack's Web API (slack.com can't be reached here): a small HTTP server on this machine that
// answers chat.postMessage the way Slack does. It checks the bearer token, the channel and the text, answers
// {"ok":true,...} or {"ok":false,"error":"..."} and keeps the messages it accepted.
// Start it from a test or the start command with SlackApiServer(token).start(), then give the app its url,
// the channel and the token as the remote config values slack_api_url, slack_channel and slack_token.
package com.slack.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class SlackApiServer(private val token: String) : Closeable {

    /** The messages accepted so far, as channel to text. */
    val messages: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The chat.postMessage endpoint (slack_api_url). */
    val url: String get() = "http://127.0.0.1:${server.address.port}/api/chat.postMessage"

    init {
        server.createContext("/api/chat.postMessage") { exchange ->
            val body = exchange.requestBody.bufferedReader().use { it.readText() }
            val answer = answer(exchange.requestHeaders.getFirst("Authorization"), body)
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun answer(authorization: String?, body: String): JsonObject {
        val given = authorization?.removePrefix("Bearer ")?.trim().orEmpty()
        // Only JSON bodies parse here; Slack also takes form-encoded posts.
        val request = try {
            JsonParser.parseString(body).asJsonObject
        } catch (e: Exception) {
            return error("invalid_json")
        }
        val channel = request.get("channel")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val text = request.get("text")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        return when {
            given.isEmpty() -> error("not_authed")
            given != token -> error("invalid_auth")
            channel.isBlank() -> error("channel_not_found")
            // Slack also accepts blocks or attachments without text; here text is required.
            text.isBlank() -> error("no_text")
            else -> {
                messages += channel to text
                JsonObject().apply {
                    addProperty("ok", true)
                    addProperty("channel", channel)
                    addProperty("ts", "%d.000%03d".format(System.currentTimeMillis() / 1000, messages.size))
                }
            }
        }
    }

    private fun error(code: String) = JsonObject().apply {
        addProperty("ok", false)
        addProperty("error", code)
    }

    fun start(): SlackApiServer {
        server.start()
        return this
    }

    override fun close() = server.stop(0)
}
