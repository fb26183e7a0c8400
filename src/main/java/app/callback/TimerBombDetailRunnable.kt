package app.callback

import android.os.Bundle
import android.os.Parcelable
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import java.io.Serializable

/**
 * kind 0 repeats the back action, 1 makes the call for "full_play", anything else opens the
 * explode screen.
 */
class TimerBombDetailRunnable(
    val owner: TimerBombDetailFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                kotlin.jvm.internal.g0_2.S(owner, "full_play", TimerBombDetailRunnable(owner, 1))
                kotlin.jvm.internal.g0_2.d0(owner, "click_back_detailed_bomb", null)
                Unit
            }

            1 -> {
                kotlin.jvm.internal.g0_2.M(owner, null)
                Unit
            }

            else -> {
                val bomb: TimerBomb? = owner.bomb
                val millis: Long = owner.time
                val bundle = Bundle()
                // Chooses the bundle method to match how TimerBomb is serialised; the check is on
                // the class, so a null bomb is still stored.
                if (Parcelable::class.java.isAssignableFrom(TimerBomb::class.java)
                ) {
                    bundle.putParcelable("bomb", bomb as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TimerBomb::class.java)) {
                    bundle.putSerializable("bomb", bomb as Serializable?)
                }
                // The current time value in milliseconds goes with the bomb to the explode screen.
                bundle.putLong("time", millis)
                kotlin.jvm.internal.g0_2.J(owner, R.id.timerBombExplodeFragment, bundle)
                Unit
            }

        }
    }
}
