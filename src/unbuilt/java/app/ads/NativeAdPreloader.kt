/*
 * Loads and caches ad views by ad-unit key for named placements. load() resolves the placement
 * from the current config and returns a cached view at once if there is one. It refuses a second
 * load for a key that is already loading; otherwise it passes a copy of the configured units to
 * loadFromList. loadFromList tries the units in order, and NativePlacementCallback either stores
 * the view or drops the unit and tries again.
 */
package app.ads

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.AdViewCallback
import config.AdConfigWrapper
import config.AdUnit
import app.openad.AdProviderResolver

class NativeAdPreloader(context: Context) {

    val config: AdConfigWrapper = getInstance(context)
    /**
     * Views are keyed by ad-unit key, not by placement key, so placements that share a unit also
     * share one cached view.
     */
    val views = HashMap<String, View>()
    /**
     * Keys with a load in flight. They are added in load() and removed on success, on a unit
     * failure, or when no enabled unit is left.
     */
    val loadingKeys = LinkedHashSet<String>()

    fun load(
        activity: FragmentActivity,
        callback: AdViewCallback?,
        placementKey: String,
    ) {

        val configs = config.currentConfig()
        val placement = configs?.placements?.get(placementKey)
        val enabled = placement?.enabled ?: false
        val adUnitKey = placement?.adUnitKey.orEmpty()

        if (!enabled || adUnitKey.isEmpty()) {
            callback?.onAdFailed()
            return
        }
        val latest = config.currentConfig()
        if (!config.isEnabled() || latest == null) {
            callback?.onAdFailed()
            return
        }

        if (views.containsKey(adUnitKey)) {
            val cached = views[adUnitKey]
            if (cached != null) {
                callback?.onAdReady(cached)
                return
            }
        }

        val units = if (adUnitKey.isNotEmpty()) {
            latest.adUnits?.takeIf { it.containsKey(adUnitKey) }?.let { it[adUnitKey]!! }
        } else {
            null
        }
        // The units are copied so that removals during fallback never change the list held in the
        // config.
        val pendingList = ArrayList<AdUnit>()
        pendingList.addAll(units ?: emptyList())
        if (pendingList.isEmpty() || pendingList.none { it.enabled }) {
            callback?.onAdFailed()
        } else {
            if (loadingKeys.contains(adUnitKey)) {
                callback?.onAdFailed()
                return
            }
            loadingKeys.add(adUnitKey)

            this.loadFromList(
                activity,
                placementKey,
                adUnitKey,
                pendingList,
                callback
            )
        }
    }

    fun loadFromList(
        context: Context,
        placementKey: String,
        adUnitKey: String,
        fallbackList: MutableList<AdUnit>,
        callback: AdViewCallback?
    ) {
        // Disabled units stay in the list but are skipped on each pass.
        val unit = fallbackList.firstOrNull { it.enabled }

        if (unit == null) {
            loadingKeys.remove(adUnitKey)

            callback?.onAdFailed()

            return
        }

        val bannerFactory =
            if (AdProviderResolver.resolve(unit.network) == AdError.ADMOB) createAdRequest(
                unit
            ) else null

        // Units whose network does not resolve to ADMOB get no request factory. They are removed
        // and the next unit is tried, with one recursion for each skipped unit.
        if (bannerFactory == null) {
            fallbackList.remove(unit)
            loadFromList(context, placementKey, adUnitKey, fallbackList, callback)
            return
        }
        val position = unit.position
        // A unit at "top" with collapsible true passes "top". A unit at "middle", or one that is
        // not collapsible, passes null.
        val collapsible = if ((position == "top" || position == "bottom") && unit.collapsible) {
            position
        } else {
            null
        }

        bannerFactory.load(context, NativePlacementCallback(callback, this, adUnitKey, fallbackList, unit, context, placementKey), collapsible)
    }

}
