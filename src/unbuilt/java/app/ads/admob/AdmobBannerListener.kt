/*
 * Relays banner events from the AdMob SDK to the app callback. Load failures also go to the shared
 * unit blocker, and each impression logs an analytics event. When a load succeeds, a paid-event
 * handler is attached to the same AdView before the view is handed to the callback.
 */
package app.ads.admob

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads.AdUnitBlocker
import adapi.AdViewCallback
import tasks.PaidEventHandler
import analytics.AdAnalytics

class AdmobBannerListener(
    private val context: Context,
    private val callback: AdViewCallback?,
    private val unitId: String?,
    private val adView: AdView
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        if (callback != null) {
            adError.getMessage()
            callback.onLoadFailed()
        }
        // The failure is recorded with the blocker even when there is no callback, so a unit that
        // keeps failing can become blocked.
        AdUnitBlocker.instance?.recordLoadFailure(this.unitId, adError)
        Log.d("TAG::", "AdmobBannerAdvertisement onAdFailedToLoad: " + adError.message)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // The event name sent is "ad_impression_banner".
        AdAnalytics.logEvent(this.context, "ad_impression_" + "banner")
        Log.d("TAG::", "AdImpression logAdImpression: " + "ad_impression_" + "banner")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The handler is attached before the callback gets the view, so paid events from it are
        // handled from the moment the caller shows it.
        this.adView.setOnPaidEventListener(PaidEventHandler(24, this.adView, this.context))
        if (callback != null) {
            callback.onLoaded(this.adView)
        }
        Log.d("TAG::", "AdmobBannerAdvertisement onAdLoaded: " + this.unitId + " " + this)
    }


} // AdmobBannerListener
