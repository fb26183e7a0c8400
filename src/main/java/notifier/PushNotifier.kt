/*
 * Posts a notification on the persistent channel that opens the app's launch activity when tapped
 * and then dismisses itself. Its ID is the title's hash code, so a second message with the same
 * title replaces the first.
 */
package notifier

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelnemex.bomb.gun.sound.simulator.prank.R

/** Shows a push message as a notification that opens the app. */
class PushNotifier(private val context: Context) {

    fun show(title: String, body: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE is required when targeting Android 12 and higher.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "persistent")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(title.hashCode(), notification)
    }
}
