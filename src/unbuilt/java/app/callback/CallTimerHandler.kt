/*
 * Timer callback shared by two call screens, chosen by kind. Kind 0 updates the in-call timer text
 * and elapsed count. Any other kind handles waiting-screen ticks and launches a polling coroutine
 * on every even total. It always returns EmptyResult.INSTANCE.
 */
package app.callback

import androidx.lifecycle.lifecycleScope
import functions.CoroutineBlock
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.WaitingCallFragment
import databinding.InCallBinding
import dispatch.MainDispatcher
import base.BaseFragment
import result.EmptyResult

class CallTimerHandler(
    val target: BaseFragment,
    val kind: Int
) : CoroutineBlock {
    override fun invoke(
        first: Any?,
        second: Any?
    ): Any {
        when(kind) {
            0 -> {
                val fragment = target as InCallFragment

                // The first argument is shown as the minutes and the second is the remaining
                // seconds; the casts throw if the caller passes anything but Long.
                val minutes = first as Long
                val remainingSeconds = second as Long
                // Elapsed is duration divided by 1000 minus remaining, e.g. duration 30000 with 12
                // remaining gives 30 - 12 = 18.
                fragment.elapsedSeconds = fragment.callModel.duration / 1000 - remainingSeconds
                (fragment.binding!! as InCallBinding).timerText.text = fragment.getString(
                    R.string.title_format_timer,
                    minutes, 
                    fragment.callModel.duration / 1000 - remainingSeconds
                )
            }
            else -> {
                val fragment = target as WaitingCallFragment
                val remaining = first as Long
                val totalSeconds = second as Long
                // Only even totals trigger: with ticks 10, 9, 8 the polling coroutine starts at 10
                // and at 8.
                if (totalSeconds.toInt() % 2 == 0) {
                    // Runs in the fragment's lifecycleScope on the main dispatcher, so the
                    // coroutine is cancelled when that lifecycle is destroyed.
                    app.playback.CoroutineLauncher.launch(fragment.lifecycleScope, MainDispatcher.dispatcher, 0,
                        WaitingCallPollingCoroutine(fragment, null), 2)
                }
            }
        }
        return EmptyResult.INSTANCE
    }
}
