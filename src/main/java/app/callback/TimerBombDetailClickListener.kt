/*
 * A click listener whose kind 0 shows the full_play full-screen ad, handing it a kind-1
 * TimerBombDetailRunnable that navigates back, and logs the back click; any other kind passes the
 * clicked view to onButtonClick.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import extensions.logEvent
import extensions.showFullScreenAd

class TimerBombDetailClickListener(
    val owner: TimerBombDetailFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.showFullScreenAd("full_play", TimerBombDetailRunnable(owner, 1))
                owner.logEvent("click_back_detailed_bomb", null)
            }

            else -> {
                owner.onButtonClick(view)
            }

        }
    }
}
