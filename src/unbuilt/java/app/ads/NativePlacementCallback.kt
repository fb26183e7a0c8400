/*
 * Brings one ad unit's result back into NativeAdPreloader. Success forwards the view to the outer
 * listener, caches it under adUnitKey and clears the loading mark. Failure clears the mark,
 * removes this unit from the shared pending list and lets loadFromList try the next one.
 */
package app.ads

import android.content.Context
import android.view.View
import callbacks.AdViewCallback
import config.AdUnit

internal class NativePlacementCallback(
    private val listener: AdViewCallback?,
    private val preloader: NativeAdPreloader,
    private val adUnitKey: String,
    private val pendingList: MutableList<AdUnit>,
    private val item: AdUnit,
    private val context: Context,
    private val placementKey: String
) : AdViewCallback {
    override fun onAdReady(view: View?) {
        listener?.onAdReady(view)
        preloader.views[adUnitKey] = view as View
        preloader.loadingKeys.remove(adUnitKey)
    }

    override fun onAdFailed() {
        preloader.loadingKeys.remove(adUnitKey)
        pendingList.remove(item)
        preloader.loadFromList(context, placementKey, adUnitKey, pendingList, listener)
    }
}
