/*
 * Saves a user's choice into the settings store when run, with kind deciding how target and
 * argument are cast. Kind 6 stores a gun background url under "background_gun", 7 a light saber
 * one under "background_saber", 8 a taser one under "background_taser", and 9 a language id under
 * "CURRENT_LANGUAGE". SourceCallable reads the three background keys back. A wrong pairing of kind
 * and types throws ClassCastException when call runs.
 */
package app.calls

import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.TaserBackgroundRepository
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import viewmodel.LanguageViewModel
import java.util.concurrent.Callable

class PairCallable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            // Background image persistence
            6 -> {
                val repository = target as BackgroundRepository
                val background = argument as Background
                val imageUrl = background.imageUrl
                // Kinds 6 to 9 return whatever put returns.
                repository.settings.putString("background_gun", imageUrl)
            }

            // Background change persistence
            7 -> {
                val source = target as BackgroundSource
                val background = argument as Background
                val imageUrl = background.imageUrl
                source.settings.putString("background_saber", imageUrl)
            }

            // Taser background persistence
            8 -> {
                val repository = target as TaserBackgroundRepository
                val background = argument as TaserBackground
                val url = background.url
                // A null url is saved as an empty string, the same value SourceCallable gets when
                // nothing has been saved.
                repository.settings.putString("background_taser", url ?: "")
            }

            // Language code persistence
            9 -> {
                val viewModel = target as LanguageViewModel
                val language = argument as Language
                val languageCode = language.id
                // putInt takes the value first and the key second, the reverse of putString.
                viewModel.settings.putInt(languageCode, "CURRENT_LANGUAGE")
            }

            // No other kind is used.
            else -> null
        }
    }
}
