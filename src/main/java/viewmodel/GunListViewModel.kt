/*
 * Asks the repository for the guns when constructed, on an io thread, and hands the result on the
 * main thread to ListUpdateConsumer; errors go to StackTraceLogger.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.GunDataSource
import base.ViewModelBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** The gun list screen's guns. */
class GunListViewModel(val repository: GunDataSource) : ViewModelBase() {
    val items = MutableLiveData<List<*>>()

    init {
        addDisposable(
            repository.getGuns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 3), StackTraceLogger)
        )
    }
}
