/*
 * Handles one ad unit's load result while InterstitialPreloader works through a list of pending
 * units. Success goes straight to the outer listener. Failure removes this unit from the shared
 * pending list and asks the preloader to try the units that remain, after a configured retry delay
 * if there is one.
 */
package app.ads

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import callbacks.ErrorCallback
import callbacks.InterstitialAdProvider
import config.AdUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivityAdLoadListener(private val listener: ErrorCallback?, private val activity: Activity, private val preloader: InterstitialPreloader, private val pending: MutableList<AdUnit>, private val unit: AdUnit, private val placementKey: String) : ErrorCallback {
    override fun onAdFailedToLoad(message: String?) {
        val host = activity as? i.m_2
        val config = preloader.configHolder.currentConfig()
        val delayMillis = config?.common?.retryDelay ?: 0

        // A positive delay needs the activity to cast to i.m_2 for its lifecycleScope; if the cast
        // fails, this method starts no retry.
        if (delayMillis > 0) {
            if (host != null) {
                // Retry the next unit after the configured delay
                host.lifecycleScope.launch {
                    // The wait is the configured retryDelay plus whatever dl.e_2.b.c() returns.
                    delay((dl.e_2.b.c() + delayMillis).toLong())
                    pending.remove(unit)
                    preloader.loadUnits(activity, placementKey, pending, listener)
                }
            }
        } else {
            pending.remove(unit)
            preloader.loadUnits(activity, placementKey, pending, listener)
        }
    }

    override fun onAdLoaded(ad: InterstitialAdProvider?) {
        // On success the listener must be non-null.
        listener!!.onAdLoaded(ad)
    }
}
