/*
 * Runs one of six no-argument actions on a fragment held as Any, picked by a type code, so one
 * class can serve as a () -> Unit for several screens. Each branch casts receiver to the fragment
 * class it expects, so a mismatched pair fails with ClassCastException only when invoked. The
 * actions include navigating back, showing a full-screen ad, re-binding a video view's player, and
 * starting the bomb explosion sequence.
 */
package app.callback

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.AddNewCallModelFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.InCallFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import extensions.navigateBack
import extensions.showFullScreenAd

class FragmentCallbackReference(
    private val receiver: Any,
    private val type: Int
) : Function0<Unit> {

    /**
     * invoke only delegates to runCallback, so callers can use either the function form or the
     * named method.
     */
    override fun invoke(): Unit = runCallback()

    fun runCallback() {
        when (type) {
            0 -> {
                val fragment = receiver as AddNewCallModelFragment
                fragment.navigateBack(null)
            }

            1 -> {
                val fragment = receiver as FakeCallListFragment
                // A FakeCallListFragmentAction of type 0 is handed to the ad call as its follow-up
                // for the "full_category" placement.
                fragment.showFullScreenAd("full_category", FakeCallListFragmentAction(fragment, 0))
            }

            2 -> {
                val fragment = receiver as InCallFragment
                // Setting the player to null first means the next assignment is always a change,
                // even when the holder returns the same player.
                if (fragment.binding != null) fragment.binding.vvBackground.player =
                        null
                if (fragment.binding != null) fragment.binding.vvBackground.player =
                        fragment.playerHolder.player
            }

            3 -> {
                val fragment = receiver as TaserDetailFragment
                fragment.binding.layoutLoading.visibility = View.GONE
            }

            4 -> {
                // This is the same re-bind as type 2, but this fragment's playerHolder is read
                // through .value.
                val fragment = receiver as TimerBombExplodeFragment
                if (fragment.binding != null) fragment.binding.vvBackground.player =
                        null
                if (fragment.binding != null) fragment.binding.vvBackground.player =
                        fragment.playerHolder.value.player
            }

            else -> {
                // For every other type, this runs the explosion sequence. It drops the
                // keep-screen-on flag, formats the timer with zero minutes and zero seconds, and
                // swaps the bomb image for the background video. It then launches the sound
                // coroutine, passes 2500 to vibrate, and starts playback.
                val fragment = receiver as TimerBombExplodeFragment
                // activity is null when the fragment is detached; the safe calls then skip
                // clearing the flag.
                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                fragment.binding.let {
                    it.tvTimer.text = fragment.context?.getString(R.string.title_format_timer, 0, 0)
                    it.ivBomb.visibility = View.GONE
                    it.vvBackground.visibility = View.VISIBLE
                }

                fragment.lifecycleScope.launch(block = TimerBombExplodeSoundCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
                // The second argument is the vibrate-enabled lazy value cast to Boolean.
                fragment.vibrationsHolder.value.vibrate(2500, fragment.vibrateEnabledLazy.value as Boolean)
                // Playback starts only if the holder already has a player; otherwise the safe call
                // does nothing.
                fragment.playerHolder.value.player?.playWhenReady = true
            }
        }
    }
}
