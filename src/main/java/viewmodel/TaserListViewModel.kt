/*
 * Asks the repository for the taser sounds when constructed, on an io thread, and hands the result
 * on the main thread to ListUpdateConsumer; errors go to StackTraceLogger.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.TaserSoundDataSource
import base.ViewModelBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** The taser list screen's taser sounds. */
class TaserListViewModel(val repository: TaserSoundDataSource) : ViewModelBase() {
    val items = MutableLiveData<List<*>>()

    init {
        addDisposable(
            repository.getTaserSounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 6), StackTraceLogger)
        )
    }
}
