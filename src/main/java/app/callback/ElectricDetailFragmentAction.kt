/*
 * Runs one of two back actions on an ElectricDetailFragment as a Runnable: kind 0 calls
 * handleBackClick, and any other kind navigates back.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment
import extensions.navigateBack

class ElectricDetailFragmentAction(private val fragment: ElectricDetailFragment, private val kind: Int) : Runnable {
override fun run() {
when(kind){ 0->{onHandleBack(); } else -> { onBack();  }  }}
private fun onHandleBack() { fragment.handleBackClick() }
private fun onBack() { fragment.navigateBack(null) }
}
