/*
 * Holds one AdMob interstitial for a unit id. load checks the blocker and then requests an ad.
 * AdmobInterstitialLoadCallback then writes the loaded ad, or null, back into interstitialAd and
 * reports to callback. show depends on that ad being present. It also keeps the show callback for
 * FullScreenContentListener, which is handed this object. load returns this so calls can be
 * chained.
 */
package app.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.ActivityAdLoadListener
import app.ads.AdError
import app.ads.AdUnitBlocker
import app.openad.FullScreenContentListener
import adapi.AdShowCallback
import adapi.ErrorCallback
import adapi.InterstitialAdProvider

class AdmobInterstitialAd(val adUnitId: String?) : InterstitialAdProvider {

    var interstitialAd: InterstitialAd? = null
    var callback: ErrorCallback? = null
    var showCallback: AdShowCallback? = null

    override fun show(activity: Activity, callback: AdShowCallback) {
        val unitId = adUnitId
        // Without a unit id or a loaded ad, showing fails at once with AdError.ADMOB.
        if (unitId == null || interstitialAd == null) {
            callback.onShowFailed(AdError.ADMOB)
            return
        }
        interstitialAd!!.show(activity)
        // The show callback is stored so that FullScreenContentListener can reach it through this
        // object.
        this.showCallback = callback
        interstitialAd?.fullScreenContentCallback = FullScreenContentListener(this, activity)

    }

    override fun load(context: Activity, callback: ActivityAdLoadListener): InterstitialAdProvider {
        val blocker = AdUnitBlocker.instance
        val unitId = adUnitId
        // A null unit id is checked against the blocker as the empty string.
        if (blocker != null && blocker.isBlocked(unitId ?: "")) {
            Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Unit $unitId has blocked")
            callback.onAdFailedToLoad("Unit $unitId has blocked")
        } else {
            // The listener is stored only when a request may follow. A blocked unit is answered
            // directly through the parameter instead.
            this@AdmobInterstitialAd.callback = callback
            Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Load ads $unitId")
            // With a null id, no request is made and the callback is never told.
            if (unitId != null) {
                val request = AdmobRequestBuilder().build()
                InterstitialAd.load(
                    context,
                    unitId,
                    request,
                    AdmobInterstitialLoadCallback(this, context)
                )
            }
        }
        return this
    }

} // AdmobInterstitialAd
