/*
 * Runs in a coroutine and changes units in place, so the caller's list loses failedUnit for later
 * attempts too, and repeated failures shrink it one unit at a time.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.banner.AdScreenLoader
import app.callbacks.AdViewCallback
import app.config.AdUnit
import kotlinx.coroutines.delay

// Waits, then loads the banner again without the unit that failed
suspend fun retryBannerLoad(
    retryDelay: Int,
    units: MutableList<AdUnit>,
    failedUnit: AdUnit,
    loader: AdScreenLoader,
    activity: Activity,
    placementKey: String,
    adPlacement: String,
    container: ViewGroup,
    callback: AdViewCallback?
) {
    // The wait is retryDelay added to the value of dl.e_2.b.c(), and delay treats the sum as
    // milliseconds.
    val delayMillis =
        dl.e_2.b.c() + retryDelay
    delay(delayMillis.toLong())
    // remove drops only the first equal entry; if failedUnit is not in the list, the same units
    // are loaded again.
    units.remove(failedUnit)
    loader.loadUnits(
        activity,
        placementKey,
        adPlacement,
        units,
        container,
        callback
    )
}
