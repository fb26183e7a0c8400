package base

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** View model that disposes its subscriptions when it is cleared. */
abstract class ViewModelBase : ViewModel() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes every held subscription but leaves the container open, so additions made
        // afterwards are kept.
        disposables.clear()
        super.onCleared()
    }
}
