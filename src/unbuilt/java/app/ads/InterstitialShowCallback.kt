/*
 * Tracks a single interstitial show for InterstitialPreloader through its shared showInProgress
 * flag, lastShownTime and ad pool. A successful show marks a show in progress, removes the used ad
 * from the pool under poolKey and closes the loading screen. With reloadOnDismiss it also starts a
 * fresh load. Dismissal records the time and then hands off to the EventBus or to onDone.
 */
package app.ads

import android.app.Activity
import android.util.Log
import callbacks.AdShowCallback
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import loading.LoadingState
import org.greenrobot.eventbus.EventBus

internal class InterstitialShowCallback(private val preloader: InterstitialPreloader, private val reloadOnDismiss: Boolean, private val activity: Activity, private val placementKey: String, private val hasBackupNativeAdLoaded: Boolean, private val onDone: Runnable?, private val poolKey: String) : AdShowCallback {
    override fun onAdDismissed(error: AdError?) {
        Log.d("VeltelixPreloadInterstitial", "onAdDismissedFullScreenContent: ")
        // The time is stamped only on dismissal, not when the ad appears.
        preloader.lastShownTime = System.currentTimeMillis()
        preloader.showInProgress = false
        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault().post(OnInterstitialAdDismiss())
        } else {
            onDone?.run()
        }
    }

    override fun onAdShowFailed(message: String?) {
        Log.d("VeltelixPreloadInterstitial", "onAdFailedToShowFullScreenContent: $message")
        preloader.showInProgress = false
        if (reloadOnDismiss) {
            preloader.load(activity, placementKey, null)
        }
        // A failed show falls back to the preloader's backup interstitial and passes onDone and
        // the backup-native flag along to it.
        preloader.showBackupInterstitial(activity, hasBackupNativeAdLoaded, onDone)
    }

    override fun onAdShowed(error: AdError?) {
        Log.d("VeltelixPreloadInterstitial", "onAdShowedFullScreenContent: ")
        preloader.showInProgress = true
        // Removing the ad once it has shown keeps the same pooled ad from being shown again.
        preloader.adPools.remove(poolKey)
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }
        if (reloadOnDismiss) {
            preloader.load(activity, placementKey, null)
        }
    }
}
