package app.wallpaper

import android.app.Application
import android.content.Context
import android.media.MediaPlayer

import bf.SecretStore

import app.ads.ServiceFactory

import kotlin.jvm.internal.g0_2

class ConsentForm2(application: Application) {

    val context: Context = application

    val accessToken: String = SecretStore(29).getString("tg_access_token")

    var player : MediaPlayer? = null
    var prepared = false

    init {
        g0_2.I(
            ServiceFactory(
                application,
                7
            ),
        )
    }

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
            player?.reset()
            // If create returns null or throws, the error is printed and the previous, already
            // reset player stays in place.
            val mp = MediaPlayer.create(context, res)
            mp.setOnPreparedListener(PlayerPreparedListener())
            player = mp
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun stop() {
        if (player !== null && player != null) {
            player?.stop()
        }
    }

}
