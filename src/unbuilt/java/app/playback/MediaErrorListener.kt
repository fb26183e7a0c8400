/*
 * Routes a MediaPlayer error to one of three handlers chosen by kind, casting target to the type
 * that kind expects.
 */
package app.playback

import android.media.MediaPlayer

class MediaErrorListener(private val kind: Int, private val target: Any) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (kind) {
            0 -> {
                val videoPlayer = target as VideoPlayer
                // An error arriving while the video player is inactive is ignored but still
                // reported as handled.
                if (videoPlayer.isActive) {
                    videoPlayer.handleError()
                }
                true
            }
            1 -> {
                // Only this branch takes its return value from the delegate; the other branches
                // always return true.
                com.inmobi.media.f8_2.a(target as com.inmobi.media.f8_2, player, what, extra)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Int, Int) -> Any?).invoke(what, extra)
                true
            }
        }
    }
}
