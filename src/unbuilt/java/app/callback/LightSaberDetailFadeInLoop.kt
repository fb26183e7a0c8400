package app.callback

import app.playback.CoroutineLauncher
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Each step raises alpha by 0.01 with a 1 ms delay until it passes 0.99.
 */
class LightSaberDetailFadeInLoop(private val fragment: LightSaberDetailFragment) {
// Raises the alpha step by step until it is fully opaque, then cancels the scope
suspend fun run(scope: CoroutineScope) {  while(true) { LightSaberDetailFragment.applyAlpha(fragment, fragment.alpha + 0.01f); if (fragment.alpha > 0.99f) { LightSaberDetailFragment.applyAlpha(fragment, 1f); scope.cancel() }; CoroutineLauncher.delay(1) } }}
