/*
 * Web ad view that attaches its container and then signals the callback, attached first, then
 * ready.
 */
package app.playback

import android.content.Context

class HtmlAdView(
    context: Context?,
    html: String,
    callback: WebViewCallback,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker
) : BaseWebView(context, html, callback, baseUrl, nativeBridgeCommand, eventTracker, AdLoadRunnable) {

    init {
        // Added before the callbacks run, so listeners see it in the hierarchy.
        addView(webViewContainer)
        callback.onViewAttached()
        callback.onViewReady()
    }
}
