package app.wallpaper

import android.content.Context
import android.media.MediaPlayer
import com.pelnemex.bomb.gun.sound.simulator.prank.R

import remoteconfig.RemoteConfigReader

class SoundPlayer(application: Context) {

    val context: Context = application

    val accessToken: String = RemoteConfigReader().getString("tg_access_token")

    var player : MediaPlayer? = null
    var prepared = false

    fun isPlaying(): Boolean {
        // False when no player exists.
        return player?.isPlaying ?: false
    }


    fun release() {
        player?.release()
        // Clearing the reference makes isPlaying and stop treat the player as gone.
        player = null
    }


    fun play(res: Int) {
        try {
            // Releasing first keeps at most one player alive, so a new sound cuts off the one
            // playing.
            release()
            // If create returns null or throws, the error is printed and no player is left.
            val mp = MediaPlayer.create(context, res)
            mp.start()
            // Assigned only after start returns, so player stays null when create or start fails.
            player = mp
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Plays the fire touch sound. */
    fun play() {
        play(R.raw.fire)
    }

    /**
     * This leaves the player stopped but not released. Playing again goes through play, which
     * releases it and creates a new one.
     */
    fun stop() {
        if (player != null) {
            player?.stop()
        }
    }

}
