/*
 * Serves two ElectricListFragment callbacks through one function. Kind 0 takes a View, navigates
 * back and logs click_back_electric_fire; any other kind submits a List of ElectricFire to the
 * adapter.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricListFragment
import extensions.logEvent
import extensions.navigateBack

class ElectricListFragmentAction(private val fragment: ElectricListFragment, private val kind: Int) : (Any?) -> Any {
override operator fun invoke(value: kotlin.Any?): kotlin.Any {
// A value of the wrong type for the kind throws ClassCastException, and the result is always Unit.
when(kind){ 0->{onBackClick((value as View)); return Unit; } else -> { submitList((value as List<ElectricFire>)); return Unit;  }  }}
private fun submitList(list: List<ElectricFire>) { fragment.adapter.submitList(list) }
private fun onBackClick(view: View) { fragment.navigateBack(); fragment.logEvent("click_back_electric_fire", null) }
}
