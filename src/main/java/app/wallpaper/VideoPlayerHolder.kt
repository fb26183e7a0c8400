/*
 * Keeps one ExoPlayer at a time and replaces it whenever a video is set up or recovered.
 * setupPlayer builds a loud, auto-playing player, binds it to a PlayerView and attaches a
 * PlayerStateListener, which seeks to the start on end and calls preparePlayer on error.
 * preparePlayer builds a muted, paused replacement that prefers extension renderers, then releases
 * the old player.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.ui.PlayerView

class VideoPlayerHolder(application: Context) : Player.Listener {

    private var context: Context = application

    /**
     * Built at construction, but setupPlayer releases it before building its own.
     */
    var player: ExoPlayer? = ExoPlayer.Builder(context).build()

    var onReady: (() -> Unit)? = null

    fun preparePlayer(mediaItem: MediaItem) {
        val renderersFactory = DefaultRenderersFactory(context.applicationContext)
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        renderersFactory.setMediaCodecSelector(MediaCodecSelector.DEFAULT)

        val newPlayer = ExoPlayer.Builder(
            context,
            renderersFactory,
        ).build()

        // onReady fires before the new player is assigned or prepared, so callbacks still see the
        // previous player, which is released just after.
        onReady?.invoke()

        player?.release()
        this.player = newPlayer
        newPlayer.setMediaItem(mediaItem)
        player?.playWhenReady = false
        player?.volume = 0f
        player?.prepare()
    }

    fun setupPlayer(url: String, view: PlayerView) {
        // Each call releases the previous player and builds a new one.
        player?.release()
        player = ExoPlayer.Builder(context).build()
        // Clearing the view first detaches the released player before the new one is set.
        view.player = null
        view.player = player
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).build()

        try {
            player?.setMediaItem(mediaItem)
            player?.playWhenReady = true
            player?.volume = 1f
            player?.prepare()
            player?.addListener(PlayerStateListener(this, mediaItem))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play() {
        player?.play()
    }

    fun setVolume(volume: Float) {
        player?.volume = volume
    }

    fun releaseAll() {
        player?.release()
        // Nulling the field turns play and setVolume into silent no-ops until setupPlayer runs
        // again.
        player = null
    }
}
