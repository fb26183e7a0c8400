package app.wallpaper

import r2.i0_2
import r2.t0_2

/**
 * * Handles the end of playback and rebuilds the player when playback fails.
 */
class PlayerStateListener(
    private val host: VideoPlayerHolder,
    private val mediaItem: i0_2
) : t0_2 {
    /**
     * Playback errors rebuild the player through the holder rather than retrying on this one.
     */
    override fun M(error: y2.m_2) {
        host.preparePlayer(mediaItem)
    }

    override fun b(state: Int) {
        // 4 is the ended playback state
        if (state == 4) {
            // On the ended state, seeks window 5 to position 0 on the current player, if one
            // exists.
            host.player?.j(5, 0)
        }
    }
}
