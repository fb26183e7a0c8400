/*
 * Runnable for the light saber screen: kind 0 toggles the saber, and any other kind navigates back
 * with no target destination.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import extensions.navigateBack

class LightSaberDetailTask(private val fragment: LightSaberDetailFragment, private val kind: Int) : Runnable {
override fun run() {
when(kind){ 0->{onToggle(); } else -> { onBack();  }  }}
private fun onToggle() { fragment.toggleSaber() }
private fun onBack() { fragment.navigateBack(null) }
}
