/*
 * Continues the rewarded-ad waterfall. A failure discards the reason, removes the failed unit from
 * the shared list and reloads with the remaining units and the same delegate, while a loaded ad
 * goes straight to the delegate.
 */
package app.ads

import android.app.Activity
import app.ads.admob.LoadedRewardedAd
import callback.RewardAdLoadCallback
import model.AdUnit

class RewardLoadCallback(
    private val delegate: RewardAdLoadCallback?,
    private val units: MutableList<AdUnit>,
    private val unit: AdUnit,
    private val loader: RewardedAdLoader,
    private val activity: Activity,
    private val unitKey: String
) : RewardAdLoadCallback {
    override fun onFailed(reason: String?) {
        units.remove(unit)
        loader.loadRewardedAd(activity, unitKey, units, delegate)
    }

    override fun onAdLoaded(loadedAd: LoadedRewardedAd) {
        // With no delegate the loaded ad is not reported.
        delegate?.onAdLoaded(loadedAd)
    }
}
