package app.playlist;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds playlist renditions; every list field is read-only after construction, and EMPTY is one
 * shared instance.
 */
public final class Playlist extends BasePlaylist {
    public static final Playlist EMPTY;
    public final List audioKeys;
    public final androidx.media3.common.b_2 muxedAudioFormat;
    public final List extraKeys;
    public final List closedCaptions;
    public final List variants;
    public final Map metadata;
    public final List subtitleKeys;
    public final List uniqueUris;
    public final List sessionKeyDrmInitData;
    public final List videos;

    public Playlist(String playlistUrl, List tags, List variants, List videos, List audioKeys, List subtitleKeys, List closedCaptions, androidx.media3.common.b_2 muxedAudioFormat, List extraKeys, boolean isLive, Map metadata, List sessionKeyDrmInitData) {
        super(playlistUrl, tags, isLive);
        // uniqueUris keeps first-seen order: variant URLs first, then video, audio, subtitle and
        // closed-caption renditions, each URL once. Variant URLs are added even when null, while
        // addUris skips nulls.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < variants.size(); i++) {
            Uri uri = ((Variant) variants.get(i)).url;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUris(videos, arrayList);
        addUris(audioKeys, arrayList);
        addUris(subtitleKeys, arrayList);
        addUris(closedCaptions, arrayList);
        this.uniqueUris = Collections.unmodifiableList(arrayList);
        this.variants = Collections.unmodifiableList(variants);
        this.videos = Collections.unmodifiableList(videos);
        this.audioKeys = Collections.unmodifiableList(audioKeys);
        this.subtitleKeys = Collections.unmodifiableList(subtitleKeys);
        this.closedCaptions = Collections.unmodifiableList(closedCaptions);
        this.muxedAudioFormat = muxedAudioFormat;
        // A null extraKeys stays null; metadata and sessionKeyDrmInitData must be non-null because
        // unmodifiableMap and unmodifiableList reject null.
        this.extraKeys = extraKeys != null ? Collections.unmodifiableList(extraKeys) : null;
        this.metadata = Collections.unmodifiableMap(metadata);
        this.sessionKeyDrmInitData = Collections.unmodifiableList(sessionKeyDrmInitData);
    }

    /**
     * The contains check makes this quadratic in the number of distinct URLs.
     */
    public static void addUris(List list, ArrayList arrayList) {
        for (int i = 0; i < list.size(); i++) {
            Uri uri = ((Rendition) list.get(i)).url;
            if (!(uri == null || arrayList.contains(uri))) {
                arrayList.add(uri);
            }
        }
    }

    /**
     * Keeps the items of list whose index i has a stream key with groupIndex equal to trackType and
     * streamIndex equal to i, in list order and at most once each. Example: list [A,B,C] with keys
     * (0,2),(0,0) and trackType 0 gives [A,C].
     */
    public static ArrayList filterKeys(int trackType, List list, List list2) {
        ArrayList arrayList = new ArrayList(list2.size());
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            for (int j = 0; j < list2.size(); j++) {
                StreamKey streamKey = (StreamKey) list2.get(j);
                if (streamKey.groupIndex == trackType && streamKey.streamIndex == i) {
                    arrayList.add(obj);
                    break;
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Object copy(List list) {
        // Video and closed-caption lists become empty in the copy; the other three are filtered
        // with track types 0, 1 and 2.
        return new Playlist(playlistUrl, tags, filterKeys(0, variants, list), Collections.emptyList(), filterKeys(1, audioKeys, list), filterKeys(2, subtitleKeys, list), Collections.emptyList(), muxedAudioFormat, extraKeys, isLive, metadata, sessionKeyDrmInitData);
    }

    static {
        EMPTY = new Playlist("", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());
    }
}
