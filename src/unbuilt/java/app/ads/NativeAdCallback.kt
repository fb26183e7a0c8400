/*
 * Handles a native-ad load result: loadAd retries with a delay or falls through to the remaining
 * units, and notifyLoaded forwards a loaded ad to the listener.
 */
package app.ads

import adloader.AdLoader2
import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import config.AdConfigWrapper
import config.AdUnit
import host.AdHostActivity
import app.playback.CoroutineLauncher
import provider.NativeAdProvider

class NativeAdCallback(
    private val listener: ResultCallback?,
    private val placementKey: String,
    private val context: Context,
    private val loader: AdLoader2,
    private val adList: MutableList<AdUnit>,
    private val adUnit: AdUnit,
) {
    fun loadAd() {
        context.let { context ->
            val activity = context as AdHostActivity?
            with(loader) {
                val delay = (configSource as AdConfigWrapper).getConfig()?.settings?.retryDelay ?: 0

                // A positive retryDelay starts DelayedLoadCoroutine in the activity's
                // lifecycleScope. With none, this unit is removed from adList and loading
                // continues at once with the units that are left.
                when {
                    delay > 0 -> activity
                        ?.also {
                            CoroutineLauncher.launch(
                                    it.lifecycleScope, null, 0,
                                    DelayedLoadCoroutine(delay, adList, adUnit, this, context, placementKey, listener, null),
                                    3
                            )
                        }
                    else -> adList.apply {
                            remove(adUnit)
                            loadWithUnits(context, placementKey, this, listener)
                        }
                }
            }
        }
    }

    fun notifyLoaded(view: NativeAdProvider) {
        listener?.onSuccess(view)
        Log.d("TAG::", "loadNativeInternal: $placementKey onSuccess")
    }
}
