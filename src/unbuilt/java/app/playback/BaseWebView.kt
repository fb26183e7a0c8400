/*
 * Base for web views that passes every argument to BaseWebViewContainer, adding a BridgeFactory
 * built from the bridge command and a pool.
 */
package app.playback

import android.content.Context
import app.common.IntArrayPool

abstract class BaseWebView(
    context: Context?,
    html: String,
    callback: WebViewCallback,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker,
    runnableProvider: ((Context) -> Any)?
) : BaseWebViewContainer(context, html, callback, baseUrl, eventTracker, runnableProvider,
    BridgeFactory(0, nativeBridgeCommand, IntArrayPool(11))
)
