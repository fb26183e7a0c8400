/*
 * Handles an interstitial's show lifecycle for InterstitialPreloader. It sets the preloader's
 * showInProgress flag, clears the pool entry under poolKey and, if asked, refills it. Every
 * callback closes the loading screen when LoadingState.showing says one is open, by finishing the
 * activity that preloadInterstitial started with request code 1001. A failed show hands the backup
 * flag and callback to showBackupInterstitial.
 */
package app.ads

import android.app.Activity
import app.callbacks.AdShowCallback
import app.loading.LoadingState
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import org.greenrobot.eventbus.EventBus

/**
 * poolKey is the pool key that is cleared when the ad is shown and reloaded when keepPreloadAlive
 * is true.
 */
class InterstitialListener(
    val interstitialAdPreloader: InterstitialPreloader,
    val activity: Activity,
    val hasBackupNativeAdLoaded: Boolean,
    val callback: Runnable?,
    val poolKey: String,
    val keepPreloadAlive: Boolean
) : AdShowCallback {

    override fun onAdDismissed(adInstance: InterstitialAdHolder) {
        val now = System.currentTimeMillis()
        // The time is recorded when the ad is dismissed, not when it is shown.
        interstitialAdPreloader.lastShownTime = now
        interstitialAdPreloader.showInProgress = false
        val isLoading = LoadingState.showing
        if (isLoading) {
            LoadingState.showing = false
            activity.finishActivity(1001)
        }
        // When hasBackupNativeAdLoaded is set, an event is posted and callback is not run here.
        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault()
                .post(OnInterstitialAdDismiss())
        } else {
            callback?.run()
        }
    }

    override fun onAdFailedToShow(error: String) {
        interstitialAdPreloader.showInProgress = false
        val isLoading = LoadingState.showing
        if (isLoading) {
            LoadingState.showing = false
            activity.finishActivity(1001)
        }
        interstitialAdPreloader.showBackupInterstitial(
            activity,
            hasBackupNativeAdLoaded,
            callback
        )
    }

    override fun onAdShown(adInstance: InterstitialAdHolder) {
        val preloader = interstitialAdPreloader
        preloader.showInProgress = true
        val pools = preloader.adPools
        // The shown ad leaves the pool first, so the reload for the same key, done only when
        // keepPreloadAlive is true, fills an empty slot.
        pools.remove(poolKey)
        val shouldReload = keepPreloadAlive
        if (shouldReload) {
            preloader.load(activity, poolKey, null)
        }
        val isLoading = LoadingState.showing
        if (isLoading) {
            LoadingState.showing = false
            activity.finishActivity(1001)
        }
    }
}
