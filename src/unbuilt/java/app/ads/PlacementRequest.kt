/*
 * Presents a placement as an interstitial by opening FullscreenNativeActivity for it, then reports
 * the close when the fragment posts OnFullScreenAdDismiss.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import provider.AdShowCallback
import provider.InterstitialAdProvider

class PlacementRequest(private val context: Context, private val placementKey: String,) : InterstitialAdProvider {

    private var listener: AdShowCallback? = null

    override fun show(activity: Activity, callback: AdShowCallback?) {
        listener = callback
        // EventBus rejects a second registration of the same subscriber, so show must not run
        // again before the dismiss event arrives.
        EventBus.getDefault().register(this)
        with(activity as FragmentActivity) {
            startActivity(Intent(activity, FullscreenNativeActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("BUNDLE_PLACEMENT_KEY", placementKey)
                })
            })
            // Zero resources turn off the transition animation.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Reports itself as loaded at once, because the ad is loaded later, inside the activity.
     */
    override fun register(
        activity: Activity,
        loader: ActivityAdLoadListener,
    ) = this.apply { loader.onAdLoaded(this) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dismiss: OnFullScreenAdDismiss?) {
        if (dismiss == null) return
        // The close is reported as ADMOB; after that, the listener is dropped and the subscription
        // ends.
        listener?.onAdClosed(AdNetwork.ADMOB)
        listener = null
        EventBus.getDefault().unregister(this)
    }
}
