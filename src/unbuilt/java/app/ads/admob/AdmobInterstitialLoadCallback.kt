/*
 * Carries an interstitial load result back into its owning AdmobInterstitialAd. On failure it
 * clears the owner's ad, passes the message to the owner's callback and records the failure with
 * the blocker. On success it stores the ad, attaches a paid-event handler and reports the owner as
 * loaded.
 */
package app.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads.AdUnitBlocker
import tasks.PaidEventHandler

class AdmobInterstitialLoadCallback(
    private val owner: AdmobInterstitialAd,
    private val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(
            "AdmobInterstitial",
            "AdmobInterstitialAdvertisement onAdsFailed  ${this.owner.adUnitId} - ${adError.code} - ${adError.message}"
        )
        // Clearing the ad makes a later show fail rather than display an older ad.
        this.owner.interstitialAd = null
        this.owner.callback?.onError(adError.message)
        AdUnitBlocker.instance?.recordLoadFailure(this.owner.adUnitId, adError)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(
            "AdmobInterstitial",
            "AdmobInterstitialAdvertisement onAdsLoaded ${this.owner.adUnitId}"
        )
        // The ad is stored before the callback runs, so a show started from onLoaded finds it.
        this.owner.interstitialAd = interstitialAd
        interstitialAd.onPaidEventListener =
            PaidEventHandler(25, interstitialAd, this.activity)
        this.owner.callback?.onLoaded(this.owner)
    }

} // AdmobInterstitialLoadCallback
