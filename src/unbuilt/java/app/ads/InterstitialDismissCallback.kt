/*
 * Reacts to the show events of an interstitial by closing the loading screen started with request
 * code 1001 and then handing control on. After a dismissal or a failed show, it posts
 * OnInterstitialAdDismiss on the default EventBus when a backup native ad has loaded; otherwise it
 * runs onDone. onAdShowed only closes the loading screen.
 */
package app.ads

import android.app.Activity
import callbacks.AdShowCallback
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import loading.LoadingState
import org.greenrobot.eventbus.EventBus

internal class InterstitialDismissCallback(private val activity: Activity, private val hasBackupNativeAdLoaded: Boolean, private val onDone: Runnable?) : AdShowCallback {

    override fun onAdDismissed(error: AdError?) {
        // This is the flag loadInterstitial sets when it starts LoadingActivity; resetting it lets
        // a later show open the screen again.
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }

        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault().post(OnInterstitialAdDismiss())
        } else {
            onDone?.run()
        }
    }

    override fun onAdShowFailed(message: String?) {
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }
        if (hasBackupNativeAdLoaded) {
            EventBus.getDefault().post(OnInterstitialAdDismiss())
        } else {
            onDone?.run()
        }
    }

    override fun onAdShowed(error: AdError?) {
        if (LoadingState.isShowing) {
            LoadingState.isShowing = false
            activity.finishActivity(1001)
        }
    }
}
