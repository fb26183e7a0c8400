/*
 * Serves two TimerBombListFragment callbacks. Kind 0 submits a list to the lazily created adapter,
 * and any other kind navigates back and logs click_back_timer_bomb.
 */
package app.callback

import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombListFragment
import extensions.logEvent
import extensions.navigateBack

class TimerBombListFragmentAction(private val fragment: TimerBombListFragment, private val kind: Int) : (Any?) -> Any {
override operator fun invoke(value: kotlin.Any?): kotlin.Any {
when(kind){ 0->{submitList((value as List<Any?>)); return Unit; } else -> { onBackClick((value as View)); return Unit;  }  }}
/**
 * The list arrives untyped and is cast to List<TimerBomb> as a whole; its elements are not checked
 * here.
 */
private fun submitList(list: List<Any?>) { fragment.adapter.value.submitList(list as List<TimerBomb>) }
private fun onBackClick(view: View) { fragment.navigateBack(); fragment.logEvent("click_back_timer_bomb", null) }
}
