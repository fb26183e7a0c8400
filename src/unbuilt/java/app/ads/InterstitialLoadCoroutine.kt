/*
 * Shows a loaded interstitial, with an optional loading screen first. If showLoading is set and
 * delayMillis is positive, it starts LoadingActivity for result 1001, waits for the delay, and
 * then shows the ad. An InterstitialShowCallback carries all the arguments on.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.util.Log
import callbacks.InterstitialAdProvider
import com.pelvalix.LoadingActivity
import kotlinx.coroutines.delay
import loading.LoadingState

suspend fun loadInterstitial(showLoading: Boolean, delayMillis: Long, activity: Activity, ad: InterstitialAdProvider, preloader: InterstitialPreloader, reloadOnDismiss: Boolean, placementKey: String, hasBackupNativeAdLoaded: Boolean, onDone: Runnable?, poolKey: String) {
    if (showLoading && delayMillis > 0L) {
        // The shared flag stops a second loading screen from being stacked when calls overlap.
        if (!LoadingState.isShowing) {
            LoadingState.isShowing = true
            activity.startActivityForResult(Intent(activity, LoadingActivity::class.java), 1001)
        }
        delay(delayMillis)
        Log.d("VeltelixPreloadInterstitial", "loading screen: ")
    }
    val showCallback = InterstitialShowCallback(preloader, reloadOnDismiss, activity, placementKey, hasBackupNativeAdLoaded, onDone, poolKey)
    ad.show(activity, showCallback)
}
