/*
 * Turns one optional Runnable into a callback for load, show and unit events. Success, failure,
 * load, dismissal, show error and show failure all run it, onAdShowed does nothing, and a null
 * runnable makes every method a no-op.
 */
package app.ads

import app.ads.admob.AdmobRewardedUnit
import callback.AdData
import callback.AdLoadCallback
import callback.AdShowCallback

class RunnableCallback(
    private val callback: Runnable?
) :
    UnitCallback,
    AdShowCallback,
    AdLoadCallback<AdData> {
    override fun onSuccess(data: AdData) {
        callback?.run()
    }

    override fun onFailed(message: String?) {
        callback?.run()
    }

    override fun onLoaded(ad: AdmobRewardedUnit?) {
        callback?.run()
    }

    override fun onAdDismissed(provider: AdProvider?) {
        callback?.run()
    }

    override fun onShowError(exception: NullPointerException?) {
        callback?.run()
    }

    override fun onShowFailed(message: String?) {
        callback?.run()
    }

    override fun onAdShowed(provider: AdProvider?) {}
}
