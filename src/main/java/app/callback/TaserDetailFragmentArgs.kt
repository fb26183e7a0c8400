/*
 * Carries a required TaserSound under the key taser: toBundle writes it as a Parcelable, and
 * fromBundle restores it after checking the key, the type and the value.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import java.io.Serializable

data class TaserDetailFragmentArgs(
    val taser: TaserSound
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("taser", taser) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaserDetailFragmentArgs {
            bundle.classLoader = TaserDetailFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException; a TaserSound that is neither
            // Parcelable nor Serializable throws UnsupportedOperationException.
            if (!bundle.containsKey("taser"))
                throw IllegalArgumentException("Required argument \"taser\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(TaserSound::class.java) &&
                !Serializable::class.java.isAssignableFrom(TaserSound::class.java)
            )
                throw UnsupportedOperationException("${TaserSound::class.java.name} must implement Parcelable or Serializable or must be an Enum.")

            // A stored null fails with IllegalArgumentException, so a returned instance always
            // holds a non-null sound.
            val sound = bundle.get("taser") as TaserSound?
            if (sound == null)
                throw IllegalArgumentException("Argument \"taser\" is marked as non-null but was passed a null value.")
            return TaserDetailFragmentArgs(sound)
        }
    }
}
