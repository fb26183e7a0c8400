/*
 * Holds LiveData that the main activity and its screens share. This class writes only
 * persistentNotification: enableNotifications parses two bundled JSON assets on an io thread and
 * publishes them as one pair on the main thread. featureId, updateResult and
 * notificationPermissionRequest are not written here.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.ViewModelBase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistent
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.NotificationPersistentConfig
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.UpdateInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The main activity's state shared with its screens: the feature a notification asked to open
 * ("" when the app was opened normally) and the persistent notification's content.
 */
class MainViewModel(val application: Application) : ViewModelBase() {
    val featureId = MutableLiveData<String>()
    val updateResult = MutableLiveData<Pair<UpdateInfo, Boolean>>()
    val notificationPermissionRequest = MutableLiveData<Boolean>()
    val persistentNotification = MutableLiveData<Pair<NotificationPersistentConfig, List<NotificationPersistent>>>()

    /** Loads the persistent notification's title and feature items bundled with the app. */
    fun enableNotifications() {
        // Each call starts another load, and the last one to finish sets the value.
        addDisposable(
            Single.fromCallable {
                // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection,
                // honouring their constructors and default values.
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val assets = application.assets
                // The !! turns a JSON null literal into an exception. That exception, a missing
                // asset or malformed JSON all end the Single in error at StackTraceLogger, and
                // persistentNotification keeps its old value.
                val config = moshi.adapter(NotificationPersistentConfig::class.java)
                    .fromJson(assets.open("data/notification_config.json").bufferedReader().readText())!!
                // The element type must be given explicitly because List<NotificationPersistent>
                // is erased at runtime.
                val type = Types.newParameterizedType(List::class.java, NotificationPersistent::class.java)
                val items = moshi.adapter<List<NotificationPersistent>>(type)
                    .fromJson(assets.open("data/notification_items.json").bufferedReader().readText())!!
                // Config and items are published together, so observers never see one without the
                // other.
                Pair(config, items)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ persistentNotification.value = it }, StackTraceLogger)
        )
    }
}
