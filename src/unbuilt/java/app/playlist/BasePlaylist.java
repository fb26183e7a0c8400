package app.playlist;

import java.util.Collections;
import java.util.List;

import manifest.FilterableManifest;

public abstract class BasePlaylist implements FilterableManifest {
    public final boolean isLive;
    public final String playlistUrl;
    public final List streamKeys;

    /**
     * The stream key list is wrapped read-only, not copied; a null list throws.
     */
    public BasePlaylist(String playlistUrl, List list, boolean isLive) {
        this.playlistUrl = playlistUrl;
        this.streamKeys = Collections.unmodifiableList(list);
        this.isLive = isLive;
    }
}
