/*
 * Asks the repository for the light sabers when constructed, on an io thread, and hands the result
 * on the main thread to ListUpdateConsumer; errors go to StackTraceLogger.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.LightSaberDataSource
import base.ViewModelBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** The light saber list screen's sabers. */
class LightSaberListViewModel(val repository: LightSaberDataSource) : ViewModelBase() {
    val items = MutableLiveData<List<*>>()

    init {
        addDisposable(
            repository.getLightSabers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 4), StackTraceLogger)
        )
    }
}
