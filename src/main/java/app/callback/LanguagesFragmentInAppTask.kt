package app.callback

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp

/**
 * Kind 0 is back handling; any other kind applies the language selection.
 */
class LanguagesFragmentInAppTask(private val fragment: LanguagesFragmentInApp, private val kind: Int) : Runnable {
override fun run() {
when(kind){ 0->{onBack(); } else -> { applyLanguage();  }  }}
// Changes the language only when the selection differs from the stored one
private fun applyLanguage() { if (fragment.resumePending) { val selected = fragment.languageAdapterLazy.value.adapter.currentList.firstOrNull { l -> l.selected } ?: Language.english; if (selected.id != fragment.preferences().sharedPreferences.getInt("CURRENT_LANGUAGE", 0)) { fragment.languagesViewModelLazy.value.changeLanguage(selected) } else { fragment.navigate(R.id.homeFragment, null) }; fragment.logEvent("click_apply_language", null) } }
/**
 * When skip is enabled, back goes to home instead of popping, and is logged as a separate event.
 */
private fun onBack() { if (fragment.isSkipEnabled()) { fragment.navigate(R.id.homeFragment, null); fragment.logEvent("click_back_language_first", null) } else { fragment.back(null); fragment.logEvent("click_back_language", null) } }
}
