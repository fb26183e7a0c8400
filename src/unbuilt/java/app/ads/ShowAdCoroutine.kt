/*
 * Shows an interstitial for one placement, optionally behind a loading activity. Every path either
 * runs onAdClosed itself or hands it to a listener or the backup call. The loading screen is
 * tracked by the shared LoadingState.isShowing flag and request code 1001. It is therefore started
 * at most once and finished only while the flag is set.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import app.config.AdConfig4
import app.playback.CoroutineLauncher
import app.result.LoadingState
import com.pelvalix.LoadingActivity

suspend fun showAd(
    activity: Activity,
    onAdClosed: Runnable?,
    config: AdConfig4?,
    isInternetConnected: Boolean,
    showLoadingScreen: Boolean,
    loadingTimeMs: Long,
    interstitialAdManager: InterstitialPreloader,
    placementKey: String,
    isFromAllApp: Boolean,
) {
    if (!AdConfigHelper.getInstance(activity).isEnabled) {
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }
        onAdClosed?.run()
        return
    }

    val adUnitId: String = config?.id ?: ""

    // A null config yields an empty id, so it also ends here.
    if (!isInternetConnected || adUnitId.isEmpty()) {
        onAdClosed?.run()
        return
    }

    // The wait runs even when the loading screen was already up; for example, a loadingTimeMs of
    // 2000 suspends this coroutine for about 2 s before any ad is shown.
    if (showLoadingScreen && loadingTimeMs > 0) {
        if (!LoadingState.isShowing) {
            LoadingState.isShowing = true
            val intent = Intent(activity, LoadingActivity::class.java)
            activity.startActivityForResult(intent, 1001)
        }
        CoroutineLauncher.delay(loadingTimeMs)
    }

    
    // A cached ad for placementKey is shown first; the result is passed on so the pool listener knows a
    // cached ad was already used.
    val isCacheAvailable = InterstitialPreloader.isAdReady(activity, placementKey)
    if (isCacheAvailable) {
        InterstitialPreloader.showWithBackup(activity, placementKey, onAdClosed)
    }

    if (interstitialAdManager.adPools.containsKey(adUnitId)) {
        val provider = interstitialAdManager.adPools[adUnitId]

        // A key mapped to null still counts as present, so it is handled here rather than by the
        // backup path.
        if (provider == null) {
            if (LoadingState.isShowing) {
                LoadingState.isShowing = false
                activity.finishActivity(1001)
            }
            onAdClosed?.run()
            return
        }

        provider.show(
            activity,
            InterstitialListener(
                interstitialAdManager,
                activity,
                isCacheAvailable,
                onAdClosed,
                adUnitId,
                isFromAllApp
            )
        )
    } else {
        // The loading screen is finished only after the backup call returns.
        interstitialAdManager.showBackupInterstitial(activity, showLoadingScreen, onAdClosed)
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }
    }
}
