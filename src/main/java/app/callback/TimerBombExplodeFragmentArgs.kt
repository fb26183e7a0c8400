/*
 * Reads the explode screen's arguments from a Bundle; both are optional, so a missing "bomb" key
 * yields null and a missing "time" key yields 0.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * [TimerBombExplodeFragmentArgs] used to pass an optional [TimerBomb] and a [time]
 */
data class TimerBombExplodeFragmentArgs(
    val bomb: TimerBomb?,
    val time: Long
  ) : NavArgs {
  companion object {
      @JvmStatic
    
      fun fromBundle(bundle: Bundle): TimerBombExplodeFragmentArgs {
        
                bundle.classLoader = TimerBombExplodeFragmentArgs::class.java.classLoader
        val bomb : TimerBomb?
        if (bundle.containsKey("bomb")) {
                                    if (Parcelable::class.java.isAssignableFrom(TimerBomb::class.java) ||
                        Serializable::class.java.isAssignableFrom(TimerBomb::class.java)) {
            // A null stored under "bomb" is accepted and passed through as a null bomb, unlike the
            // required arguments of the other screens.
            bomb = bundle.get("bomb") as TimerBomb?



          } else {
            throw UnsupportedOperationException(TimerBomb::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
        } else {
          bomb = null
        }
        val time : Long
        if (bundle.containsKey("time")) {
                        // Bundle.getLong falls back to 0 when the stored value is not a Long, so a
                        // wrongly typed "time" also ends up as 0.
                        time = bundle.getLong("time")

        } else {
          time = 0L
        }
        return TimerBombExplodeFragmentArgs(bomb, time)
      }
    }
}
