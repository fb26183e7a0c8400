/*
 * Carries the LightSaber between screens as a parcelable under "lightSaber": toBundle writes it,
 * and fromBundle reads it back and throws IllegalArgumentException when it is absent.
 */
package app.callback

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber

/**
 * Navigation arguments for the light saber detail screen; "lightSaber" is required.
 */
data class LightSaberDetailFragmentArgs(
    val lightSaber: LightSaber
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("lightSaber", lightSaber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LightSaberDetailFragmentArgs {
            // The class loader is set before getParcelable so the bundle can rebuild the
            // LightSaber class.
            bundle.classLoader = LightSaberDetailFragmentArgs::class.java.classLoader
            val lightSaber = bundle.getParcelable<LightSaber>("lightSaber")
                ?: throw IllegalArgumentException("Required argument \"lightSaber\" is missing")
            return LightSaberDetailFragmentArgs(lightSaber)
        }
    }
}
