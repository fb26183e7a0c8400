/*
 * Builds an AdMob banner AdView for one unit id and starts loading it at once, unless the shared
 * AdUnitBlocker refuses that unit. The size is either the one given to the constructor or an
 * anchored adaptive size for the screen width. An optional collapsible value goes into the request
 * as adapter extras. AdmobBannerListener reports the load result to the callback.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import util.BundleFactory
import adapi.AdViewCallback
import app.ads.AdUnitBlocker

class AdmobBannerFactory(private val adSize: AdSize?, private val adUnitId: String?) {

    fun createBanner(
        context: Context,
        callback: AdViewCallback,
        collapsible: String?
    ): AdView? {
        // With no unit id, no view is created and the callback is not told anything.
        val unitId = this.adUnitId ?: return null
        val blocker = AdUnitBlocker.instance
        // A blocked unit reports failure to the callback synchronously, before any view exists,
        // and the method returns null.
        if (blocker != null && blocker.isBlocked(unitId)) {
            callback.onLoadFailed()
            Log.d("TAG::", "AdmobBannerAdvertisement $unitId has blocked")
            return null
        }
        Log.d("TAG::", "AdmobBannerAdvertisement createByContext: $unitId")
        val adView = AdView(context)
        adView.adSize = this.adSize ?: run {
            val displayMetrics = context.getResources().displayMetrics
            // The width in dp is pixels divided by density, so 1080 px at density 2.75 gives 392.
            // If no adaptive size comes back, the standard BANNER size is used.
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                (displayMetrics.widthPixels.toFloat() / displayMetrics.density).toInt()
            ) ?: AdSize.BANNER
        }
        adView.adUnitId = unitId
        // The listener is attached before loadAd so that no load result is missed.
        adView.adListener = AdmobBannerListener(context, callback, unitId, adView)
        var extras: Bundle? = null
        if (collapsible != null) {
            // The collapsible value is stored under the key "collapsible" and is only sent through
            // the AdMobAdapter extras below.
            extras = BundleFactory.createBundle("collapsible", collapsible)
        }
        val requestBuilder = AdmobRequestBuilder()
        if (extras != null) {
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        adView.loadAd(requestBuilder.build())
        return adView
    }

} // AdmobBannerFactory
