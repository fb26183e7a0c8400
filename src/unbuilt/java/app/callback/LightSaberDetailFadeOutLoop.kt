package app.callback

import app.playback.CoroutineLauncher
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment

/**
 * Each step lowers alpha by 0.01 with a 1 ms delay, so a fade from 1 takes about 100 steps.
 */
class LightSaberDetailFadeOutLoop(private val fragment: LightSaberDetailFragment) {
// Lowers the alpha step by step until it reaches zero, then cancels the fade job
suspend fun run() {  while(true) { if (fragment.consentForm.value.isAvailable()) { fragment.consentForm.value.load(); fragment.consentForm.value.show() }; LightSaberDetailFragment.applyAlpha(fragment, fragment.alpha - 0.01f); if (fragment.alpha < 0.01f) { LightSaberDetailFragment.applyAlpha(fragment, 0f); fragment.fadeJob?.cancel() }; CoroutineLauncher.delay(1) } }}
