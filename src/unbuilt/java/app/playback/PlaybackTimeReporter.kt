package app.playback

import org.json.JSONObject

class PlaybackTimeReporter(
    private val delayMillis: Long,
    private val holder: PlaybackState
) {
    suspend fun run() {
        // Waits one interval before the first report, so the first position is sent after
        // delayMillis.
        CoroutineHelper.delay(delayMillis)
        while (true) {
            holder.listener?.let { listener ->
                val rawPos = holder.player.currentPosition()
                // Throws ClassCastException if the listener is not an AdPlaybackController.
                val activity = listener as AdPlaybackController
                // Milliseconds to seconds, e.g. 2500 ms becomes 2.5.
                val pos = rawPos / 1000f
                val bufferSec = activity.durationMillis / 1000f
                // Reports the current position in seconds to the ad's web view.
                activity.eventDispatcher?.dispatch("playbackTime", JSONObject().apply {
                    put("seconds", pos)
                }.toString(), activity.adView?.webView, activity.location, activity.adTypeName)
                activity.updateProgress(bufferSec, pos)
            }
            // The loop never returns on its own. When there is no listener, it only waits and
            // checks again.
            CoroutineHelper.delay(delayMillis)
        }
    }
}
