/*
 * Adapts TaserListFragment actions to a function: kind 0 navigates back and logs the click, and
 * any other kind submits the value as the adapter's taser list, the reverse of GunListAction's
 * numbering.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserListFragment
import extensions.logEvent
import extensions.navigateBack

class TaserListAction(
    val owner: TaserListFragment,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> run {
            owner.navigateBack()
            owner.logEvent("click_back_list_tasers", null)
            Unit
        }

        else -> run {
            owner.adapter.submitList(value as List<TaserSound?>?)
            Unit
        }
    }
}
