/*
 * Runs one deferred navigation step, picked by an integer code, as a Runnable. The meaning of
 * target and argument depends on that code. run sends each code to a private helper, and that
 * helper casts both values to the types it expects. A caller must pair each code with matching
 * objects, or the cast throws ClassCastException.
 */
package ads

import androidx.fragment.app.Fragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import app.callback.WaitingCallFragmentArgs
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo

/**
 * Code 2 needs a FakeCallListFragment and a CallModel. Code 3 needs a Feature and a HomeFragment.
 * Code 4 needs a Fragment and a nullable Int.
 */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Code 2 opens the waiting call, 3 a feature and 4 goes back; other codes do nothing.
     */
    override fun run() {
        when (kind) {
            2 -> openWaitingCall()
            3 -> openFeature()
            4 -> goBack()
        }
    }

    private fun openWaitingCall() {
        val fragment = target as FakeCallListFragment
        val callModel = argument as CallModel

        // The CallModel goes into the waiting call destination's arguments bundle, together with 0
        // and the INCOMING status.
        fragment.navigateTo(R.id.waitingCallFragment, WaitingCallFragmentArgs(callModel, 0, VideoCallStatus.INCOMING).toBundle())
    }

    private fun openFeature() {
        // Here target holds the Feature and argument holds the fragment, the reverse of the order
        // used for code 2.
        val feature = target as Feature
        val fragment = argument as HomeFragment

        // Every navigating branch assigns eventName, so the single logEvent call below runs only
        // after navigation for the chosen feature.
        val eventName: String
        when (feature) {
            Feature.TIME_BOMB -> {
                fragment.navigateTo(R.id.timerBombListFragment, null)
                eventName = "click_timer_bomb"
            }
            Feature.ELECTRIC_TOUCH -> {
                fragment.navigateTo(R.id.electricListFragment, null)
                eventName = "click_fire_electric_touch"
            }
            Feature.REAL_GUN -> {
                fragment.navigateTo(R.id.gunListFragment, null)
                eventName = "click_real_gun"
            }
            Feature.CRACK_WALLPAPER -> {
                fragment.navigateTo(R.id.crackListFragment, null)
                eventName = "click_crack_screen"
            }
            Feature.TASER_GUN -> {
                fragment.navigateTo(R.id.taserListFragment, null)
                eventName = "click_taser_gun"
            }
            Feature.LIGHT_SABER -> {
                fragment.navigateTo(R.id.lightSaberListFragment, null)
                eventName = "click_light_saber"
            }
            Feature.FAKE_CALL -> {
                fragment.navigateTo(R.id.fakeCallListFragment, null)
                eventName = "click_fake_call"
            }
            else -> throw NoWhenBranchMatchedException()
        }
        fragment.logEvent(eventName, null)
    }

    private fun goBack() {
        val fragment = target as Fragment
        // The cast to Int? lets a null argument through unchanged to navigateBack.
        val resId = argument as Int?
        fragment.navigateBack(resId)
    }
}
