/*
 * Moves the crack detail screen's required CrackWallpaper argument between a Bundle and a typed
 * NavArgs object. toBundle writes it under the key "wallpaper" and fromBundle reads that same key,
 * so the two must keep the key in step.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import androidx.navigation.NavArgs
import java.io.Serializable

data class CrackDetailFragmentArgs(
    val wallpaper: CrackWallpaper
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("wallpaper", wallpaper) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CrackDetailFragmentArgs {
            // The class loader is set before any read so the parcelable wallpaper is unmarshalled
            // with this app's classes.
            bundle.classLoader = CrackDetailFragmentArgs::class.java.classLoader
            val wallpaper: CrackWallpaper?
            when {
                bundle.containsKey("wallpaper") -> {
                    when {
                        // This checks the class, not the stored value, so it gives the same answer
                        // for every bundle and only guards that CrackWallpaper can live in a
                        // Bundle.
                        Parcelable::class.java.isAssignableFrom(CrackWallpaper::class.java)
                                || Serializable::class.java.isAssignableFrom(CrackWallpaper::class.java) -> {
                            wallpaper = bundle.get("wallpaper") as CrackWallpaper?
                            if (wallpaper == null) {
                                throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                            }
                        }
                        else -> throw UnsupportedOperationException(CrackWallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            return CrackDetailFragmentArgs(wallpaper)
        }
    }
}
