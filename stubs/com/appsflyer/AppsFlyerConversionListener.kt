// Stand-in for the AppsFlyer SDK (attribution service, not served here): the conversion callback type.
package com.appsflyer

/**
 * Declares none of the SDK's conversion callbacks.
 */
interface AppsFlyerConversionListener
