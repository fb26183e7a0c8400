/*
 * Reports a rewarded interstitial load result to the fallback, which it uses through its
 * AdLoadCallback type. Failures are also recorded with the blocker. On success a paid-event
 * handler is attached to the loaded ad before the owner unit is reported as loaded. The loaded ad
 * itself is not stored on the owner here.
 */
package app.ads.admob

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import app.ads.AdLoadFallback
import app.ads.AdUnitBlocker
import adapi.AdLoadCallback
import tasks.PaidEventHandler

class AdmobRewardedInterstitialListener(
    private val owner: AdmobRewardedUnit,
    fallback: AdLoadFallback,
    private val activity: Activity
) : RewardedInterstitialAdLoadCallback() {

    /**
     * The fallback is held as an AdLoadCallback, so AdLoadFallback must be a subtype of it.
     */
    private val callback: AdLoadCallback? = fallback

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        if (this.callback != null) {
            this.callback.onError(adError.getMessage())
        }
        // The failure is recorded only after the callback has been told.
        AdUnitBlocker.instance?.recordLoadFailure(this.owner.adUnitId, adError)
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd)
        rewardedInterstitialAd.setOnPaidEventListener(
            PaidEventHandler(28, rewardedInterstitialAd, this.activity)
        )
        if (this.callback != null) {
            // The owner, not the ad, is passed on, so the receiver works through the owner unit.
            this.callback.onLoaded(this.owner)
        }
    }

} // AdmobRewardedInterstitialListener
