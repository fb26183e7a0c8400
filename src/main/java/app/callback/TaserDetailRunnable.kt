/*
 * A Runnable with two steps for the taser screen. Type 0 shows the "full_play" ad, logs the back
 * click, and passes a new type 1 instance as the ad's follow-up. Type 1 navigates back, so
 * navigation runs whenever the ad code calls that runnable.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import extensions.logEvent
import extensions.navigateBack
import extensions.showFullScreenAd

class TaserDetailRunnable(
    private val fragment: TaserDetailFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.showFullScreenAd("full_play", TaserDetailRunnable(fragment, 1))
                fragment.logEvent("click_back_detailed_taser", null)
            }

            else -> {
                fragment.navigateBack(null)
            }
        }
    }
}
