package app.callback

import android.content.Intent
import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LanguagesFragmentInApp
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo

/**
 * One callback class serves several listeners; kind picks which handler runs, so a wrong kind
 * fails with a ClassCastException on value.
 */
class LanguagesFragmentInAppAction(
    private val fragment: LanguagesFragmentInApp,
    private val kind: Int
) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                submitLanguages((value as Int))
                return Unit
            }
            1 -> {
                restartInNewLanguage((value as Boolean))
                return Unit
            }
            2 -> {
                onBackClick((value as View))
                return Unit
            }
            else -> {
                navigateHome((value as View))
                return Unit
            }
        }
    }

    // Runs the apply step once the new list has been committed
    private fun submitLanguages(
        languageId: Int
    ) {
        // The second argument is the commit callback, so kind 1 of LanguagesFragmentInAppTask runs
        // only after the rebuilt list is in the adapter.
        fragment.languageAdapterLazy.value.submitList(
            Language.toList(
                languageId
            ),
            LanguagesFragmentInAppTask(fragment, 1)
        )
    }

    private fun restartInNewLanguage(changed: Boolean) {
        val context = fragment.requireContext()
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context
        // such as the application context; FLAG_ACTIVITY_CLEAR_TASK makes the activity start again
        // in the new language instead of bringing the old task forward.
        context.startActivity(((Intent(context, MainActivity::class.java)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("PREF_SHOULD_SHOW_FULL_SPLASH", false)
        }))
    }

    private fun onBackClick(view: View) {
        fragment.navigateBack(null)
        fragment.logEvent("click_back_language", null)
    }

    private fun navigateHome(view: View) {
        fragment.navigateTo(R.id.homeFragment, null)
    }
}
