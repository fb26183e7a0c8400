/*
 * Loads one AdMob native ad and later binds it into the app's NativeAdView layout. loadAd2 checks
 * the blocker, then builds an AdLoader. That loader hands the native ad to a PaidEventHandler,
 * which is given this object and the callback. AdmobNativeListener receives the failure,
 * impression and load events and sets adSource on this object. bindView does nothing until both
 * the unit id and nativeAd are present. It copies each asset into the app's views and registers
 * those views with the SDK's own NativeAdView.
 */
package app.ads.admob

import android.content.Context
import android.util.Log
import android.view.View
import com.veltelix.ads.NativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import app.ads.AdUnitBlocker
import app.ads.NativeAdCallback
import adapi.NativeAdProvider
import tasks.PaidEventHandler

class AdmobNativeAd(val adUnitId: String?) : NativeAdProvider {

    var nativeAd: NativeAd? = null
    var adSource: AdProviderResolver? = null

    override fun loadAd2(context: Context, callback: NativeAdCallback): NativeAdProvider {
        val blocker = AdUnitBlocker.instance
        val unitId = adUnitId
        // A null unit id is checked against the blocker as the empty string. A blocked unit
        // reports failure synchronously.
        if (blocker != null && blocker.isBlocked(unitId ?: "")) {
            callback.onFailed()
            Log.d("TAG::", "AdmobNativeAdvertisement Unit $unitId has blocked")
            return this
        }
        Log.d("TAG::", "AdmobNativeAdvertisement load: $unitId")
        // With a null id, nothing is requested and the callback is never told.
        if (unitId != null) {
            val listener = AdmobNativeListener(context, callback, this)
            AdLoader.Builder(context, unitId)
                .forNativeAd(PaidEventHandler(26, this, callback))
                .withAdListener(listener)
                .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(1).build())
                .build()
                .loadAd(AdmobRequestBuilder().build())
        }
        return this
    }

    override fun bindView(view: NativeAdView) {
        // Any exception while binding is printed and swallowed, so the view may be left partly
        // filled.
        try {
            val unitId = this.adUnitId
            val nativeAd = this.nativeAd
            if (unitId != null && nativeAd != null) {
                // The layout is prepared and this provider attached before the child views below
                // are read from the view.
                view.prepareLayout(view, this)
                view.attachAd(this)

                // The layout must contain the SDK's NativeAdView under the id native_ad_view.
                // Otherwise the cast throws and the catch below swallows the error.
                val adView = view.findViewById<View>(R.id.native_ad_view) as com.google.android.gms.ads.nativead.NativeAdView
                // These assignments register the app's child views with the SDK view so it can
                // attribute clicks and impressions on them.
                adView.mediaView = view.mediaView
                adView.headlineView = view.headlineView
                adView.bodyView = view.bodyView
                adView.callToActionView = view.callToActionView
                adView.iconView = view.iconView
                adView.priceView = view.priceView
                adView.starRatingView = view.starRatingView
                adView.storeView = view.storeView
                // The advertiser is mapped to the store view because the code below shows the
                // advertiser text there when there is no store.
                adView.advertiserView = view.storeView

                view.headlineView?.text = nativeAd.headline
                val mediaContent = nativeAd.mediaContent
                if (mediaContent != null) {
                    view.mediaView?.mediaContent = mediaContent
                }

                if (nativeAd.body == null) {
                    // INVISIBLE keeps the space in the layout. A missing icon instead uses GONE
                    // and collapses.
                    view.bodyView?.visibility = View.INVISIBLE
                } else {
                    view.bodyView?.visibility = View.VISIBLE
                    view.bodyView?.text = nativeAd.body
                }

                if (nativeAd.callToAction == null) {
                    view.callToActionView?.visibility = View.INVISIBLE
                } else {
                    view.callToActionView?.visibility = View.VISIBLE
                    view.callToActionView?.text = nativeAd.callToAction
                }

                if (nativeAd.icon == null) {
                    view.iconView?.visibility = View.GONE
                } else {
                    view.iconView?.setImageDrawable(nativeAd.icon?.drawable)
                    view.iconView?.visibility = View.VISIBLE
                }

                if (nativeAd.price == null) {
                    view.priceView?.visibility = View.INVISIBLE
                } else {
                    view.priceView?.visibility = View.VISIBLE
                    view.priceView?.text = nativeAd.price
                }

                // The store name takes priority over the advertiser. If neither is present, the
                // view is hidden.
                if (nativeAd.store != null) {
                    view.storeView?.visibility = View.VISIBLE
                    view.storeView?.text = nativeAd.store
                } else if (nativeAd.advertiser != null) {
                    view.storeView?.text = nativeAd.advertiser
                    view.storeView?.visibility = View.VISIBLE
                } else {
                    view.storeView?.visibility = View.INVISIBLE
                }

                if (nativeAd.starRating == null) {
                    view.starRatingView?.visibility = View.INVISIBLE
                } else {
                    // The rating comes as a Double and is converted to a float for the rating
                    // view.
                    view.starRatingView?.rating = nativeAd.starRating!!.toFloat()
                    view.starRatingView?.visibility = View.VISIBLE
                }

                // The ad is set last, after every asset view is filled and registered.
                adView.setNativeAd(nativeAd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

} // AdmobNativeAd
