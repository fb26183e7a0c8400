/*
 * Starts reading the bundled electric and fire effects as soon as the view model is constructed.
 * The read runs on an io thread, and the list reaches ListUpdateConsumer on the main thread, while
 * a failed read goes to StackTraceLogger.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The electric / fire list's effects, bundled with the app in assets/data/electric_fire.json. */
class ElectricListViewModel : ViewModelBase() {
    val items = MutableLiveData<List<ElectricFire>>()

    init {
        // subscribeOn keeps the asset read off the main thread; observeOn returns there for the
        // consumer.
        addDisposable(
            Single.fromCallable(BundledListReader(10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 1), StackTraceLogger)
        )
    }
}
