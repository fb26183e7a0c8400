/*
 * Carries the single required ElectricFire navigation argument. It is written to a Bundle under
 * the key "electric" and read back with checks that fail fast.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import java.io.Serializable

data class ElectricDetailFragmentArgs(val electric: ElectricFire) : NavArgs {

    /**
     * Writes with putParcelable under the same "electric" key that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("electric", electric) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElectricDetailFragmentArgs {
            // The class loader is set before reading so that the parcelled ElectricFire can be
            // rebuilt from the app's own classes.
            bundle.setClassLoader(ElectricDetailFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("electric")) {
                val electric: ElectricFire?
                if (Parcelable::class.java.isAssignableFrom(ElectricFire::class.java) || Serializable::class.java.isAssignableFrom(ElectricFire::class.java)) {
                    electric = bundle.get("electric") as ElectricFire?
                } else {
                    throw UnsupportedOperationException("${ElectricFire::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just as a missing key is, so
                // callers always get a non-null electric.
                if (electric == null) {
                    throw IllegalArgumentException("Argument \"electric\" is marked as non-null but was passed a null value.")
                }
                return ElectricDetailFragmentArgs(electric)
            } else {
                // Electric has no default, so a Bundle without the key throws
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"electric\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
