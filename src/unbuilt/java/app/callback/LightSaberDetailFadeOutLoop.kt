package app.callback

import app.playback.CoroutineLauncher
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment

/**
 * Each step lowers alpha by 0.01 with a 1 ms delay, so a fade from 1 takes about 100 steps.
 */
class LightSaberDetailFadeOutLoop(private val fragment: LightSaberDetailFragment) {
// Shows the consent form once if available, then lowers the alpha step by step until it reaches zero and cancels the fade job
suspend fun run() {  if (fragment.consentForm.value.isAvailable()) { fragment.consentForm.value.load(); fragment.consentForm.value.show() }; while(true) { LightSaberDetailFragment.applyAlpha(fragment, fragment.alpha - 0.01f); if (fragment.alpha < 0.01f) { LightSaberDetailFragment.applyAlpha(fragment, 0f); fragment.fadeJob?.cancel() }; CoroutineLauncher.delay(1) } }}
