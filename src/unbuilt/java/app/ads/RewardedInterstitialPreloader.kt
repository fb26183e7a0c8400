/*
 * Loads an AdMob rewarded interstitial for a placement key: it picks the first active configured
 * unit, marks the key as loading and routes results through AdLoadFallback, which also receives
 * the unit list. Only the AdMob network is handled here; any other network reports that the ad was
 * not configured.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.admob.AdmobRewardedInterstitialListener
import app.ads.admob.AdmobRewardedUnit
import app.ads.base.RewardedAdCallback
import app.ads.config.AdConfigWrapper
import app.ads.config.AdUnit
import app.ads.setup.ConfigManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

internal class RewardedInterstitialPreloader(context: Context) {
    val configHolder: AdConfigWrapper = AdConfigHelper.getInstance(context)

    val adPools = HashMap<String?, Any?>()
    val loadingKeys = LinkedHashSet<String>()

    fun loadRewarded(activity: Activity, key: String, units: List<AdUnit>?, callback: RewardedAdCallback?) {
        if (units.isNullOrEmpty()) {
            callback?.onError("Ad was not configured")
            return
        }

        var activeUnit: AdUnit? = null
        for (unit in units) {
            if (unit.isActive) {
                activeUnit = unit
                break
            }
        }
        if (activeUnit == null) {
            callback?.onError("Ad was not configured")
            return
        }

        var ad: AdmobRewardedUnit? = null
        val unitId: String = activeUnit.unitId
        when (LazyFactory.from(activeUnit.network)) {
            LazyFactory.ADMOB -> ad =
                if (ConfigManager.config!!.isTestMode) AdmobRewardedUnit("ca-app-pub-3940256099942544/5354046379") else AdmobRewardedUnit(
                    unitId
                )

            else -> {}
        }
        if (ad == null) {
            callback?.onError("Ad was not configured")
            return
        }

        // Unlike InterstitialPreloader, loading here is tracked by placement key, not unit key.
        if (!loadingKeys.contains(key)) {
            loadingKeys.add(key)
            Log.d("TAG::", "loadAdsByUnitKey: add $key to loading queue")
        }
        val listener = AdLoadFallback(
            callback,
            units,
            activeUnit,
            this,
            activity,
            key
        )

        // A blocked unit id fails through the fallback listener rather than the caller's callback,
        // after the key has already been marked as loading.
        val unitBlocker = AdUnitBlocker.instance
        if (unitBlocker != null && unitBlocker.isBlocked(ad.adUnitId)) {
            Log.d(TAG, "AdmobRewardInterstitialAds ad blocked: " + ad.adUnitId)
            listener.onError("Unit " + ad.adUnitId + " has blocked")
            return
        } else Log.d(TAG, "AdmobRewardInterstitialAds load: " + ad.adUnitId)

        // Each load builds a new default AdRequest, and AdmobRewardedInterstitialListener wraps
        // both the unit and the fallback listener.
        val request: AdRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            activity,
            ad.adUnitId,
            request,
            AdmobRewardedInterstitialListener(ad, listener, activity)
        )
    }

    private companion object {
        private const val TAG = "TAG::"
    }
}
