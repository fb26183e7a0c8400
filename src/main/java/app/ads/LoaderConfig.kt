/*
 * Holds load settings for a context, with a 5 second timeout and no retries by default.
 */
package app.ads

import android.content.Context

class LoaderConfig(val context:Context) {
    var timeoutSeconds: Float = 5f
    var retryCount: Int = 0
}
