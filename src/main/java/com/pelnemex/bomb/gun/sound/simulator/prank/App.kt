package com.pelnemex.bomb.gun.sound.simulator.prank

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.wallpaper.NotificationHelper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import config.DebugConfig
import app.ui.CallbackDispatcher
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import logging.LoggerImpl
import manager.ConfigManager
import notification.NotificationChannels
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.ApplicationAlreadyStartedException
import tracking.ConversionListener

class App : Application() {

    var isHasNitifyShow = false

    var isShowSplash = false

    override fun onCreate() {
        super.onCreate()

        val appComponents = CallbackDispatcher(this, 5)

        synchronized(GlobalContext) { // instance 할당되는 부분 동기화 작업
            val koin = KoinApplication.init()

            // A second start throws instead of replacing the stored instance. The check and the
            // registration share the GlobalContext lock, so two callers cannot both pass.
            if (GlobalContext.getOrNull() != null) throw ApplicationAlreadyStartedException("A Koin Application has already been started")

            appComponents(koin)

            // Registers the application and creates its eager instances.
            GlobalContext.startKoin(koin)
        }

        val debugConfig = DebugConfig()
        debugConfig.logger = LoggerImpl()
        ConfigManager.debugConfig = debugConfig
        val appMetricaConfig = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this.applicationContext, appMetricaConfig)

        // AppsFlyer init logic
        val data = ConfigManager.debugConfig!!
        val afKey = data.appsFlyerKey

        // Without an AppsFlyer key, neither AppsFlyer nor its ad-revenue module is initialized.
        if (afKey != null) {
            val af = AppsFlyerLib.getInstance()
            val enable = data.debugLog

            // init runs before start. The one debugLog flag drives both the conversion listener
            // and the SDK's debug logging.
            af.init(afKey, ConversionListener(enable), this)
            af.start(this)
            af.setDebugLog(enable)

            val configurationBuilder = AppsFlyerAdRevenue.Builder(this).build()
            AppsFlyerAdRevenue.initialize(configurationBuilder)
        }

        // Reading the list makes sure NotificationHelper is initialized
        val bitmaps = NotificationHelper.bitmapCache

        //prepare notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26. Earlier versions skip this block, and
            // prepare() always runs before createChannel().
            NotificationChannels.prepare()
            val channel: NotificationChannel = NotificationChannels.createChannel()
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
