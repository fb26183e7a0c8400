/*
 * A suspending lambda for GunDetailFragment's auto-fire: it sets isFiring before entering
 * autoFireLoop, and the scope argument is not used.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment
import kotlinx.coroutines.CoroutineScope

class GunAutoFireLambda(private val fragment: GunDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.isFiring = true
        fragment.autoFireLoop()
    }
}
