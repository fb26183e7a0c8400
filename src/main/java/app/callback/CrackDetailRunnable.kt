/*
 * Runnable with two actions on the crack detail screen, picked by index: 0 calls the fragment's
 * back handler, and any other index navigates back with a null argument.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment
import extensions.navigateBack

class CrackDetailRunnable(
    val fragment: CrackDetailFragment,
    val index: Int
) : Runnable {
    override fun run() {
        when(index) {
            0 -> {
                fragment.onBackClicked()
            }
            else -> {
                fragment.navigateBack(null)
            }
        }
    }
}
