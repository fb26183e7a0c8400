package app.wallpaper

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * * Runs [onEnded] when playback ends and rebuilds the player when playback fails.
 */
class PlayerEndListener(
    private val onEnded: () -> Unit,
    private val host: VideoPlayerHolder,
    private val mediaItem: MediaItem
) : Player.Listener {

    /**
     * Any playback error discards the current player and builds a fresh one for the same media
     * item.
     */
    override fun onPlayerError(error: PlaybackException) {
        host.preparePlayer(mediaItem)
    }

    /**
     * Only STATE_ENDED triggers onEnded; other states are ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            onEnded.invoke()
        }
    }
}
