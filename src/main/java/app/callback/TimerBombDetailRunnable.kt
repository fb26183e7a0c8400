/*
 * A Runnable whose kind picks the step: 0 shows the full_play ad with a kind-1 runnable as its
 * follow-up and logs the back click, 1 navigates back, and any other kind opens the explode screen
 * with the bomb and duration.
 */
package app.callback

import android.os.Bundle
import android.os.Parcelable
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import java.io.Serializable
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo
import extensions.showFullScreenAd

class TimerBombDetailRunnable(
    val owner: TimerBombDetailFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.showFullScreenAd("full_play", TimerBombDetailRunnable(owner, 1))
                owner.logEvent("click_back_detailed_bomb", null)
            }

            1 -> {
                owner.navigateBack(null)
            }

            else -> {
                val bomb: TimerBomb? = owner.bomb
                val millis: Long = owner.durationMillis
                val bundle = Bundle()
                // The bomb is written as Parcelable if TimerBomb implements it, otherwise as
                // Serializable; if it implements neither, only the time goes into the bundle.
                if (Parcelable::class.java.isAssignableFrom(TimerBomb::class.java)
                ) {
                    bundle.putParcelable("bomb", bomb as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TimerBomb::class.java)) {
                    bundle.putSerializable("bomb", bomb as Serializable?)
                }
                bundle.putLong("time", millis)
                owner.navigateTo(R.id.timerBombExplodeFragment, bundle)
            }

        }
    }
}
