/*
 * Reads an optional TimerBomb from the key bomb; unlike the gun and taser arguments, it has no
 * toBundle and never fails on an absent or null value.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import java.io.Serializable

data class TimerBombDetailFragmentArgs(
    val bomb: TimerBomb?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimerBombDetailFragmentArgs {
            bundle.classLoader = TimerBombDetailFragmentArgs::class.java.classLoader
            val resolvedBomb: TimerBomb?
            if (bundle.containsKey("bomb")) {
                if (!Parcelable::class.java.isAssignableFrom(TimerBomb::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TimerBomb::class.java)
                )
                    throw UnsupportedOperationException("${TimerBomb::class.java.name} must implement Parcelable or Serializable or must be an Enum.")

                resolvedBomb = bundle.get("bomb") as TimerBomb?
            } else {
                resolvedBomb = null
            }

            return TimerBombDetailFragmentArgs(resolvedBomb)
        }
    }
}
