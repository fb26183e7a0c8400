package viewmodel

import androidx.lifecycle.MutableLiveData
import app.calls.PairCallable
import app.settings.SettingsStore
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The language screens' state: the id of the selected language (loaded from CURRENT_LANGUAGE) and
 * whether the chosen language was saved, after which the app restarts in it.
 */
class LanguageViewModel(val settings: SettingsStore) : ViewModelBase() {
    val selectedLanguage = MutableLiveData<Int>()
    val success = MutableLiveData<Boolean>()

    init {
        // Without schedulers, the read and its report run at once on the constructing thread.
        addDisposable(
            Single.fromCallable { settings.getInt("CURRENT_LANGUAGE") }
                .subscribe(IntegerResultConsumer(this, 0), IntegerResultConsumer(this, 1))
        )
    }

    /** Saves [language] as CURRENT_LANGUAGE, then reports success (false if the save failed). */
    fun changeLanguage(language: Language) {
        // Also synchronous: PairCallable 9 does the save, and a failure goes to
        // IntegerResultConsumer kind 1.
        addDisposable(
            Completable.fromCallable(PairCallable(9, this, language))
                .subscribe({ success.value = true }, IntegerResultConsumer(this, 1))
        )
    }
}
