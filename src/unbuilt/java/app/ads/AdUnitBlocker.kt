package app.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * Ad unit blocking system for AdMob
 * - Tracks repeated load failures (NO_FILL, INVALID_REQUEST)
 * - Auto-blocks unit after attemptLoadLimit failures
 * - Resets block list on user exit
 */
class AdUnitBlocker(
    val application: Application
): Application.ActivityLifecycleCallbacks, androidx.lifecycle.u_2 {

    companion object {
        var instance: AdUnitBlocker? = null
        val helper = AdConfigHelper(0, 0)
    }

    // ===== State =====

    private val blockedUnitIds = mutableSetOf<String>()
    /**
     * Failure counts per unit id; they persist until the launcher activity is destroyed.
     */
    private val blockCounts = mutableMapOf<String, Int>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Check if unit is blocked due to repeated load failures
     */
    fun isBlocked(unitId: String): Boolean {
        // An empty id is never treated as blocked.
        if (unitId.isEmpty()) {
            return false
        }
        return blockedUnitIds.contains(unitId)
    }

    /**
     * Record a load failure for a unit
     * Auto-blocks unit after attemptLoadLimit failures
     */
    fun recordLoadFailure(unitId: String, error: LoadAdError) {
        // Only track NO_FILL and INVALID_REQUEST errors
        if (error.code == AdRequest.ERROR_CODE_NO_FILL || error.code == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            // Only these two error codes count toward the limit; other failures leave the count
            // unchanged.
            val count = blockCounts.getOrDefault(unitId, 0) + 1
            blockCounts[unitId] = count

            // With no config or a limit of -1, failures are counted but a unit is never blocked.
            val attemptLimit = AdConfigHelper.getInstance(application).getConfig()?.config?.attemptLoadLimit ?: -1

            // With a limit of 3, the third counted failure blocks the unit; a limit of 0 or less
            // blocks on the first.
            if (attemptLimit != -1 && count >= attemptLimit) {
                // add returns false for a unit that is already blocked, so the log runs once per
                // block.
                if (blockedUnitIds.add(unitId)) {
                    Log.d("TAGZ::", "AdMobUnitIdBlocker add $unitId to blockedUnitIds size ${blockedUnitIds.size}")
                }
            }
        }
    }

    // ===== Activity Lifecycle =====

    /**
     * Reset on user exit (LAUNCHER activity destroyed)
     */
    override fun onActivityDestroyed(activity: Activity) {
        val intent = activity.intent
        // Only the MAIN and LAUNCHER entry activity resets state; destroying other activities
        // keeps the block list.
        val isLauncher = Intent.ACTION_MAIN == intent.action &&
                intent.categories != null &&
                intent.categories.contains(Intent.CATEGORY_LAUNCHER)

        if (isLauncher) {

            Log.d("TAGZ::", "AdMobUnitIdBlocker reset")
            blockedUnitIds.clear()
            blockCounts.clear()
        }
    }

    // Unused lifecycle methods
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
