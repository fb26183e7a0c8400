package app.ads

import android.app.Activity
import android.util.Log
import callbacks.AdShowCallback
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import loading.LoadingState
import org.greenrobot.eventbus.EventBus

internal class InterstitialShowCallback(private val cache: InterstitialPreloader, private val reloadOnDismiss: Boolean, private val activity: Activity, private val placementKey: String, private val useCallback: Boolean, private val onDone: Runnable?, private val showKey: String) : AdShowCallback {
    override fun onAdDismissed(error: AdError?) {
        Log.d("VeltelixPreloadInterstitial", "onAdDismissedFullScreenContent: ")
        // The dismiss time is stored before the callbacks run.
        cache.lastShownTime = System.currentTimeMillis()
        cache.showInProgress = false
        if (useCallback) {
            EventBus.getDefault().post(OnInterstitialAdDismiss())
        } else {
            onDone?.run()
        }
    }

    override fun onAdShowFailed(message: String?) {
        Log.d("VeltelixPreloadInterstitial", "onAdFailedToShowFullScreenContent: $message")
        cache.showInProgress = false
        // On show failure a fresh load is started if asked, then the backup interstitial is tried
        // so onDone still has a path to run.
        if (reloadOnDismiss) {
            cache.load(activity, placementKey, null)
        }
        cache.showBackupInterstitial(activity, useCallback, onDone)
    }

    override fun onAdShowed(error: AdError?) {
        Log.d("VeltelixPreloadInterstitial", "onAdShowedFullScreenContent: ")
        cache.showInProgress = true
        // The shown ad leaves the pool right away so the same ad is never offered twice.
        cache.adPools.remove(showKey)
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            // 1001 is the request code used to start LoadingActivity; finishing it clears the
            // loading screen once the ad is up.
            activity.finishActivity(1001)
        }
        if (reloadOnDismiss) {
            cache.load(activity, placementKey, null)
        }
    }
}
