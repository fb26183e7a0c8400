// Stand-in for the AppMetrica SDK (analytics service, not served here): activation sends nothing.
package io.appmetrica.analytics

import android.content.Context

object AppMetrica {
    /**
     * Starts nothing, unlike AppMetrica's activation.
     */
    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {}
}
