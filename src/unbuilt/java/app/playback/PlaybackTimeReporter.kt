/*
 * Polls the playback position at a fixed interval and reports it to an ad controller, after first
 * waiting one interval. The loop has no exit condition, so it runs until the suspension ends or a
 * call throws.
 */
package app.playback

import org.json.JSONObject

class PlaybackTimeReporter(
    private val delayMillis: Long,
    private val holder: PlaybackState
) {
    suspend fun run() {
        CoroutineHelper.delay(delayMillis)
        while (true) {
            // Ticks with no listener set skip reporting but keep the timer running.
            holder.listener?.let { listener ->
                val positionMillis = holder.player.currentPosition()
                val controller = listener as AdPlaybackController
                // Float division keeps the fraction, so 2500 ms becomes 2.5 seconds.
                val positionSec = positionMillis / 1000f
                val durationSec = controller.durationMillis / 1000f
                // Reports the current position in seconds to the ad's web view.
                controller.eventDispatcher?.dispatch("playbackTime", JSONObject().apply {
                    put("seconds", positionSec)
                }.toString(), controller.adView?.webView, controller.location, controller.adTypeName)
                controller.updateProgress(durationSec, positionSec)
            }
            CoroutineHelper.delay(delayMillis)
        }
    }
}
