/*
 * Keeps a pool of preloaded interstitial ads keyed by unit key and shows them for named placements
 * read from ad configuration. load checks the placement and the config, then hands a copy of the
 * unit list to loadUnits. loadUnits picks the first active unit, builds a provider for its network
 * and records the unit key in loadingKeys while it loads. show and showDirect check config
 * readiness, whether the placement is enabled and a minimum interval since lastShownTime, and may
 * first show a native ad through the companion helpers. They then show a pooled ad or fall back to
 * the ad stored under backupKey, on the main dispatcher in GlobalScope after an optional delay.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.admob.AdmobInterstitialAd
import app.ads.base.ErrorCallback
import app.ads.base.InterstitialAdProvider
import app.ads.config.AdConfigWrapper
import app.ads.config.AdUnit
import app.ads.mintegral.MintegralInterstitialUnit
import app.ads.setup.ConfigManager
import app.openad.DelayedRunnable
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class InterstitialPreloader(context: Context) {
    private val TAG = "VeltelixPreloadInterstitial"
    val configHolder: AdConfigWrapper = AdConfigHelper.getInstance(context)
    var showInProgress: Boolean = false
    /**
     * Loaded ads keyed by unit key; load refuses to start another load for a unit key that is
     * already here, and show removes the entry before reloading.
     */
    val adPools = HashMap<String?, InterstitialAdProvider>()
    /**
     * Unit keys with a load in progress, added by loadUnits; load rejects a unit key found here,
     * so one unit is not loaded twice at once.
     */
    val loadingKeys = LinkedHashSet<String>()
    /**
     * Epoch millis compared against the trigger interval; starting at 0 makes the first interval
     * check pass, since the current time is far beyond any interval.
     */
    var lastShownTime: Long = 0

    /**
     * Unit key of the fallback interstitial used by showBackupInterstitial; while it is empty,
     * that method reports a failed show.
     */
    var backupKey: String? = ""


    /**
     * Each early exit still runs onLoadFinish, so a caller waiting on it is released whether or
     * not a load starts; only a real load passes it on to PreloadInterstitialListener.
     */
    fun load(activity: Activity, key: String, onLoadFinish: Runnable?) {
        Log.d(TAG, "load $key")
        val configData = AdConfigHelper.getInstance(activity).getData()
        val placements = configData?.placements
        val placement = placements?.get(key)
        val isEnable = if (placement != null) placement.enabled else false
        val unitKey = placement?.unitKey ?: ""
        if (!isEnable || unitKey.isEmpty()) {
            Log.d(TAG, "load: $key Placement not Enable")
            onLoadFinish?.run()
            return
        }
        val data = configHolder.getData()
        // Nothing loads until the held config exists and reports isReadyToAppear.
        if (data == null || !configHolder.isReadyToAppear) {
            onLoadFinish?.run()
            return
        }
        var units = data.units?.get(unitKey)
        if (units == null) {
            Log.d(TAG, "load: $key - empty collection ")
            onLoadFinish?.run()
            return
        }

        // Works on a copy, so later changes to the configured list do not alter the units passed
        // down to loadUnits.
        val copyUnits = ArrayList(units)
        if (copyUnits.isEmpty()) {
            Log.d(TAG, "load: $key - empty units ")
            onLoadFinish?.run()
            return
        }

        if (adPools.containsKey(unitKey)) {
            Log.d(TAG, "load: $key - pools containsKey ")
            onLoadFinish?.run()
            return
        }

        // Here onLoadFinish runs at once, not when the running load ends.
        if (loadingKeys.contains(unitKey)) {
            Log.d(TAG, "load: $key has unit $unitKey - Reject loading already in progress ")
            onLoadFinish?.run()
        } else {
            val listener = PreloadInterstitialListener(unitKey, this, onLoadFinish)
            loadUnits(
                activity, unitKey,
                copyUnits, listener
            )
        }

    }

    /**
     * This method starts a single load; handling of failed units is left to
     * ActivityAdLoadListener, which receives the full list and the chosen unit.
     */
    fun loadUnits(
        activity: Activity, unitKey: String, units: List<AdUnit>?, callback: ErrorCallback?
    ) {
        if (units.isNullOrEmpty()) {
            callback?.onError("load ads error, ad was not configured")
            return
        }

        // Takes the first unit whose isActive is true; for example, with units [inactive A, active
        // B, active C], only B is loaded here.
        var activeUnit: AdUnit? = null
        for (unit in units) {
            if (unit.isActive) {
                activeUnit = unit
                break
            }
        }

        if (activeUnit == null) {
            callback?.onError("load ads error, ad was not configured")
            return
        }

        var ad: InterstitialAdProvider? = null
        val unitId: String = activeUnit.unitId
        val network = LazyFactory.from(activeUnit.network)
        when (network) {
            // Test mode swaps in fixed ids in place of the configured ones; ConfigManager.config
            // must be non-null before this runs, or the !! throws.
            LazyFactory.ADMOB -> ad =
                if (ConfigManager.config!!.isTestMode) AdmobInterstitialAd("ca-app-pub-3940256099942544/1033173712") else AdmobInterstitialAd(
                    unitId
                )

            // Without a configured appId, the Mintegral unit receives the placeholder app id
            // string.
            LazyFactory.MINTEGRAL -> ad =
                if (ConfigManager.config!!.isTestMode) MintegralInterstitialUnit(
                    "MINTEGRAL_APP_ID", "MINTEGRAL_TEST_UNIT_ID"
                ) else MintegralInterstitialUnit(
                    activeUnit.appId ?: "MINTEGRAL_APP_ID", unitId
                )

            else -> {}
        }

        // An unrecognised network leaves ad null and reports an error without marking the key
        // as loading.
        if (ad == null) {
            callback?.onError("load ads error, Ad was not configured")
            return
        }

        // The key is marked as loading only after a provider exists, just before the load call.
        if (!loadingKeys.contains(unitKey)) {
            loadingKeys.add(unitKey)
            Log.d(TAG, "loadAdsByUnitKey: add $unitKey to loading queue")
        }
        val listener = ActivityAdLoadListener(callback, activity, this, units, activeUnit, unitKey)
        ad.load(activity, listener)
    }


    /**
     * Lets callers wait out the placement delay before show runs; a missing key falls back to
     * AdConfig4Default.defaultPlacement rather than being treated as disabled.
     */
    fun showDirect(
        activity: Activity,
        key: String,
        loadNow: Boolean,
        onDismiss: DelayedRunnable
    ) {
        Log.d("InterstitialAds", "show direct $key")
        val configData = AdConfigHelper.getInstance(activity).getData()

        val placements = configData?.placements
        val placement = placements?.getOrDefault(key, AdConfig4Default.defaultPlacement)
        // The placement delay is in seconds: delay 3 gives 3000 ms, and with no placement it is 1
        // s.
        val delayMillis: Long = 1000L * (placement?.delay ?: 1)
        val isShowLoading = placement?.showLoading ?: false
        val isEnable = placement?.enabled ?: false
        // The disabled case also goes through the main dispatcher, so from here onDismiss runs on
        // the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            if (!isEnable) {
                onDismiss.run()
                return@launch
            }

            if (isShowLoading && delayMillis > 0) {
                delay(delayMillis)
            }

            show(activity, key, loadNow, onDismiss)
        }
    }

    /**
     * Each rejection up to and including the interval check calls onDismiss, so the caller can
     * continue its flow.
     */
    fun show(
        activity: Activity,
        key: String,
        loadNow: Boolean,
        onDismiss: DelayedRunnable
    ) {
        Log.d("InterstitialAds", "show $key")
        val configData = AdConfigHelper.getInstance(activity).getData()

        val placements = configData?.placements
        val placement = placements?.get(key)
        val currentData = configHolder.getData()
        val delayTime = if (placement != null) placement.delay else 1
        // The interval defaults to 30 seconds when the trigger config is missing.
        val intervalTime = currentData?.adsTrigger?.interval ?: 30

        val interval = intervalTime * 1000L
        val delayMillis: Long = 1000 * delayTime.toLong()
        val isShowLoading = placement?.showLoading ?: false
        val isEnable = if (placement != null) placement.enabled else false
        val unitKey = placement?.unitKey ?: ""

        val configIsValid =
            AdConfigHelper.getInstance(activity).isReadyToAppear

        if (!configIsValid) {
            onDismiss.run()
            return
        }

        if (!isEnable || unitKey.isEmpty()) {
            onDismiss.run()
            return
        }
        val currentTime = System.currentTimeMillis()

        // Example: with an interval of 30 s and the last show 10 s ago, 10000 < 30000, so no ad is
        // shown and onDismiss runs.
        if (currentTime - lastShownTime < interval) {
            onDismiss.run()
            return
        }


        // True when the placement's native ad or the shared native_backup is ready, as decided by
        // isAdReady.
        val hasBackupNativeAdLoaded = isAdReady(activity, key)

        // showWithBackup does not end this method; the interstitial logic below still runs, with
        // this flag passed into the dismiss callback.
        if (hasBackupNativeAdLoaded) {
            showWithBackup(activity, key, onDismiss)
        } else if (key != "splash") {
            Log.d("TAGZ::", "loadBackupNativeFSN: $key")
            val adManager = AdManager.getInstance(activity)
            val data =
                AdConfigHelper.getInstance(activity).getData()
            val placementConfig = data?.placements?.get(key)
            val placementId: String = placementConfig?.placementId ?: ""
            val isReady = adManager.isPlacementReady(placementId)
            val isReadyBackup: Boolean =
                adManager.isPlacementReady("native_backup")
            if (placementId.isNotEmpty()) {

                val loader = adManager.loader
                if (!isReady) {
                    loader.load(activity, placementId, null)
                }

                if (!isReadyBackup) {
                    loader.load(
                        activity,
                        "native_backup",
                        null
                    )
                }
            }
        }

        if (adPools.containsKey(unitKey)) {
            Log.d(TAG, "show: adsPool contain key $unitKey ")
            // Falls back to onDismiss if the lookup finds nothing despite containsKey.
            val ad = adPools[unitKey] ?: run {
                onDismiss.run()
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (isShowLoading && delayMillis > 0) {
                    delay(delayMillis)
                }
                // Starts loading the next ad before the cached one is shown; the shown ad leaves
                // adPools first, since load skips the key while it is still there.
                if (loadNow) {
                    adPools.remove(unitKey)
                    load(activity, key, null)
                }
                ad.show(
                    activity, InterstitialDismissCallback(
                        activity, hasBackupNativeAdLoaded, onDismiss
                    )
                )
            }
        } else {
            // With no pooled ad and the placement enabled, the backupKey ad is tried, after
            // optionally starting a reload.
            val data = AdConfigHelper.getInstance(activity).getData()
            val currentPlacement = data?.placements?.get(key)
            if (currentPlacement != null && currentPlacement.enabled) {
                Log.d(TAG, "showBackup: ")
                if (loadNow) {
                    load(activity, key, null)
                }
                showBackupInterstitial(activity, hasBackupNativeAdLoaded, onDismiss)
            } else {
                // With a native ad loaded, the end of the flow is signalled by an
                // OnInterstitialAdDismiss event on the default EventBus instead of by onDismiss.
                Log.d(TAG, "no ads loaded: ")
                if (hasBackupNativeAdLoaded) {
                    EventBus.getDefault().post(OnInterstitialAdDismiss())
                } else {
                    onDismiss.run()

                }
            }
        }
    }

    /**
     * Timing for the backup ad comes from the full_backup placement and the same trigger interval
     * as show; each failure is reported through showCallback.onShowFailed.
     */
    fun showBackupInterstitial(
        activity: Activity,
        hasBackupNativeAdLoaded: Boolean,
        onDismiss: Runnable?
    ) {
        val showCallback =
            InterstitialDismissCallback(activity, hasBackupNativeAdLoaded, onDismiss)
        Log.d("InterstitialAds", "showBackupInterstitialInNeed")
        // backupKey must be non-null here, or the !! throws.
        if (!backupKey!!.isEmpty()) {
            if (adPools.containsKey(backupKey)) {
                Log.d("InterstitialAds", "showBackupInterstitialInNeed success $backupKey")
                val configData = AdConfigHelper.getInstance(activity).getData()
                val ad = adPools[backupKey] ?: run {
                    showCallback.onShowFailed("No ad loaded")
                    return
                }
                val placement = configData?.placements?.get("full_backup")
                val isShowLoading = placement?.showLoading ?: false
                // Example: a full_backup delay of 2 gives 2000 ms before the show when showLoading
                // is on; a missing placement gives 1 s.
                val delayTime = if (placement != null) placement.delay else 1
                val delayMillis = delayTime * 1000L
                val currentData = configHolder.getData()
                val intervalTime = currentData?.adsTrigger?.interval ?: 30
                val interval = intervalTime * 1000L
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastShownTime < interval) {
                    showCallback.onShowFailed("Interval does not matches")
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    if (isShowLoading && delayMillis > 0) {
                        delay(delayMillis)
                    }
                    ad.show(activity, showCallback)
                }

                // Returns so the no-ad failure below is reported only when nothing was scheduled.
                return
            }
        }
        showCallback.onShowFailed("No ad loaded")
    }


    companion object {
        @JvmStatic
        fun isAdReady(activity: Activity, key: String): Boolean {
            val wrapper = AdConfigHelper
                .getInstance(activity)
            if (!wrapper.isReadyToAppear) return false
            val configData = wrapper.getData()
            val placement = configData?.placements?.get(key)
            val placementId = placement?.placementId ?: ""
            val isReady =
                if (placement != null && placement.enabled && !placementId.isEmpty()) {
                    AdManager.getInstance(activity).isPlacementReady(placementId)
                } else {
                    // The return inside the if-expression ends the function with false directly.
                    return false
                }
            if (isReady) return true
            wrapper
                .getData()
                ?.placements
                ?.get("native_backup")
                ?: return false

            val hasBackup =
                AdManager
                    .getInstance(activity)
                    .isPlacementReady("native_backup")
            return hasBackup
        }

        @JvmStatic
        fun showWithBackup(
            activity: Activity,
            key: String, dismissCallback: Runnable?
        ) {
            val placementId =
                AdConfigHelper.getInstance(activity).getData()?.placements?.get(key)?.placementId ?: ""
            // The config lookups below use the request's own context and placementKey, not the
            // activity and key passed in.
            val request = PlacementRequest(activity, placementId)
            val context = request.context
            val wrapper = AdConfigHelper.getInstance(context)
            val nativeKey = request.placementKey
            val placement = wrapper.getData()?.placements?.get(nativeKey)
            // Shown only when the native placement or the shared native backup is ready
            val isReady = if (placement != null && placement.enabled) {
                if (AdManager.getInstance(context).isPlacementReady(nativeKey)) {
                    true
                } else if (wrapper.getData()?.placements?.get("native_backup") != null) {
                    AdManager.getInstance(context).isPlacementReady("native_backup")
                } else {
                    false
                }
            } else {
                false
            }
            if (isReady) {
                request.show(activity, RunnableCallback(dismissCallback))
            }
        }
    }
}
