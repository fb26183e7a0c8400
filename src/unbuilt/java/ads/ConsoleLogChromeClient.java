/*
 * Forwards each JavaScript console message from a web view to the debug log, together with its
 * line number.
 */
package ads;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import logging.DebugLogger;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLogger.log(null, "BannerWebView$MyWebChromeClient: JS console message "
                + consoleMessage.message() + " at line "
                + consoleMessage.lineNumber());
        // Returning false leaves the default console handling in place.
        return false;
    }
}
