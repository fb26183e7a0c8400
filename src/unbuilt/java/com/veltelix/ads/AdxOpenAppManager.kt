package com.veltelix.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import d2.AdRunnable
import i7.AdConfigManager
import java.util.Date
import x6.AdxFullScreenCallback
import y6.AdCallback
import y6.AdPolicy

/**
 * Registers itself for activity callbacks on construction. The ON_START handler runs only once the
 * instance is also added as an observer to a Lifecycle.
 */
class AdxOpenAppManager(
    private val application: Application,
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    companion object {

        @JvmField
        var instance: AdxOpenAppManager? = null

        @JvmField
        var showing: Boolean = false
    }

    private var currentActivity: Activity? = null

    private var loadCallback: AppOpenAdLoadCallback? = null
    private var ad: AppOpenAd? = null
    private var adUnitId: String? = null

    //Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    private var loadTime: Long = 0

    init {
        this.application.registerActivityLifecycleCallbacks(this)
    }

    fun loadAd(
        id: String?,
        callback: AdCallback<AppOpenAd>?
    ) {
        // Only null is rejected here; an empty or blank id still goes to the load request.
        if (id == null) {
            callback?.onFailure(NullPointerException("Unit id is null or empty"))
            return
        }
        // Kept before loading so onStart can retry with this id.
        this.adUnitId = id
        // A cached ad that still passes isAdValid goes to the caller and no request is made.
        if (isAdValid()) {
            this.ad?.run {
                callback?.onSuccess(this)
            }
            return
        }
        loadCallback = object : AppOpenAdLoadCallback() {
            /** Called when an app open ad has failed to load.  */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Clearing the id stops onStart from retrying until loadAd is called again.
                adUnitId = null
                callback?.onFailure(NullPointerException("Load ad error " + loadAdError.message))
            }

            /** Called when an app open ad has loaded.
             * @param appOpenAd the loaded app open ad.
             */
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                ad = appOpenAd
                // Same epoch milliseconds as System.currentTimeMillis, which isAdValid compares
                // against.
                loadTime = Date().time
                callback?.onSuccess(appOpenAd)
            }
        }
        val request = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(
            application, id, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )
    }


    /** Check if ad exists and can be shown.  */
    private fun isAdValid(): Boolean {
        var adsRemoved = false
        try {
            if (AdPolicy.getInstance(application).state().adsRemoved) {
                adsRemoved = true
            } else {
                val config = AdPolicy.getInstance(application).provider()
            }
        } catch (e: Exception) {
            // An exception leaves adsRemoved false, so ads stay allowed.
            e.printStackTrace()
        }
        val adConfigManager = AdConfigManager.getInstance(application)
        val isEnable = adConfigManager.isEnabled()

        // A loaded ad is treated as expired after four hours.
        val dateDifference: Long = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // Four hours is 14,400,000 ms. The initial loadTime of 0 never matters, since ad is null
        // until a load succeeds.
        return ad != null && isEnable && dateDifference < numMilliSecondsPerHour * 4 && !adsRemoved
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Show the ad (if available) when the app moves to foreground.

        if (showing || !isAdValid()) {
            adUnitId?.run {
                // Reloads pass no callback, so their result is seen only through the stored ad.
                loadAd(this, null)
            }
        } else {
            val callback = AdxFullScreenCallback(this)
            ad?.fullScreenContentCallback = callback
            // The fullscreen callback is attached before AdRunnable runs on the main thread 300 ms
            // later.
            Handler(Looper.getMainLooper()).postDelayed(AdRunnable(this, 2), 300L)
        }
    }
}
