package app.wallpaper

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * * Handles the end of playback and rebuilds the player when playback fails.
 */
class PlayerStateListener(
    private val host: VideoPlayerHolder,
    private val mediaItem: MediaItem
) : Player.Listener {
    /**
     * Playback errors rebuild the player through the holder rather than retrying on this one.
     */
    override fun onPlayerError(error: PlaybackException) {
        host.preparePlayer(mediaItem)
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            // On the ended state, seeks back to position 0 on the current player, if one exists.
            host.player?.seekTo(0)
        }
    }
}
