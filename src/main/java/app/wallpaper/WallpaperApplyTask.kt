/*
 * Writes an already scaled bitmap to the system wallpaper on a worker thread. The mode chooses
 * home screen, lock screen or both, and the choice is stored in a reference shared with the
 * caller. On success it logs an analytics event and posts MainThreadRunnable to the main thread;
 * on failure it only dismisses the progress dialog there. It implements () -> Unit so it can be
 * passed straight to thread().
 */
package app.wallpaper

import android.app.Activity
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.WallpaperMode
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import ads.MainThreadRunnable
import extensions.logEvent

class WallpaperApplyTask(private val mode: WallpaperMode, private val wallpaperPosition: Ref.ObjectRef<String>, private val wallpaperManager: WallpaperManager, private val scaledWallpaper: Bitmap, private val activity: Activity, private val wallpaper: CrackWallpaper, private val onWallpaperDialogDismiss: () -> Unit, private val progress: ProgressDialog) : () -> Unit {
    override fun invoke() {
        try {
            // Branches on ordinal, so reordering the WallpaperMode constants changes the target.
            // Ordinal 0 writes FLAG_SYSTEM, 1 writes FLAG_LOCK, and any other ordinal writes both.
            when (mode.ordinal) {
                0 -> {
                    wallpaperPosition.element = "homescreen"
                    // Runs on a background thread; setBitmap does blocking I/O and may throw, in
                    // which case no event is logged and only the dialog is dismissed.
                    wallpaperManager.setBitmap(scaledWallpaper, null, true, WallpaperManager.FLAG_SYSTEM)
                }

                1 -> {
                    wallpaperPosition.element = "lockscreen"
                    wallpaperManager.setBitmap(scaledWallpaper, null, true, WallpaperManager.FLAG_LOCK)
                }

                else -> {
                    wallpaperPosition.element = "all"
                    // The null crop hint applies the whole bitmap. The two writes are separate, so
                    // if the second throws, the home screen is already changed.
                    wallpaperManager.setBitmap(scaledWallpaper, null, true, WallpaperManager.FLAG_SYSTEM)
                    wallpaperManager.setBitmap(scaledWallpaper, null, true, WallpaperManager.FLAG_LOCK)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // ProgressDialog is a UI object, so it is dismissed through the activity's main
            // executor and not from this thread.
            ContextCompat.getMainExecutor(activity).execute { progress.dismiss() }
            return
        }
        // wallpaperPosition is shared with the caller, so the recorded position is also visible
        // there after this runs.
        activity.logEvent(
            "apply_crack_wallpaper_successfully", hashMapOf(
                "effect_id" to wallpaper.id.toString(), "WALLPAPER_POSITION" to wallpaperPosition.element
            )
        )
        ContextCompat.getMainExecutor(activity).execute(MainThreadRunnable(activity, onWallpaperDialogDismiss, progress, 5))
    }
}
