package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb

/** Where the timer bomb detail screen leads: the explode screen, with the bomb and the time in milliseconds. */
object TimerBombDetailFragmentDirections {
    fun actionTimerBombDetailFragmentToTimerBombExplodeFragment(bomb: TimerBomb?, time: Long): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_timerBombDetailFragment_to_timerBombExplodeFragment

            // A new Bundle is built on every read. A null bomb is stored as null, and time is
            // passed unchanged in milliseconds.
            override val arguments: Bundle
                get() = Bundle().apply {
                    putParcelable("bomb", bomb)
                    putLong("time", time)
                }
        }
}
