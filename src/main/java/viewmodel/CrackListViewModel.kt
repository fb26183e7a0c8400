/*
 * Starts reading the bundled crack wallpaper list as soon as the view model is constructed. The
 * read runs on an io thread, the result is handed to ListUpdateConsumer on the main thread, and
 * errors go to StackTraceLogger instead.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.BundledListReader
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The crack list's wallpapers, bundled with the app in assets/data/crack_wallpapers.json. */
class CrackListViewModel : ViewModelBase() {
    val items = MutableLiveData<List<CrackWallpaper>>()

    init {
        // observeOn brings the result back to the main thread, where a LiveData value may be set
        // directly.
        addDisposable(
            Single.fromCallable(BundledListReader(11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 0), StackTraceLogger)
        )
    }
}
