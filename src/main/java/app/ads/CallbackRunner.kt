/*
 * Wraps an optional Runnable and runs it on run(); mode decides how a null callback is handled and
 * whether a log line comes first.
 */
package app.ads

import android.util.Log

class CallbackRunner(val callback: Runnable?, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                callback?.run()
            }


            1 -> {
                // Every mode except 0 assumes a callback is present, so a null one throws
                // NullPointerException here.
                callback!!.run()
            }


            2 -> {
                Log.d("TAG::", "initMobileAds success: ")
                callback!!.run()
            }


            else -> {
                callback!!.run()
            }
        }
    }

}
