package app.playlist;

import java.util.Collections;
import java.util.List;

import manifest.FilterableManifest;

public abstract class BasePlaylist implements FilterableManifest {
    public final boolean isLive;
    public final String playlistUrl;
    public final List tags;

    /**
     * The tag list is wrapped read-only, not copied; a null list throws.
     */
    public BasePlaylist(String playlistUrl, List tags, boolean isLive) {
        this.playlistUrl = playlistUrl;
        this.tags = Collections.unmodifiableList(tags);
        this.isLive = isLive;
    }
}
