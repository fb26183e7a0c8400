/*
 * Loads and keeps an AdMob app open ad, and decides on each app foreground event whether to use it
 * or reload it. loadAd turns a config key into a list of active AdMob unit ids and hands it to
 * tryLoadAds. tryLoadAds tries the first id, and RetryCallback drops an id that fails and tries
 * the rest. The loaded ad and its load time are stored and checked by isAdValid. Activity
 * lifecycle callbacks, registered in init, keep currentActivity updated.
 */
package com.veltelix.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import f3.AdRunnable
import i7.AdConfigManager
import x6.AdmobFullScreenCallback
import x6.AppOpenLoadCallback
import x6.EmptyAdCallback
import y6.AdCallback
import y6.AdPolicy
import y6.Networks
import y6.SettingsHolder

class AdmobOpenAppManager(private val application: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    companion object {

        @JvmField
        var instance: AdmobOpenAppManager? = null

        /**
         * onStart reads this flag, and while it is true it reloads instead of attaching callbacks
         * to the stored ad.
         */
        @JvmField
        var showing: Boolean = false
    }

    private var currentActivity: Activity? = null

    private var loadCallback: AppOpenLoadCallback? = null
    private var ad: AppOpenAd? = null
    private var adUnitId: String? = null

    //Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    private var loadTime: Long = 0
    private var loading = false


    init {
        this.application.registerActivityLifecycleCallbacks(this)
    }

    fun loadAd(
        id: String,
    ) {
        // Keeps the config key, not a resolved unit id, so onStart can later call loadAd with it
        // again.
        this.adUnitId = id
        // Stays empty unless a config exists, ads are enabled, and the config holds an entry for
        // id.
        var units: List<String> = emptyList()
        val adConfigManager = AdConfigManager.getInstance(application)
        val adConfig = adConfigManager.getConfig()
        if (adConfig != null && adConfigManager.isEnabled()) {
            adConfig.run {
                val unitMap = this.units
                if (unitMap != null) {
                    val hasUnit = unitMap.containsKey(id)
                    if (hasUnit) {
                        val results = unitMap[id]
                        results?.run {
                            // Keeps only active AdMob entries, in config order, which is also the
                            // order the ids are tried in.
                            val admobUnits = this.filter { it.network == Networks.ADMOB.network && it.active }
                            units = admobUnits.map {
                                // In test mode every entry maps to the same test id, so three
                                // entries give three identical ids. settings must be non-null
                                // here, or the !! throws.
                                if (SettingsHolder.settings!!.testMode) {
                                    "ca-app-pub-3940256099942544/9257395921"
                                } else {
                                    it.unitId
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no ids to try, it returns without calling any callback.
        if (units.isEmpty()) {
            return
        }

        tryLoadAds(units, EmptyAdCallback())
    }

    /**
     * Each RetryCallback is created for a single attempted id, so on failure it knows which id to
     * drop from the list.
     */
    class RetryCallback(
        private val callback: AdCallback<AppOpenAd>?,
        private val units: List<String>,
        private val manager: AdmobOpenAppManager,
        private val unitId: String
    ) :
        AdCallback<AppOpenAd> {

        override fun onSuccess(data: AppOpenAd) {
            // The ad and its load time are stored so isAdValid can reuse the ad instead of loading
            // again.
            manager.ad = data
            manager.loadTime = System.currentTimeMillis()
            callback?.onSuccess(data)
        }

        override fun onFailure(e: NullPointerException) {
            // remove deletes only the first equal id, so each duplicate test id gets its own
            // attempt. Once the list is empty, tryLoadAds reports "No ads found".
            val results = units.toMutableList()
            results.remove(unitId)
            manager.tryLoadAds(results, callback)
        }
    }

    private fun tryLoadAds(units: List<String>, callback: AdCallback<AppOpenAd>?) {
        if (units.isEmpty()) {
            callback?.onFailure(NullPointerException("No ads found"))
            return
        }
        val unitId = units.firstOrNull()
        // A blank first id ends the whole chain instead of skipping to the next id.
        if (unitId.isNullOrBlank()) {
            callback?.onFailure(NullPointerException("No ads found"))
            return
        }
        val retryCallback = RetryCallback(callback, units, this, unitId)
        if (unitId.isNullOrEmpty()) {
            retryCallback.onFailure(NullPointerException("Unit id is null or empty"))
            return
        }
        // A stored ad that is still valid goes straight to the callback, with no new request.
        if (isAdValid()) {
            this.ad?.run {
                callback?.onSuccess(this)
            }
            return
        }

        loadCallback = AppOpenLoadCallback(
            this,
            retryCallback
        )
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application,
            unitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback!!
        )
    }


    /** Check if ad exists and can be shown.  */
    private fun isAdValid(): Boolean {
        var adsRemoved = false
        // If reading the policy throws, adsRemoved stays false.
        try {
            if (AdPolicy.getInstance(application).state().adsRemoved) {
                adsRemoved = true
            } else {
                val config = AdPolicy.getInstance(application).provider()
            }
            val tracker = AdPolicy.getInstance(application).tracker()
        } catch (e: Exception) {
            e.printStackTrace()
            adsRemoved = false
        }
        val adConfigManager = AdConfigManager.getInstance(application)
        val isEnable = adConfigManager.isEnabled()

        // A loaded ad is treated as expired after four hours.
        val dateDifference: Long = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // For example, an ad loaded 3h59m ago gives 14,340,000 < 14,400,000 and counts as valid,
        // while one loaded exactly four hours ago does not.
        return ad != null && isEnable && dateDifference < numMilliSecondsPerHour * 4 && !adsRemoved && !loading
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        // This clears the field when any activity is destroyed, even one that is not the current
        // activity.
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
            // If nothing is valid, it reloads only when loadAd has stored a key before.
            adUnitId?.run {
                loadAd(this)
            }
        } else {
            val callback = AdmobFullScreenCallback(this)
            // The full-screen callback is attached before the runnable is posted.
            ad?.fullScreenContentCallback = callback
            // The runnable is posted to the main looper and runs after 100 ms.
            Handler(Looper.getMainLooper()).postDelayed(AdRunnable(this, 1), 100)
        }
    }
}
