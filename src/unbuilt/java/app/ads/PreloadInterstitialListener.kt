/*
 * Records the outcome of preloading the interstitial for key in InterstitialPreloader. Either way
 * the key leaves loadingKeys and onFinished runs. A loaded ad is stored in adPools under the same
 * key, and InterstitialShowCallback removes it from there once it has been shown.
 */
package app.ads

import android.util.Log
import callbacks.ErrorCallback
import callbacks.InterstitialAdProvider

internal class PreloadInterstitialListener(
    private val key: String,
    private val cache: InterstitialPreloader,
    private val onFinished: Runnable?
) : ErrorCallback {

    override fun onAdFailedToLoad(message: String?) {
        Log.d("VeltelixPreloadInterstitial", "onAdFailedToLoad: $key - $message")
        cache.loadingKeys.remove(key)
        onFinished?.run()
    }

    override fun onAdLoaded(ad: InterstitialAdProvider?) {
        Log.d("VeltelixPreloadInterstitial", "onAdLoaded: $key")
        cache.loadingKeys.remove(key)
        cache.adPools[key] = ad
        onFinished?.run()
    }
}
