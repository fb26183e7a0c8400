/*
 * A callback that page JavaScript can invoke through a WebView bridge, passing three nullable
 * strings.
 */
package ads;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

public interface JsMessageListener {

    @JavascriptInterface
    void sendMessage(@Nullable String description, @Nullable String json, @Nullable String uuid);
}
