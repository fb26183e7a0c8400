/*
 * Adds delay to the value from dl.e_2.b.c(), passes that sum to v4_2.F, then removes unit from
 * units and reloads the rest with the same key and callback.
 */
package app.ads

import android.content.Context
import loader.AdLoader2
import model.AdUnit
import app.playback.v4_2

suspend inline fun delayedLoad(
    delay: Int,
    units: MutableList<AdUnit>,
    unit: AdUnit,
    loader: AdLoader2,
    context: Context,
    key: String,
    callback: UnitCallback?
) {
    val deadline = dl.e_2.b.c() + delay
    v4_2.F(deadline)
    units.remove(unit)
    loader.load(context, key, units, callback)
}
