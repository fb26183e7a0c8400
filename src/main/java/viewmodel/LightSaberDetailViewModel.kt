package viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.SaberBackgroundDataSource
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The light saber screen's background: the one shown ([background], the saved choice or the
 * default) and the ones its chooser offers ([backgrounds]); the chooser shares this instance.
 */
class LightSaberDetailViewModel(val repository: SaberBackgroundDataSource) : ViewModelBase() {
    val background = MutableLiveData<Background>()
    val backgrounds = MutableLiveData<List<*>>()

    init {
        // On error, kind 3 sets background to a default Background, so observers still receive a
        // value.
        addDisposable(
            repository.getSelectedBackground()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaberBackgroundConsumer(this, 0), SaberBackgroundConsumer(this, 3))
        )
        // A failed list load also resets background rather than backgrounds; backgrounds then
        // stays unset.
        addDisposable(
            repository.getBundledBackgrounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaberBackgroundConsumer(this, 1), SaberBackgroundConsumer(this, 3))
        )
    }
}
