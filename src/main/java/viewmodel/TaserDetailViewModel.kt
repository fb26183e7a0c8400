package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.TaserBackgroundDataSource
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The taser screen's state: the background shown ([background], the saved choice or the default),
 * the ones its chooser offers ([backgrounds]) and whether the preview is expanded; the chooser
 * shares this instance with the screen.
 */
class TaserDetailViewModel(val repository: TaserBackgroundDataSource) : ViewModelBase() {
    val background = MutableLiveData<TaserBackground>()
    val backgrounds = MutableLiveData<List<*>>()
    /**
     * Never set here; it stays unset until the screen writes it.
     */
    val isExpanded = MutableLiveData<Boolean>()

    init {
        // Kind 0 takes the saved or default background, and kind 3 handles the error of either
        // load.
        addDisposable(
            repository.getSelectedBackground()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaserBackgroundConsumer(this, 0), TaserBackgroundConsumer(this, 3))
        )
        // Kind 1 takes the list; the two loads may finish in either order.
        addDisposable(
            repository.getBackgroundList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaserBackgroundConsumer(this, 1), TaserBackgroundConsumer(this, 3))
        )
    }
}
