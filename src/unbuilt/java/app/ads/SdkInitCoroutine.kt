/*
 * Starts the analytics and ad SDKs in a fixed order. AppMetrica starts first when a key is
 * configured, then the app and blocker registrations run, then Mobile Ads unless the ad config is
 * disabled, and MBridge last when its ids are set. The runnable goes into initCallback, which runs
 * at once when ads are disabled and otherwise through AdmobInitListener. MBridge setup runs in
 * both cases.
 */
package app.ads

import app.ads.admob.AdmobInitListener
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.applovin.impl.sdk.w_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.mbridge.msdk.out.MBridgeSDKFactory
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import setup.AdsSetup

suspend fun initSdk(application: Application, activity: Activity, runnable: Runnable) {
    val initCallback = InitCallback(w_2(activity, runnable))
    // A missing debugConfig throws here, before any SDK starts.
    val appSettings = AdsSetup.debugConfig!!

    appSettings.appMetricaKey?.let {
        AppMetrica.activate(
            application.applicationContext,
            AppMetricaConfig.newConfigBuilder(it).build()
        )
    }

    val currentSettings = AdsSetup.debugConfig!!
    AdsAppRegistry.register(application)
    AdUnitBlocker.register(application)

    if (!getInstance(application).isEnabled()) {
        initCallback.run()
    } else {
        // On API 28 and above, the current process name is found by matching Process.myPid() among
        // the running app processes. Any lookup error leaves it null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var processName: String? = null
            try {
                val systemService = application.getSystemService(Context.ACTIVITY_SERVICE)

                processName = if (systemService is ActivityManager) {
                    systemService.runningAppProcesses?.find {
                        it.pid == Process.myPid()
                    }?.processName
                } else {
                    null
                }
            } catch (_: Exception) {
            }
            // WebView data must be separated per process
            if (processName != null && application.packageName != processName) {
                // Only processes whose name differs from packageName get a suffix, so the main
                // process keeps the default directory.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        MobileAds.initialize(application, AdmobInitListener(initCallback))
        // Test device ids from the setup config are applied right after initialization has been
        // requested.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(
                currentSettings.testDeviceIds
            ).build()
        )
    }

    currentSettings.mbridge?.let {
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.init(
            mBridgeSDK.getMBConfigurationMap(
                it.appId,
                it.appKey
            ),
            application
        )
    }
}
