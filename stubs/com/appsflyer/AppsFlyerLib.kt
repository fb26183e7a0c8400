// Stand-in for the AppsFlyer SDK (attribution service, not served here): it records nothing and sends nothing.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = this

    /**
     * Sends no launch event, unlike the SDK.
     */
    fun start(context: Context) {}

    fun setDebugLog(enabled: Boolean) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
