/*
 * Carries a required Gun as a navigation argument: toBundle stores it as a Parcelable under the
 * key gun, and fromBundle reads it back, rejecting bundles without a usable value.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import java.io.Serializable

data class GunDetailFragmentArgs(
    val gun: Gun
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("gun", gun) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GunDetailFragmentArgs {
            // The class loader is set before reading so that the Gun class can be resolved when
            // the bundle is unparcelled.
            bundle.classLoader = GunDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("gun"))
                throw IllegalArgumentException("Required argument \"gun\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(Gun::class.java) &&
                !Serializable::class.java.isAssignableFrom(Gun::class.java)
            )
                throw UnsupportedOperationException("${Gun::class.java.name} must implement Parcelable or Serializable or must be an Enum.")

            // A key that is present but holds null is rejected here, separately from the
            // missing-key case above.
            val gun = bundle.get("gun") as Gun?
            if (gun == null)
                throw IllegalArgumentException("Argument \"gun\" is marked as non-null but was passed a null value.")
            return GunDetailFragmentArgs(gun)
        }
    }
}
