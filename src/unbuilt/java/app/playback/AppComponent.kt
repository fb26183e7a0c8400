/*
 * Holds app-wide services as lazy values, each built on first access. Most go through
 * AndroidComponentFactory with this component and a distinct index; device info, main handler and
 * config use their own suppliers. The typed getters cast the lazy result, so a supplier returning
 * another type throws ClassCastException on first read.
 */
package app.playback

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler

class AppComponent(
    val application: Application,
    val appContext: Context
) : AndroidComponent {

    val sharedPreferencesLazy = lazy(AndroidComponentFactory(this, 5))

    val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value as SharedPreferences

    val analytics = lazy(AndroidComponentFactory(this, 7))

    val deviceInfo = lazy(DeviceInfoFactory)

    /**
     * Built by MainHandlerSupplier: an async Handler on the main Looper.
     */
    val mainHandlerLazy = lazy(MainHandlerSupplier)

    val userAgent = lazy(AndroidComponentFactory(this, 8))

    val configLazy = lazy(ConfigStoreFactory)

    val appStorage = lazy(AndroidComponentFactory(this, 4))

    val fileStore = lazy(AndroidComponentFactory(this, 6))

    val dispatcher = lazy(AndroidComponentFactory(this, 9))

    val trackerFactory = lazy(AndroidComponentFactory(this, 3))

    val networkMonitor = lazy(AndroidComponentFactory(this, 2))

    val eventLogger = lazy(AndroidComponentFactory(this, 1))

    val assetLoader = lazy(AndroidComponentFactory(this, 0))

    val config: ConfigStore
        get() = configLazy.value as ConfigStore

    val mainHandler: Handler
        get() = mainHandlerLazy.value as Handler
}
