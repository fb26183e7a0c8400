package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The electric / fire list's effects, bundled with the app in assets/data/electric_fire.json. */
class AdCache(val application: Application) : ViewModelBase() {
    val items = MutableLiveData<List<ElectricFire>>()

    init {
        addDisposable(
            Single.fromCallable {
                val type = Types.newParameterizedType(List::class.java, ElectricFire::class.java)
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<ElectricFire>>(type)
                    .fromJson(application.assets.open("data/electric_fire.json").bufferedReader().readText())!!
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListUpdateConsumer(this, 1), StackTraceLogger)
        )
    }
}
