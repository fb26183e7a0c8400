/*
 * Gets load errors per URL, with a force flag, and answers with a boolean.
 */
package app.playlist;

import android.net.Uri;

import upstream.LoadErrorInfo;

public interface PlaylistFallbackPolicy {
    boolean onLoadError(Uri url, LoadErrorInfo errorInfo, boolean force);

    void reset();
}
