/*
 * Handles native ad events for an AdmobNativeAd. Failures go to the callback and the blocker, and
 * impressions are logged to analytics. On load, a paid listener is attached to the owner's
 * nativeAd and an AdProviderResolver is chosen as the owner's adSource. Both steps read
 * owner.nativeAd, so it must already be set when onAdLoaded runs, or both are skipped.
 */
package app.ads.admob

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.AdUnitBlocker
import app.ads.NativeAdCallback
import listeners.NativeAdPaidListener
import analytics.AdAnalytics

class AdmobNativeListener(
    private val context: Context,
    private val callback: NativeAdCallback?,
    private val owner: AdmobNativeAd,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (this.callback != null) {
            adError.message
            this.callback.onFailed()
        }
        // The failure is recorded with the blocker whether or not a callback exists.
        AdUnitBlocker.instance?.recordLoadFailure(owner.adUnitId, adError)
        Log.d(
            "TAG::",
            "AdmobNativeAdvertisement fail: ${this.owner.adUnitId} - ${adError.code} - ${adError.message} "
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // The event name sent is "ad_impression_native".
        AdAnalytics.logEvent(this.context, "ad_impression_" + "native")
        Log.d("TAG::", "AdImpression logAdImpression: " + "ad_impression_" + "native")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        val nativeAd = this.owner.nativeAd
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(NativeAdPaidListener(nativeAd, this.owner, this.context, 6))
        }
        // If any link in the chain is null, the id is the empty string. That matches neither id,
        // so adSource ends up null.
        val adSourceId =
            this.owner.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        // Picks the first known provider when the ad came from one of these ad source ids
        var target: AdProviderResolver? = null
        // When the id matches, the first entry of the list is taken. With an empty list, target
        // stays null.
        for (adEntity in AdProviderResolver.getListProvider()) {
            if ("10568273599589928883" == adSourceId || "11198165126854996598" == adSourceId) {
                target = adEntity
                break
            }
        }
        // The result is overwritten on every load, including with null when nothing matches.
        this.owner.adSource = target
        Log.d("TAG::", "AdmobNativeAdvertisement loaded: " + this.owner.adUnitId)
    }
} // AdmobNativeListener
