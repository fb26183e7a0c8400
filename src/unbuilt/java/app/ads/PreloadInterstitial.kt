/*
 * Can open a loading screen and wait before loading an interstitial through a
 * PreloaderShowCallback that carries the preloader, the backup flag and the listener. The loading
 * activity uses request code 1001, which InterstitialListener finishes later, and
 * LoadingState.showing keeps it from being started twice.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.callbacks.AdShowCallback
import app.callbacks.InterstitialAdProvider
import app.loading.LoadingState
import com.pelvalix.LoadingActivity

suspend fun preloadInterstitial(
    showLoading: Boolean,
    delay:Long,
    activity: Activity,
    ad:InterstitialAdProvider,
    preloader:InterstitialPreloader,
    hasBackupNativeAdLoaded:Boolean,
    listener:AdShowCallback
){
    if(showLoading){
        // A zero or negative delay skips both the loading screen and the wait, even when
        // showLoading is true.
        val hasDelay = delay > 0L
        if (hasDelay) {
            val shown = LoadingState.showing
            if (!shown) {
                LoadingState.showing = true
                val intent = Intent(activity, LoadingActivity::class.java)
                activity.startActivityForResult(intent, 1001)
            }
            // The wait happens even when a loading screen was already showing and no new one was
            // started.
            kotlinx.coroutines.delay(delay)

            Log.d("VeltelixPreloadInterstitial", "loading screen: ")
        }
    }
    val showCallback = PreloaderShowCallback(
        preloader, hasBackupNativeAdLoaded, listener,
        activity
    )
    ad.load(activity, showCallback)
}
