/*
 * Holds one low-importance channel with ID persistent, which PushNotifier posts to. prepare builds
 * it once; createChannel returns it, and calling it before prepare throws NullPointerException.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel of the persistent notification. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    private var channel: NotificationChannel? = null

    fun prepare() {
        if (channel == null) {
            channel = NotificationChannel("persistent", "Persistent", NotificationManager.IMPORTANCE_LOW)
        }
    }

    fun createChannel(): NotificationChannel = channel!!
}
