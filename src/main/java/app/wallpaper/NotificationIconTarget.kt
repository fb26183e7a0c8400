package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistent
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistentConfig

/**
 * Receives the icon of item [index] of the persistent notification, keeps it in the helper's
 * cache and posts the notification again so that the icon shows.
 */
class NotificationIconTarget(
    private val index: Int,
    items: List<NotificationPersistent>,
    private val context: Context,
    private val data: Pair<NotificationPersistentConfig, List<NotificationPersistent>>,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The bitmap is cached before the repost so that the rebuilt notification can read it at
        // [index]. A later load for the same index replaces it.
        NotificationHelper.bitmapCache[index] = resource
        // Each delivered icon reposts the whole notification once, so three icons lead to three
        // extra posts.
        NotificationHelper.sendCount++
        NotificationHelper.showPersistentNotification(context, data)
    }

    /**
     * Nothing is released here; the bitmap already handed over stays in bitmapCache.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
