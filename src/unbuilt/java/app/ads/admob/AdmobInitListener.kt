/*
 * Receives the SDK's initialization result, logs the name, description and latency of each
 * adapter, then runs the caller's callback. The callback is kept as a Runnable, so InitCallback
 * must be a Runnable type.
 */
package app.ads.admob

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import app.ads.InitCallback

class AdmobInitListener(callback: InitCallback?) : OnInitializationCompleteListener {

    private val onComplete: Runnable? = callback

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // The key comes from the same map's key set, so the lookup finds a status.
            val status = statusMap[adapterClass]!!
            Log.d(
                "TAG::",
                String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass,
                    status.description,
                    status.latency
                )
            )
        }
        // This runs after all adapters have been logged. A null callback is skipped.
        this.onComplete?.run()
    }
} // AdmobInitListener
