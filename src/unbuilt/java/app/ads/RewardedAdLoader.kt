/*
 * Loads an AdMob rewarded ad for a key by trying one unit from a list per call. Each failure comes
 * back through RewardLoadCallback, which removes that unit from the caller's list in place and
 * calls loadRewardedAd again, until an ad loads or no enabled unit is left.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.admob.AdRequestBuilder
import app.ads.admob.AdmobRewardedListener
import app.ads.admob.LoadedRewardedAd
import app.openad.AdProviderResolver
import callback.RewardAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import config.ConfigManager
import model.AdConfigWrapper
import model.AdUnit
import java.util.HashMap
import java.util.LinkedHashSet

class RewardedAdLoader(context: Context) {
    private val repository: AdConfigWrapper = AdConfigHelper.getInstance(context)
    @JvmField
    val adPools = HashMap<String, Any?>()
    /**
     * Holds keys added by loadRewardedAd, each kept once in insertion order.
     */
    @JvmField
    val loadingKeys: LinkedHashSet<String> = LinkedHashSet()
   fun loadRewardedAd(
       activity: Activity,
       unitKey: String,
       units: MutableList<AdUnit>?,
       callback: RewardAdLoadCallback?
   ) {
       if (units.isNullOrEmpty()) {
           callback?.onFailed("Ad was not configured")
           return
       }
       val activeUnit = units.firstOrNull { it.enable }
       if (activeUnit == null) {
           callback?.onFailed("Ad was not configured")
           return
       }
       // Only ADMOB units get a LoadedRewardedAd; with test ads on, its id is the fixed test id
       // instead of the unit's own.
       val adProvider = if(AdProviderResolver.fromName(
                   activeUnit.network) == AdProvider.ADMOB) {
               LoadedRewardedAd(
                   if (ConfigManager.debugConfig!!.useTestAds) "ca-app-pub-3940256099942544/5224354917" else activeUnit.unitId
               )
           } else null
       if(adProvider == null) {
           callback?.onFailed("Ad was not configured")
           return
       }
        if (!loadingKeys.contains(unitKey)) {
            loadingKeys.add(unitKey)
            Log.d("TAG::", "loadAdsByUnitKey: add $unitKey to loading queue")
        }
        // For example, with units [B, C], a failure on B drops B and retries with [C]; once no
        // enabled unit remains, the caller gets Ad was not configured.
        val callbackWrapper = RewardLoadCallback(callback,units,activeUnit,this,activity,unitKey)
        adProvider.callback = callbackWrapper
       val adUnitId = adProvider.adUnitId
       // A blocked id fails through the wrapper, so the waterfall moves on to the next unit.
       if (AdUnitBlocker.instance?.isBlocked(adUnitId.orEmpty()) == true) {
            Log.d("TAG::", "AdmobRewardAdvertisement ad blocked: " + adUnitId)
            adProvider.callback?.onFailed("Unit " + adUnitId + " has blocked")
            return
        }
        Log.d("TAG::", "AdmobRewardAdvertisement load: " + adUnitId)
       if (adUnitId != null) {
           RewardedAd.load(
               activity,
               adUnitId,
               AdRequestBuilder().build(),
               AdmobRewardedListener(adProvider, activity)
           )
       }
   }
}
