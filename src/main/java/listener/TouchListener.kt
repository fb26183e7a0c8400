package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callback.GunAutoFireLambda
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.GunMode
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment
import kotlinx.coroutines.launch

/**
 * Touch handler bound to a screen; kind 4 is the gun screen's fire area: a touch fires one shot
 * in SINGLE, a burst of [BURST_SHOTS] in BURST, and fires while held in AUTO; SHAKE ignores it.
 */
class TouchListener(private val owner: Any, val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The owner must be a GunDetailFragment whatever kind is; otherwise this cast throws
        // ClassCastException.
        val fragment = owner as GunDetailFragment
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> when (fragment.gunMode) {
                GunMode.SINGLE -> fragment.playGunfire()
                // While a burst runs, further touches start nothing.
                GunMode.BURST -> if (!fragment.isBursting) {
                    fragment.isBursting = true
                    // The burst loop counts down from this value, so each burst fires BURST_SHOTS
                    // shots.
                    fragment.remainingShots = BURST_SHOTS
                    fragment.lifecycleScope.launch {
                        fragment.burstFireLoop()
                        fragment.isBursting = false
                    }
                }
                // Each touch launches a new loop in the fragment's lifecycle scope, which ends
                // when that scope is cancelled.
                GunMode.AUTO -> fragment.lifecycleScope.launch(block = GunAutoFireLambda(fragment))
                GunMode.SHAKE -> Unit
            }
            // Lifting the finger ends automatic fire after the current shot.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.isFiring = false
        }
        // Consuming the down event makes the view also deliver the matching UP or CANCEL.
        return true
    }

    companion object {
        const val BURST_SHOTS = 3
    }
}
