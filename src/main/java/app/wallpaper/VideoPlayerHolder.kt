package app.wallpaper

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.media3.ui.PlayerView
import r2.i0_2
import r2.t0_2
import y2.j0_2

class VideoPlayerHolder(application: Application) : t0_2 {

    private var context: Context = application

    var player: j0_2? = y2.q_2(context).a()

    var onReady: (() -> Unit)? = null

    fun preparePlayer(mediaItem: i0_2) {
        val loadControl = y2.l_2(context.applicationContext)
        loadControl.c = 2
        loadControl.d = com.facebook.o_2(1)

        val newPlayer = y2.q_2(
            context,
            y2.p_2(loadControl, 0),
            y2.n_2(context, 4)
        ).a()

        // onReady fires before the new player is assigned or prepared, so callbacks still see the
        // previous player.
        onReady?.invoke()

        this.player = newPlayer
        newPlayer.o(mediaItem)
        // The rebuilt player starts paused and muted (volume 0) until a caller changes that.
        player?.V(false)
        player?.b0(0f)
        player?.N()
    }

    fun play(url: String, view: PlayerView) {
        // Each call replaces player without releasing the previous instance.
        player = y2.q_2(context).a()
        // Setting null first forces the view to detach before binding the new player.
        view.player = null
        view.player = player
        val mediaItem = r2.u_2().apply { b = Uri.parse(url) }.a()

        try {
            player?.o(mediaItem)
            player?.V(true)
            player?.b0(1f)
            player?.N()
            player?.l?.b(PlayerStateListener(this, mediaItem))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
