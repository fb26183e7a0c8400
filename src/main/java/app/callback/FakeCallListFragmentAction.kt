/*
 * Runnable for the FakeCallListFragment buttons: kind 0 calls navigateBack with the home
 * destination, and any other kind opens the add-new-call screen with no arguments.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import extensions.navigateBack
import extensions.navigateTo

class FakeCallListFragmentAction(private val fragment: FakeCallListFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                onBack()

            }
            else -> {
                onAddCall()
            }
        }
    }

    private fun onBack() {
        fragment.navigateBack(R.id.homeFragment)
    }

    private fun onAddCall() {
        fragment.navigateTo(R.id.addNewCallModelFragment, null)
    }
}
