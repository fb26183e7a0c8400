/*
 * A two-argument callback that reads its Number arguments differently per type code. Type 0 treats
 * them as a code pair reported to TaserDetailFragment. Any other value treats them as minutes and
 * seconds for TimerBombExplodeFragment's countdown label.
 */
package app.callback

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import extensions.getLocalizedString
import extensions.showToast

class FragmentTwoArgCallback(
    private val receiver: Any,
    private val type: Int
) : Function2<Number, Number, Unit> {
    override fun invoke(first: Number, second: Number) {

        when (type) {
            0 -> {
                val code = first.toInt()
                val msg = second.toInt()
                val fragment = receiver as TaserDetailFragment
                // Only the exact pair (-38, 0) is ignored. Any other pair, such as (1, 0) or (-38,
                // 5), shows the failure toast and hides the loading overlay.
                if (code != -38 || msg != 0) {
                    fragment.showToast(getLocalizedString(R.string.load_taser_fail_msg, fragment))
                    fragment.binding.layoutLoading.visibility = View.GONE
                }
            }

            else -> {
                val minute = first.toLong()
                val seconds = second.toLong()
                val fragment = receiver as TimerBombExplodeFragment
                // Every invocation launches a new TimerBombTickCoroutine before updating the
                // label.
                fragment.lifecycleScope.launch(block = TimerBombTickCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
                // For example, (1, 5) formats the label from 1L and 5L; the text becomes null once
                // the fragment has no context.
                fragment.binding.tvTimer.text =
                    fragment.context?.getString(R.string.title_format_timer, minute, seconds)
            }
        }
    }
}
