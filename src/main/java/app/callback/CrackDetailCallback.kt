package app.callback

import android.app.WallpaperManager
import app.wallpaper.WallpaperSetTask
import com.bumptech.glide.Glide
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.WallpaperMode
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment

/**
 * Result of the crack wallpaper settings dialog (index 1): the screen image is loaded as a bitmap
 * and set as wallpaper for the chosen WallpaperMode; once set, the screen is reloaded.
 */
class CrackDetailCallback(
    val fragment: CrackDetailFragment,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        // Throws ClassCastException unless the dialog hands over a WallpaperMode.
        val mode = value as WallpaperMode
        val activity = fragment.requireActivity()
        // A null screenUrl goes to both Glide and the task as an empty string.
        val url = fragment.wallpaper.screenUrl.orEmpty()
        Glide.with(fragment).asBitmap().load(url).into(
            WallpaperSetTask(
                activity, fragment.wallpaper, WallpaperManager.getInstance(activity), mode,
                { CrackDetailProvider(fragment, 1).invoke() }, url, null
            )
        )
        // Nothing is returned to the caller.
        return Unit
    }
}
