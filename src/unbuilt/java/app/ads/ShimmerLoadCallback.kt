/*
 * Handles the shimmer placeholder during an ad load for AdManager. On success it passes the
 * shimmer to pn.c0_2.P and posts a w_2 runnable built from 12, the fragment and the owner after
 * 2000 ms. On failure it marks the owner initialized, shows the splash ad if a show was already
 * requested, and hides the content group.
 */
package app.ads

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callbacks.AdViewCallback
import com.applovin.impl.sdk.w_2
import com.facebook.shimmer.ShimmerFrameLayout

internal class ShimmerLoadCallback(private val shimmer: ShimmerFrameLayout, private val fragment: Fragment, private val owner: AdManager, private val activity: FragmentActivity, private val contentGroup: ViewGroup) :
    AdViewCallback {

    override fun onAdReady(adView: View?) {
        pn.c0_2.P(shimmer)

        Handler().postDelayed(
            w_2(
                12,
                fragment,
                owner
            ),

            2000L
        )
    }

    override fun onAdFailed() {
        owner.initialized = true

        // ShowOnResumeTask mode 0 sets loading, so the splash shows here only if that request came
        // first.
        if (owner.loading) {
            owner.showSplashAd(activity)
        }

        contentGroup.visibility = View.INVISIBLE
    }

}
