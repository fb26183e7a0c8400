// Stand-in for the in-house ad wrapper's config holder (app/ads/AdConfigHelper.kt and its AdConfigWrapper are left
// out of the build): the wrapper fetches no ad config here, so there is none unless a run sets one.
package app.ads

import android.content.Context
import config.AdPlacementConfig

class AdConfigHelper {
    var appConfig: AppConfig? = null

    fun getConfig(): AppConfig? = appConfig

    companion object {
        private var instance: AdConfigHelper? = null

        fun getInstance(context: Context): AdConfigHelper =
            instance ?: AdConfigHelper().also { instance = it }
    }
}

/** The wrapper's ad config: its placements by key. */
class AppConfig(val placements: Map<String, AdPlacementConfig>?)
