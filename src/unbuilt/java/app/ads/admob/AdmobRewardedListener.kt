/*
 * Relays a rewarded ad load result to the callback, which is read from the owning LoadedRewardedAd
 * when each event arrives. A callback set after the load began is therefore still used. Failures
 * are also recorded with the blocker. On success a paid-event handler is attached and the owner is
 * reported as loaded.
 */
package app.ads.admob

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.ads.AdUnitBlocker
import tasks.PaidEventHandler

class AdmobRewardedListener(
    private val owner: LoadedRewardedAd,
    private val activity: Activity
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val callback = this.owner.callback
        if (callback != null) {
            callback.onError(adError.getMessage())
        }
        // The failure is recorded whether or not a callback is set.
        AdUnitBlocker.instance?.recordLoadFailure(this.owner.adUnitId, adError)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        rewardedAd.setOnPaidEventListener(PaidEventHandler(27, rewardedAd, this.activity))
        val callback = this.owner.callback
        if (callback != null) {
            callback.onLoaded(this.owner)
        }
    }

} // AdmobRewardedListener
