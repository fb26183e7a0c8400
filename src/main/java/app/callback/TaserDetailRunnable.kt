package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import kotlin.jvm.internal.g0_2

class TaserDetailRunnable(
    private val fragment: TaserDetailFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Same steps as type 0 of TaserDetailUpdateAction, passing a type-1 runnable of
                // this class.
                g0_2.S(fragment, "full_play", TaserDetailRunnable(fragment, 1))
                g0_2.d0(fragment, "click_back_detailed_taser", null)
            }

            else -> {
                g0_2.M(fragment, null)
            }
        }
    }
}
