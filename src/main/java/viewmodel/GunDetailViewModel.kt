package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.GunBackgroundDataSource
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The gun screen's background: the one shown ([background], the saved choice or the default) and
 * the ones its chooser offers ([backgrounds]); the chooser shares this instance with the screen.
 */
class GunDetailViewModel(val repository: GunBackgroundDataSource) : ViewModelBase() {
    val background = MutableLiveData<Background>()
    val backgrounds = MutableLiveData<List<*>>()

    init {
        // The two loads run side by side, and either may finish first. Kind 0 takes the single
        // background and kind 3 handles an error.
        addDisposable(
            repository.getSelectedBackground()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BackgroundConsumer(this, 0), BackgroundConsumer(this, 3))
        )
        // Kind 1 takes the list. An error here goes to kind 3 as well.
        addDisposable(
            repository.getBackgroundList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BackgroundConsumer(this, 1), BackgroundConsumer(this, 3))
        )
    }
}
