package viewmodel

import androidx.lifecycle.MutableLiveData
import app.settings.SettingsStore
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.UpdateInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The app-update check of the home screen and its update dialog: whether this version was just
 * installed as an update, and whether remote config announces a newer one.
 */
class AppUpdateViewModel(val preferences: SettingsStore) : ViewModelBase() {
    val state = MutableLiveData<UpdateInfo>()
    val isUpdateAvailable = MutableLiveData<Boolean>()
    val isAppUpdated = MutableLiveData<Boolean>()

    init {
        // Kind 0 must yield a Boolean; any other value fails the cast and goes to
        // StackTraceLogger.
        addDisposable(
            Single.fromCallable(UpdateInfoCallable(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isAppUpdated.value = it as Boolean }, StackTraceLogger)
        )
        // Kind 1 must yield a Pair of UpdateInfo and Boolean; both LiveData are set together on
        // the main thread, state first.
        addDisposable(
            Single.fromCallable(UpdateInfoCallable(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only Pair is checked at run time; wrong element types fail later, where they
                    // are read.
                    @Suppress("UNCHECKED_CAST")
                    val result = it as Pair<UpdateInfo, Boolean>
                    state.value = result.first
                    isUpdateAvailable.value = result.second
                }, StackTraceLogger)
        )
    }
}
