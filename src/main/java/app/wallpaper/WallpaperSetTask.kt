/*
 * Takes a bitmap loaded by Glide and applies it as wallpaper. Above API 24 it scales the bitmap to
 * the display and shows a progress dialog that cannot be cancelled. It then starts a
 * WallpaperApplyTask thread, which writes the bitmap and dismisses that dialog. On older versions
 * it passes the image URL to a system chooser. A failed load only calls the optional failure
 * callback.
 */
package app.wallpaper

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.WallpaperMode
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

class WallpaperSetTask(private val activity: FragmentActivity, private val wallpaper: CrackWallpaper, private val wallpaperManager: WallpaperManager?, private val mode: WallpaperMode, private val onWallpaperDialogDismiss: () -> Unit, private val url: String, private val onWallpaperDialogFailed: (() -> Unit)?) : CustomTarget<Bitmap>() {

    override fun onResourceReady(wallpaperBitmap: Bitmap, transition: Transition<in Bitmap>?) {

        // Uses WallpaperManager directly above API 24; on 24 and below a chooser intent is shown
        // instead and wallpaperManager is not used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Throws if wallpaperManager is null on this path, before the try block, so the
            // exception is not caught here.
            wallpaperManager!!

            try {
                // When wallpapers are not supported, only a toast appears; no dialog or thread is
                // created.
                if (wallpaperManager.isWallpaperSupported) {
                    // Scales to the exact display size without keeping the aspect ratio. For
                    // example, a 1000x2000 image on a 1080x2400 display becomes 1080x2400,
                    // stretched by 1.08 across and 1.2 down.
                    val scaledWallpaper = Bitmap.createScaledBitmap(
                        wallpaperBitmap,
                        activity.resources.displayMetrics.widthPixels,
                        activity.resources.displayMetrics.heightPixels,
                        true
                    )

                    // The dialog is shown before the thread starts, so the task has a dialog on
                    // screen to dismiss.
                    val progress = ProgressDialog(activity)
                    progress.setTitle(activity.getString(R.string.des_loading_set_wallpaper))
                    progress.show()
                    progress.setCancelable(false)

                    val wallpaperPosition = Ref.ObjectRef<String>()
                    // thread() starts the thread itself
                    thread(block = WallpaperApplyTask(mode, wallpaperPosition, wallpaperManager, scaledWallpaper, activity, wallpaper, onWallpaperDialogDismiss, progress))

                } else {
                    Toast.makeText(activity, activity.getString(R.string.des_unsupported_wallpaper), Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {
            try {
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The chooser gets the URL, not the loaded bitmap, which goes unused on this path.
                intent.setDataAndType(Uri.parse(url), "image/*")
                intent.putExtra("mimeType", "image/*")
                activity.startActivity(Intent.createChooser(intent, "Set As:"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onWallpaperDialogFailed?.invoke()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

}
