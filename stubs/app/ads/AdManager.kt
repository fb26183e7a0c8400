// Stand-in for the in-house ad wrapper (app/ads/AdManager.kt and its ~25 types are left out of the build):
// there are no ads here, so no placement is enabled, banners and native ads are hidden and a full-screen ad
// continues at once.
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.AdDisplayMode
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.veltelix.ads.NativeAdView

class AdManager(context: Context) {
    val consentManager = ConsentManager()
    val nativeAdLoader = NativeAdLoader()
    private val interstitialManager = InterstitialPreloader()

    companion object {
        var instance: AdManager? = null

        fun getInstance(context: Context): AdManager =
            instance ?: AdManager(context.applicationContext).also { instance = it }

        fun isPlacementEnabled(activity: Activity, key: String): Boolean = false

        fun getSplashAdType(activity: Activity): AdDisplayMode? = null
    }

    fun getSplashAdType(activity: Activity): AdDisplayMode? = null

    fun getInterstitialManager(): InterstitialPreloader = interstitialManager

    fun isPlacementReady(placementKey: String): Boolean = false

    fun isConsentObtained(activity: Activity): Boolean {
        val consentStatus = UserMessagingPlatform.getConsentInformation(activity).consentStatus
        return consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    }

    fun attachLifecycleObserver(activity: Activity) {}

    fun clearAdCallback(activity: Activity) {}

    fun onPause(activity: Activity) {}

    fun onResume(activity: Activity) {}

    fun loadBanner(activity: FragmentActivity, container: ViewGroup, placement: String, callback: Any?) {
        container.visibility = View.GONE
    }

    fun showNativeAd(fragment: Fragment, adView: NativeAdView?, placementKey: String) {
        adView?.visibility = View.GONE
    }

    fun showInterstitial(activity: Activity, placement: String, onDismiss: Runnable) {
        onDismiss.run()
    }
}
