package app.ads

import android.content.Context
import android.os.Vibrator
import app.openad.AdProviderResolver
import storage.DatabaseRefHolder

/**
 * Builds a context-bound object chosen by type: types 0–6 give the ad, consent and storage helpers
 * listed, and any other value gives the system vibrator service.
 */
class ServiceFactory(private val context: Context, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> InterstitialPreloader(context)
        1 -> NativeAdPreloader(context)
        2 -> ConsentStore(context)
        3 -> RewardedAdLoader(context)
        4 -> AdProviderResolver(context)
        5 -> DatabaseRefHolder(context)
        6 -> RewardedInterstitialPreloader(context)
        else -> context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
