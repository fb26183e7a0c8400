/*
 * Loads the app-open ad for a placement. The config and AppOpenManager are fetched lazily, so
 * neither is touched before the first load.
 */
package app.ads

import android.app.Application
import app.openad.AppOpenManager
import config.AdConfigWrapper
import splash.SplashDelayRunnable

class OpenAdLoader(application: Application) {

    val configLazy: Lazy<AdConfigWrapper>

    val admobLazy: Lazy<AppOpenManager>

    companion object {
        @JvmField
        var instance: OpenAdLoader? = null
    }

    init {
        configLazy = lazy { AdConfigHelper.getInstance(application) }
        admobLazy = lazy { AppOpenManager.instance!! }
    }

    fun loadAppOpenAd(placementKey: String, callback: SplashDelayRunnable?) {
        val adConfig = configLazy.value.getConfig()
        val placementConfig = adConfig?.placements?.get(placementKey)
        val adEnabled = placementConfig?.enabled ?: false
        val unitKey = placementConfig?.unitKey ?: ""
        val unitConfig = configLazy.value.getConfig()
        // Takes the first enabled unit under the placement's unitKey, and only when ads are
        // enabled; a missing unitKey becomes an empty key.
        val adUnit = if (unitConfig != null && configLazy.value.isAdsEnabled()) {
            unitConfig.adUnits?.get(unitKey)?.firstOrNull { it.enabled }
        } else {
            null
        }
        // Only an enabled placement whose unit is on the admob network loads; every other case
        // reports the same error to the callback.
        if (adEnabled && adUnit != null) {
            if (adUnit.network == "admob") {
                admobLazy.value.loadAd(unitKey, callback)
            } else {
                callback?.onError(NullPointerException("Load open error, open ads does not configured"))
            }
        } else {
            callback?.onError(NullPointerException("Load open error, open ads does not configured"))
        }
    }
}
