package app.wallpaper

import r2.i0_2
import r2.t0_2

/**
 * * Runs [onEnded] when playback ends and rebuilds the player when playback fails.
 */
class PlayerEndListener(
    private val onEnded: () -> Unit,
    private val host: VideoPlayerHolder,
    private val mediaItem: i0_2
) : t0_2 {

    /**
     * Any playback error discards the current player and builds a fresh one for the same media
     * item.
     */
    override fun M(error: y2.m_2) {
        host.preparePlayer(mediaItem)
    }

    /**
     * Only state 4 triggers onEnded; other states are ignored.
     */
    override fun b(state: Int) {
        // 4 is the ended playback state
        if (state == 4) {
            onEnded.invoke()
        }
    }
}
