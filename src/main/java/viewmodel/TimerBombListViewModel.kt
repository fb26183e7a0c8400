/*
 * Asks the repository for the timer bombs when constructed, on an io thread, and hands the result
 * on the main thread to ListUpdateConsumer; errors go to StackTraceLogger.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.TimerBombDataSource
import base.ViewModelBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** The timer bomb list screen's bombs. */
class TimerBombListViewModel(val repository: TimerBombDataSource) : ViewModelBase() {
    val items = MutableLiveData<List<*>>()

    init {
        addDisposable(
            repository.getTimerBombs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 7), StackTraceLogger)
        )
    }
}
