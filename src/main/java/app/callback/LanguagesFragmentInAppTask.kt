/*
 * Runnable for the language screen: kind 0 handles back, and any other kind applies the chosen
 * language. LanguagesFragmentInAppAction passes kind 1 as the callback that runs after the adapter
 * commits a new list.
 */
package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo

class LanguagesFragmentInAppTask(private val fragment: LanguagesFragmentInApp, private val kind: Int) : Runnable {
override fun run() {
// Apply does nothing unless pendingTarget is set. If no row is selected it falls back to English,
// and a missing CURRENT_LANGUAGE preference counts as id 0.
when(kind){ 0->{onBack(); } else -> { applyLanguage();  }  }}
// Changes the language only when the selection differs from the stored one
private fun applyLanguage() { if (fragment.pendingTarget) { val selected = fragment.languageAdapterLazy.value.currentList.firstOrNull { l -> l.selected } ?: Language.english; if (selected.id != fragment.settings.sharedPreferences.getInt("CURRENT_LANGUAGE", 0)) { fragment.languagesViewModelLazy.value.changeLanguage(selected) } else { fragment.navigateTo(R.id.homeFragment, null) }; fragment.logEvent("click_apply_language", null) } }
/**
 * When isSkipEnabled is set, back goes to home and logs click_back_language_first; otherwise it
 * calls navigateBack with no target and logs click_back_language.
 */
private fun onBack() { if (fragment.isSkipEnabled) { fragment.navigateTo(R.id.homeFragment, null); fragment.logEvent("click_back_language_first", null) } else { fragment.navigateBack(null); fragment.logEvent("click_back_language", null) } }
}
