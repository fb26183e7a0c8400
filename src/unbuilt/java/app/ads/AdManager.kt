/*
 * Reads placement config through AdConfigHelper and sends banner, native, interstitial, app-open
 * and splash requests to the matching loader. Most preloaders are lazy and built on first use. The
 * native loader, its screen loader and the V2 loader are made in init, which also creates the
 * native preloader at once. Banners go through loadBanner, which either hands out a preloaded view
 * and queues its replacement, or lets AdScreenLoader load the unit list into the container. The
 * splash flow passes initCallback to the ad's completion callback, or runs it directly when no ad
 * can be shown, so initCallback should be set before showSplashAd is called.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.banner.AdScreenLoader
import app.cache.AdCacheUtils
import app.callbacks.AdViewCallback
import app.config.AdDisplayMode
import app.config.AdUnit
import app.loader.AdLoaderV2
import app.nativead.AdLoader2
import app.openad.AppOpenManager
import app.openad.DelayedRunnable
import com.veltelix.ads.NativeAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import java.util.ArrayList

class AdManager(context: Context) {
    companion object {
        /**
         * Shared slot for an AdManager; nothing in this class assigns it, so callers must set it.
         */
        var instance: AdManager? = null

        // Grey placeholder with a running shimmer, shown while a banner loads
        fun createShimmerPlaceholder(group: ViewGroup): ShimmerFrameLayout {
            val layout = ShimmerFrameLayout(group.context)
            layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.startShimmer()
            group.addView(layout)
            // The grey TextView gives the shimmer its height, taken from R.dimen.banner_height,
            // because the shimmer layout only wraps its content.
            val view = TextView(group.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                group.context.resources.getDimensionPixelSize(R.dimen.banner_height)
            )
            view.setBackgroundColor(Color.GRAY)
            layout.addView(view)
            // The returned shimmer layout is already attached to group.
            return layout
        }

        /**
         * Returns the placement's showDirect flag; a missing config, a missing placement or a null
         * flag all give false, and showSplashAd uses this to choose between showDirect and show.
         */
        fun isPlacementEnabled(activity: Activity, key: String): Boolean {
            val placement = AdConfigHelper.getInstance(activity).current()?.placements?.get(key)
            return placement?.showDirect ?: false
        }

        // The splash ad unit id tells whether an app-open or an interstitial ad is used
        fun getSplashAdType(activity: Activity): AdDisplayMode? {
            // Only an enabled splash placement is examined; a disabled or missing one, or an id
            // that passes neither check, returns null, which showSplashAd treats as no splash ad.
            val splash = AdConfigHelper.getInstance(activity).current()?.placements?.get("splash")
            if (splash != null && splash.enabled) {
                val id = splash.id
                // The "open" check runs before the "full" check, so an id that passes both
                // resolves to OPEN.
                if (nn.n_2.F0(id, "open", false)) {
                    return AdDisplayMode.OPEN
                }
                if (nn.n_2.F0(id, "full", false)) {
                    return AdDisplayMode.INTERSTITIAL
                }
            }
            return null
        }
    }

    /**
     * Each lazy holder creates its preloader with the constructor's context on the first .value
     * access and reuses that same instance afterwards.
     */
    val interstitialPreloader = lazy { InterstitialPreloader(context) }
    val nativeAdPreloader = lazy { NativeAdPreloader(context) }
    val nativeAdLoader: AdLoader2
    val nativeAdLoaderV2: AdScreenLoader
    val splashInterFallback = lazy { SplashCacheHolder(context) }
    val appOpenPreloader = lazy { OpenAdLoader(context) }
    private val FreeTrialManager = lazy { PremiumManager(context) }
    val consentManager = lazy { ConsentManager() }
    val rewardPreloader = lazy { RewardAdLoader(context) }
    private val adLoaderV2: AdLoaderV2
    var isInit: Boolean = true;
    var initCallback: InitCallback? = null
    var loading = false;

    /**
     * AdScreenLoader and AdLoaderV2 both take nativeAdLoader, so it must be assigned first;
     * reading nativeAdPreloader.value here creates that lazy preloader immediately rather than on
     * demand.
     */
    init {
        nativeAdLoader =
            AdLoader2(context)
        nativeAdLoaderV2 =
            AdScreenLoader(nativeAdLoader, nativeAdPreloader.value)
        adLoaderV2 = AdLoaderV2(
            nativeAdLoader,
            nativeAdPreloader.value
        )
    }

    //  Consent
    fun isConsentObtained(activity: Activity): Boolean {
        val manager = consentManager.value;
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val consentStatus = consentInformation.consentStatus
        return consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    }

    // Interstitial
    fun getInterstitialManager(): InterstitialPreloader {
        return interstitialPreloader.value
    }

    /**
     * True only when the interstitial pool holds an entry under the splash placement's unit id; a
     * missing config or placement falls back to an empty key.
     */
    fun hasSplashAd(): Boolean {
        val interstitials = getInterstitialManager()
        val config =
            interstitials.configHelper.current()
        var splash = config?.placements?.get("splash")
        val splashKey = (splash?.id) ?: ""
        var hasAd = true
        if (!interstitials.adPools.containsKey(splashKey)) {
            hasAd = false
        }

        // When no splash ad is pooled, the fallback holder's splash pool is passed to
        // AdCacheUtils.inspect, but the return value still depends only on the interstitial pool.
        if (!hasAd) {
            val fallback = splashInterFallback.value
            val pools = fallback.adPools
            if (pools.containsKey("splash")) {
                AdCacheUtils.inspect(pools.get("splash"))
            }
        }

        return hasAd

    }

    fun isPlacementReady(placementKey: String):Boolean{
        return nativeAdLoader.isReady(placementKey)
    }
    // Banner

    fun loadBanner(
        activity: FragmentActivity,
        container: ViewGroup, placement: String, callback: AdViewCallback?
    ) {
        // Checks run in this order: the placement needs to be enabled with a unit id, ads need to
        // be enabled globally, and the id needs to map to a unit list with an active unit. Each
        // failure reports onAdFailed. The container is hidden for the later failures, but left as
        // it was when the placement itself is disabled or has no id.
        val screenLoader = nativeAdLoaderV2
        val placementConfig =
            AdConfigHelper.getInstance(activity).current()?.placements?.get(placement)
        val enabled = placementConfig?.enabled ?: false
        val adUnitKey = placementConfig?.id ?: ""
        if (enabled && adUnitKey.isNotEmpty()) {
            Log.d("TAG::", "loadAndShowBanner: $adUnitKey")
            val config = AdConfigHelper.getInstance(activity).current()
            if (AdConfigHelper.getInstance(activity).isAdsEnabled() && config != null) {
                val adUnits = config.adUnits
                val units = if (adUnitKey.isNotEmpty() && adUnits != null && adUnits.containsKey(adUnitKey)) {
                    adUnits[adUnitKey]!!
                } else {
                    null
                }
                if (units == null) {
                    container.visibility = View.GONE
                    callback?.onAdFailed()
                    return
                }
                // The loader gets its own copy of the units rather than the list held in config.
                val unitList = ArrayList<AdUnit>()
                unitList.addAll(units)
                if (unitList.isNotEmpty() && unitList.any { it.active }) {
                    val settings = config.settings
                    // With preloadBanner on, every placement except banner_splash is served only
                    // from the preloader's cache; a miss reports onAdFailed at once and never
                    // falls through to a live load.
                    if (settings != null && settings.preloadBanner && placement != "banner_splash") {
                        // Use a banner that was loaded ahead of time, falling back to the backup placement
                        val preloader = screenLoader.preloader
                        val preloadPlacements = preloader.configHelper.current()?.placements
                        val preloadPlacement = preloadPlacements?.get(placement)
                        val preloadEnabled = preloadPlacement?.enabled ?: false
                        val preloadKey = preloadPlacement?.id ?: ""
                        var bannerView: View?
                        if (preloadEnabled && preloadKey.isNotEmpty()) {
                            // Example: if views holds a view for preloadKey, it is taken and one
                            // reload is queued for the placement. Otherwise the banner_backup view
                            // is tried, and every slot that was emptied or was already empty is
                            // queued for reload.
                            val views = preloader.adViews
                            bannerView = views[preloadKey]
                            if (bannerView != null) {
                                // The view is removed before the reload is queued, so the same
                                // view cannot be handed to a second container.
                                views.remove(preloadKey)
                                preloader.load(activity, null, placement)
                            } else {
                                val backup = preloadPlacements?.get("banner_backup")
                                val backupEnabled = backup?.enabled ?: false
                                val backupKey = backup?.id ?: ""
                                if (backupEnabled && backupKey.isNotEmpty()) {
                                    bannerView = views[backupKey]
                                    if (bannerView != null) {
                                        views.remove(backupKey)
                                        preloader.load(activity, null, "banner_backup")
                                        preloader.load(activity, null, placement)
                                    } else {
                                        preloader.load(activity, null, placement)
                                        preloader.load(activity, null, "banner_backup")
                                        bannerView = null
                                    }
                                } else {
                                    preloader.load(activity, null, placement)
                                    bannerView = null
                                }
                            }
                        } else {
                            bannerView = null
                        }
                        if (bannerView != null) {
                            container.visibility = View.VISIBLE
                            (bannerView.parent as? ViewGroup)?.removeAllViews()
                            container.addView(bannerView)
                            callback?.onAdLoaded(bannerView)
                            return
                        }
                        callback?.onAdFailed()
                        return
                    }
                    // Without preloading, or for banner_splash, the container is made visible
                    // before the load so AdScreenLoader can fill it and report through callback.
                    container.visibility = View.VISIBLE
                    screenLoader.loadUnits(activity, placement, adUnitKey, unitList, container, callback)
                    return
                }
                callback?.onAdFailed()
                container.visibility = View.GONE
                return
            }
            container.visibility = View.GONE
            callback?.onAdFailed()
            return
        }
        callback?.onAdFailed()
    }

    // Native Platform ads
    fun showNativeAd(fragment: Fragment, adView: NativeAdView?, placementKey: String) {
        // Passes no handler and true as the last flag; showNativeAdWithHandler differs only in
        // passing the caller's Handler and in accepting a null fragment and key.
        nativeAdLoader.showNative(
            fragment,
            null,
            placementKey,
            adView,
            true
        )
    }

    fun showNativeAdWithHandler(
        fragment: Fragment?,
        handler: Handler,
        placementKey: String?,
        adView: NativeAdView?
    ) {
        nativeAdLoader.showNative(
            fragment,
            handler,
            placementKey,
            adView,
            true
        )
    }

    // Splash
    fun showSplashAd(activity: Activity) {
        // A null type, from a disabled or unmatched splash placement, goes to the else branch and
        // runs initCallback straight away.
        val adType = getSplashAdType(activity)
        when (adType) {
            AdDisplayMode.OPEN -> {
                // initCallback is read once into onDone, so a value assigned after this point does
                // not reach the ad's completion path.
                val onDone = initCallback
                val appOpenManager = AdComponents.get(activity).appOpenManager
                val canShow = appOpenManager.canShowAd()
                // When the app-open manager says it cannot show, initCallback runs at once and the
                // splash flow does not wait for an ad.
                if (!canShow) {
                    onDone?.run()
                } else {
                    val callback = ActivityRunnableCallback(this, activity, onDone)
                    // the holder is fetched before each use of the shared app-open instance
                    AdComponents.get(activity)
                    // The callback is set, the shared instance is registered as a process
                    // lifecycle observer, and then it is asked to show; clearAdCallback and
                    // detachLifecycleObserver undo the first two steps, and each !! throws if
                    // AppOpenManager.instance is still null.
                    AppOpenManager.instance!!.runnableCallback = callback
                    AdComponents.get(activity)
                    ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
                    AdComponents.get(activity)
                    AppOpenManager.instance!!.showIfAvailable(activity)
                }
            }

            AdDisplayMode.INTERSTITIAL -> {
                val onDone = initCallback
                val hasAd = hasSplashAd()
                // With no pooled splash interstitial, no show is attempted and initCallback runs
                // directly.
                if (hasAd == false) {
                    onDone?.run()
                } else {
                    // initCallback is wrapped in CallbackRunner and then in DelayedRunnable, each
                    // given 0 as its numeric argument, before it reaches the interstitial manager.
                    val callback = DelayedRunnable(
                        CallbackRunner(
                            onDone,
                            0
                        ), 0
                    )
                    val enabled =
                        isPlacementEnabled(activity, "splash")
                    // The placement's showDirect flag picks showDirect over show; both calls get
                    // the splash key, false and the wrapped callback.
                    if (enabled) {
                        getInterstitialManager().showDirect(
                            activity,
                            "splash",
                            false,
                            callback
                        )
                    } else {
                        getInterstitialManager().show(
                            activity,
                            "splash",
                            false,
                            callback
                        )
                    }
                }
            }

            else -> {
                initCallback?.run()
            }


        }

    }

    /**
     * Drops the reference to the callback assigned in showSplashAd; throws if
     * AppOpenManager.instance is null.
     */
    fun clearAdCallback(activity: Activity) {
        AdComponents.get(activity)
        AppOpenManager.instance!!.runnableCallback = null
    }

    /**
     * Reverses the addObserver call in showSplashAd; like clearAdCallback, it throws if
     * AppOpenManager.instance is null.
     */
    fun detachLifecycleObserver(activity: Activity) {
        AdComponents.get(activity)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenManager.instance!!)
    }


}
