/*
 * Posts an ongoing notification whose collapsed and expanded views each show four tappable items
 * taken from a remote list. showPersistentNotification first starts Glide icon downloads into the
 * shared bitmapCache while sendCount is 0. It then builds both views with buildRemoteViews and
 * posts them right away, so an icon appears only if its slot already holds a bitmap. Each item
 * opens the app's launcher activity with that item's featureId as an extra.
 */
package app.wallpaper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import remoteconfig.RemoteConfigReader

import com.bumptech.glide.Glide
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Notification
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistent
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistentConfig

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import androidx.core.content.ContextCompat


object NotificationHelper {

    /**
     * Four slots, one per item, pre-filled with null so buildRemoteViews can read indices 0..3
     * before any download has finished; a null slot gives that item's icon no bitmap.
     */
    @JvmField
    val bitmapCache = ArrayList<Bitmap?>(4).apply { repeat(4) { add(null) } }

    /**
     * Gates icon downloads: while it is 0, every call to showPersistentNotification starts new
     * loads, and nothing in this object changes it.
     */
    @JvmField
    var sendCount = 0

    @JvmStatic
    fun showPersistentNotification(
        context: Context,
        dataWrapper: Pair<NotificationPersistentConfig, List<NotificationPersistent>>?,
    ) {
        dataWrapper?.let { wrapper ->
            val list = wrapper.second
            // Fewer than four entries ends the call with no notification; past this point indices
            // 0..3 always exist.
            if (list.size < 4) return

            val config = wrapper.first
            // icons are fetched only until the first notification has been sent
            if (sendCount==0) {
                for (i in bitmapCache.indices) {
                    if (i < list.size) {
                        // Each icon request carries a token read from remote config as an
                        // Authorization header, plus an Accept header asking for raw content.
                        val accessToken = RemoteConfigReader().getString("tg_access_token")
                        val headers = LazyHeaders.Builder().apply {
                            addHeader("Accept", "application/vnd.github.v3.raw")
                            addHeader("Authorization", "token ".plus(accessToken))
                        }.build()
                        // The full URL is the icon_base_url string followed by the entry's
                        // iconUrl.
                        val glideUrl = GlideUrl(
                            context.getString(R.string.icon_base_url) + list[i].iconUrl,
                            headers
                        )
                        // The load is asynchronous and may finish after the notification below is
                        // posted; the target receives the slot index, the list and the wrapper.
                        Glide.with(context.applicationContext)
                            .asBitmap()
                            .load(glideUrl)
                            .into(NotificationIconTarget(i, list, context, wrapper))
                    }
                }
            }

            // Both sizes share one builder and differ only in layout; the title comes from the
            // config's first notification, or is null when there is none.
            val remoteViewsDefault = buildRemoteViews(
                context,
                R.layout.remote_view_notification_default,
                config.notifications.getOrNull(0),
                list
            )
            val remoteViewsExpanded = buildRemoteViews(
                context,
                R.layout.remote_view_notification_expanded,
                config.notifications.getOrNull(0),
                list
            )
            val notificationManager = NotificationManagerCompat.from(context.applicationContext)
            // On Android 8 and later the "persistent" channel must already exist for this
            // notification to show.
            val notificationBuilder = NotificationCompat.Builder(context, "persistent")
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.white))
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder.setCustomContentView(remoteViewsDefault)
            notificationBuilder.setCustomBigContentView(remoteViewsExpanded)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            notificationBuilder.setOngoing(true)
            // The fixed id 98 makes each call replace the previous persistent notification instead
            // of adding another.
            notificationManager.notify(98, notificationBuilder.build())
        }

    }


    @JvmStatic
    fun Context.getLaunchIntent(): Intent? {
        // Null when the package has no launcher activity; the matching items then get no click
        // handler.
        return packageManager.getLaunchIntentForPackage(packageName)
    }


    /**
     * Fills the given layout's four item slots and binds each slot's tap to its own launch intent.
     * The list needs at least three entries, because indices 0..2 are read without a check.
     */
    @JvmStatic
    fun buildRemoteViews(
        context: Context,
        layout: Int,
        notification: Notification?,
        list: List<NotificationPersistent>,
    ): RemoteViews {
        // ACTION_VIEW with NEW_TASK and CLEAR_TOP brings the launcher activity to the top,
        // carrying the tapped item's featureId.
        val intent1 = context.getLaunchIntent()?.apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("feature_id_from_persistent_notification", list[0].featureId)
        }
        val pendingIntent1 = intent1?.let {
            // Request codes 102 to 105 keep the four PendingIntents apart. These intents differ
            // only in their extras, which do not make PendingIntents distinct, so with one shared
            // code FLAG_UPDATE_CURRENT would give every item the last featureId.
            PendingIntent.getActivity(
                context,
                102,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val intent2 = context.getLaunchIntent()?.apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("feature_id_from_persistent_notification", list[1].featureId)
        }
        val pendingIntent2 = intent2?.let {
            PendingIntent.getActivity(
                context,
                103,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val intent3 = context.getLaunchIntent()?.apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("feature_id_from_persistent_notification", list[2].featureId)

        }
        val pendingIntent3 = intent3?.let {
            PendingIntent.getActivity(
                context,
                104,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val intent4 = context.getLaunchIntent()?.apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A three-entry list gets an intent without the extra here, and item 4 is hidden
            // further down.
            if (list.size > 3) {
                putExtra("feature_id_from_persistent_notification", list[3].featureId)
            }
        }
        val pendingIntent4 = intent4?.let {
            PendingIntent.getActivity(
                context,
                105,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }


        val remoteViews = RemoteViews(context.packageName, layout)
        remoteViews.setTextViewText(
            R.id.text_noti_title, notification?.title
        )

        // Entries past index 3 match no branch and are not shown.
        for (i in list.indices) {
            when (i) {
                0 -> {
                    remoteViews.setTextViewText(R.id.text_1, list[i].name)
                    remoteViews.setImageViewResource(R.id.background_1, R.drawable.bg_item_notification)
                    remoteViews.setImageViewBitmap(R.id.icon_1, bitmapCache[i])
                }

                1 -> {
                    remoteViews.setTextViewText(R.id.text_2, list[i].name)
                    remoteViews.setImageViewResource(R.id.background_2, R.drawable.bg_item_notification)
                    remoteViews.setImageViewBitmap(R.id.icon_2, bitmapCache[i])
                }

                2 -> {
                    remoteViews.setTextViewText(R.id.text_3, list[i].name)
                    remoteViews.setImageViewResource(R.id.background_3, R.drawable.bg_item_notification)
                    remoteViews.setImageViewBitmap(R.id.icon_3, bitmapCache[i])
                }

                3 -> {
                    remoteViews.setTextViewText(R.id.text_4, list[i].name)
                    remoteViews.setImageViewResource(R.id.background_4, R.drawable.bg_item_notification)
                    remoteViews.setImageViewBitmap(R.id.icon_4, bitmapCache[i])
                }
            }

        }
        // Exactly three entries hide item 4; four or more entries show all four slots.
        if (list.size == 3) {
            remoteViews.setViewVisibility(R.id.item_4, View.GONE)
        }

        pendingIntent1?.let {
            remoteViews.setOnClickPendingIntent(R.id.item_1, it)
        }
        pendingIntent2?.let {
            remoteViews.setOnClickPendingIntent(R.id.item_2, it)
        }
        pendingIntent3?.let {
            remoteViews.setOnClickPendingIntent(R.id.item_3, it)
        }
        pendingIntent4?.let {
            remoteViews.setOnClickPendingIntent(R.id.item_4, it)
        }
        return remoteViews
    }


}
