/*
 * Adapts GunListFragment actions to a function type: kind 0 submits the value as the adapter's gun
 * list, and any other kind navigates back and logs the click.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunListFragment
import extensions.logEvent
import extensions.navigateBack

class GunListAction(
    val owner: GunListFragment,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> run {
            owner.adapter.submitList(value as List<Gun?>?)
            Unit
        }

        else -> run {
            owner.navigateBack()
            owner.logEvent("click_back_list_gun", null)
            Unit
        }
    }
}
