/*
 * Robolectric tests of the app's notifications: the persistent shortcut notification that Home
 * posts once POST_NOTIFICATIONS is granted, the intent its items fire, and push messages handled
 * by the Firebase messaging service. persistentNotification() does the shared setup. It gives the
 * active network internet, launches MainActivity, taps skip, grants the permission and feeds the
 * result back to the activity. It then waits for the post. Tests expand the notification's
 * RemoteViews into real views so they can read and click its items, and notifications() reads what
 * the shadow NotificationManager has recorded so far.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.veltelix.analytics.notification.VeltelixFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule
    val activities = Activities()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Re-reads the shadow's list on each call, so it reflects every post made up to that moment in
     * the current test.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Home opened normally asks for the notification permission; once it is granted the shortcuts are posted. */
    private fun persistentNotification(): Notification {
        // The shortcuts' icons come from the network: the notification is posted only when there is one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A capabilities object with only the internet capability, set on the active network so
        // the app's connectivity check passes.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val activity = activities.launch(MainActivity::class.java)
        activity.findViewById<View>(R.id.btn_skip).tap()
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is asked for; toList() makes the comparison by contents rather
        // than by array identity.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Granting in the shadow does not call the activity back, so the result is delivered by
        // hand with the same request code and one GRANTED entry per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The post can follow asynchronous work, so this polls first; single() then fails if more
        // than one notification was posted.
        waitFor { notifications().isNotEmpty() }
        return notifications().single()
    }

    @Test
    fun homePostsThePersistentNotificationWithItsItems() {
        val notification = persistentNotification()
        assertEquals("persistent", notification.channelId)
        // contentView is a RemoteViews; apply() inflates it into a real hierarchy, with a
        // FrameLayout as parent, so its ids can be looked up.
        val items = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(
            listOf("Time bomb", "Crack screen", "Real gun", "Taser"),
            listOf(R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4).map { items.findViewById<TextView>(it).text.toString() }
        )
    }

    @Test
    fun tappingAnItemOpensItsFeatureFromHome() {
        val items = persistentNotification().contentView.apply(app, FrameLayout(app))
        // item_3 is the third shortcut, "Real gun" in the order checked above; clicking it fires
        // its intent, which the shadow records as the next started activity.
        items.findViewById<View>(R.id.item_3).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("real_gun", intent.getStringExtra("feature_id_from_persistent_notification"))
        // Home has been shown, so the start goes straight to Home, which opens the feature.
        val activity = activities.launch(MainActivity::class.java, intent)
        assertEquals(R.id.gunListFragment, activity.navHost().navController.currentDestination!!.id)
    }

    @Test
    fun pushMessageIsShownWithItsTitleAndBody() {
        // Builds and creates the service through Robolectric so onMessageReceived can be called
        // directly, without any message delivery.
        val service = Robolectric.buildService(VeltelixFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("New prank", "Try the taser")))
        val extras = notifications().single().extras
        assertEquals("New prank", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try the taser", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A message with an empty body posts nothing, so the count stays at the one from the first
        // message.
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Empty", "")))
        assertTrue(notifications().size == 1)
    }
}
