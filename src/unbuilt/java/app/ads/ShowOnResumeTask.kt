/*
 * Shows the splash ad through AdManager once both sides are ready. Mode 0 first records that a
 * show is wanted. Either mode shows the ad now only if the owner is already initialized.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity

class ShowOnResumeTask(private val owner: AdManager, activity: FragmentActivity, private val mode: Int) :
    Runnable {

    private val hostActivity: Activity = activity

    override fun run() {
        when (mode) {
            0 -> {
                // If the owner is not initialized yet, ShimmerLoadCallback.onAdFailed sees this
                // flag and shows the splash ad later.
                owner.loading = true

                if (owner.initialized) {
                    owner.showSplashAd(hostActivity)
                }
            }

            else -> {
                if (owner.initialized) {
                    owner.showSplashAd(hostActivity)
                }
            }
        }
    }

}
