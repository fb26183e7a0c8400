package com.pelnemex.bomb.gun.sound.simulator.prank

import a0.l_2
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import ap.a_2
import app.wallpaper.NotificationHelper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import config.DebugConfig
import di.AppComponents
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import logging.LoggerImpl
import manager.ConfigManager
import notification.NotificationChannels
import app.core2.d_2
import tracking.ConversionListener

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        val appComponents = AppComponents(this)

        synchronized(d_2.c) { // instance 할당되는 부분 동기화 작업
            val koin = a_2()

            // A second start throws instead of replacing the stored instance. The check and the
            // assignment share the d_2.c lock, so two callers cannot both pass.
            if (d_2.d != null) throw l_2("A Koin Application has already been started", 6)

            d_2.d = koin.a

            appComponents(koin)

            koin.a()
        }

        val debugConfig = DebugConfig()
        debugConfig.logger = LoggerImpl()
        ConfigManager.debugConfig = debugConfig
        val config1 = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this.applicationContext, config1)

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
        val bitmaps = NotificationHelper.bitmaps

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
