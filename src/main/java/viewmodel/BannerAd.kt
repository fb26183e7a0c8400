package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The crack list's wallpapers, bundled with the app in assets/data/crack_wallpapers.json. */
class BannerAd(val application: Application) : ViewModelBase() {
    val items = MutableLiveData<List<CrackWallpaper>>()

    init {
        addDisposable(
            Single.fromCallable {
                val type = Types.newParameterizedType(List::class.java, CrackWallpaper::class.java)
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<CrackWallpaper>>(type)
                    .fromJson(application.assets.open("data/crack_wallpapers.json").bufferedReader().readText())!!
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 0), StackTraceLogger)
        )
    }
}
