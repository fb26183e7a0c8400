/*
 * Routes many unrelated callback, codec and factory interfaces through one object, where the
 * integer type picks the branch each method runs. fromBundle and parseBundle rebuild
 * media-playback values such as ad groups, formats, DRM schemes, clipping ranges, subtitle cues
 * and track groups from Android Bundles. They read each key with a default, and fall back to empty
 * arrays or DEFAULT constants when a nested bundle or list is absent. parseJson reads report
 * records such as binary images, rollout templates, native libraries and thread stacks from a
 * JsonReader, and throws with the names of any required fields left unset. The type is fixed at
 * construction and is the only field, so branches that need another decoder build a new instance
 * with a different type.
 */
package app.bundle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.StreamKey;
import androidx.media3.common.text.Cue;

import ads.Playlist;
import ads.Segment;

import app.adapters.TaggedPair;
import app.adapters.BundleUtil;
import app.bundle.codec.Codec;
import app.bundle.codec.TypeCodecs;
import app.bundle.codec.TypeDispatchCodec;

import bundling.BundleListMapper;

import callbacks.Invoker;

import camera.SourceWrapper;

import capture.Mapper;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.RegularImmutableList;
import com.google.common.collect.RegularImmutableMap;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentProvider;

import core.Checks;
import core.Source;

import events.Node;
import events.Visitor;

import filters.Filter;

import function.Transform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import listeners.ListenerEvent;
import listeners.ListenerHost;

import media.AdGroup;
import media.AdPlaybackState;
import media.BaseParam;
import media.Bundleable;
import media.ClippingBuilder;
import media.ClippingConfiguration;
import media.ColorInfo;
import media.ConfigFactory;
import media.DrmScheme;
import media.DrmSchemeBuilder;
import media.Flags;
import media.FormatBuilder;
import media.MediaId;
import media.MediaIdBuilder;
import media.MediaItemSpec;
import media.MediaSource;
import media.Playback;
import media.PlaybackFlags;
import media.SessionSettings;
import media.SessionState;
import media.StreamKeyConverter;

import player.BundleCreator;
import player.Element;
import player.ParsedBundle;

import primitives.IntArrayAsList;

import registry.Listener;

import report.BinaryImage;
import report.NativeLibrary;
import report.RolloutVariant;
import report.StackFrames;
import report.TemplateBuilder;

import selection.FrameRange;
import selection.FrameSequence;

import source.Group;
import source.GroupSet;
import source.Holder;

import tasks.Action;
import tasks.Releaser;

import text.CueBuilder;

import util.DefinitionHelper;

import video.Crop;
import video.Scaling;

/**
 * One class whose behaviour depends on the type value. Each interface method switches on type, so
 * a given instance is only meaningful for the methods and type values its callers pair it with.
 */
public final class BundleDispatcher implements Evaluator, Releaser, BundleCreator, ComponentProvider, Invoker, Filter, Listener, Visitor, Codec, Transform, Mapper, ConfigFactory, Action {

    /* Selects which variant of each implemented method runs. */
    public final int type;

    /**
     * Fixes the branch selector; nothing else is initialised, and the type cannot change
     * afterwards.
     */
    public BundleDispatcher(int type) {
        this.type = type;
    }

    /**
     * Stores only the type; the host argument is not kept in any field.
     */
    public BundleDispatcher(ListenerHost host, int type) {
        this.type = type;
    }

    /**
     * Treats the argument as a Holder and releases its resource; a null or non-Holder argument
     * fails on the cast or the field access.
     */
    @Override
    public void accept(Object holder) {
        ((Holder) holder).resource.release();
    }

    /**
     * Returns false for every combination of the five arguments, whatever the type.
     */
    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    /**
     * Decodes a Bundle into a media value chosen by type: 14 ad playback state, 15 ad group, 17
     * color info, 20 format, 21 playback flags, 22 session state, 23 media source, 24 clipping, 25
     * DRM scheme, 26 playback speeds, 27 media item spec, 28 stream key. Any other type builds a
     * MediaId.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 14: {
                // A missing ad-group list yields zero groups rather than null, so later code can
                // index the array without a null check.
                ArrayList adGroupBundles = bundle.getParcelableArrayList(AdPlaybackState.FIELD_AD_GROUPS);
                AdGroup[] adGroups;
                if (adGroupBundles == null) {
                    adGroups = new AdGroup[0];
                } else {
                    adGroups = new AdGroup[adGroupBundles.size()];
                    for (int i = 0; i < adGroupBundles.size(); i++) {
                        // Each entry is itself a Bundle and is decoded by AdGroup's creator in
                        // list order, so group i of the result matches entry i of the list.
                        adGroups[i] = (AdGroup) AdGroup.BUNDLE_CREATOR.fromBundle((Bundle) adGroupBundles.get(i));
                    }
                }
                // Absent keys fall back to a resume position of 0, an unset content duration
                // (C.TIME_UNSET) and no removed groups. The leading null goes to the first
                // constructor argument.
                long adResumePositionUs = bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION_US, 0L);
                long contentDurationUs = bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION_US, C.TIME_UNSET);
                int removedAdGroupCount = bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 0);
                return new AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
            }
            case 15: {
                // Bundle getters without a default return 0 or false for absent keys, so a bundle
                // missing the time, counts or resume offset yields zeros here rather than failing.
                long timeUs = bundle.getLong(AdGroup.KEY_TIME);
                int count = bundle.getInt(AdGroup.FIELD_COUNT);
                int originalCount = bundle.getInt(AdGroup.FIELD_ORIGINAL_COUNT);
                ArrayList uriList = bundle.getParcelableArrayList(AdGroup.FIELD_URIS);
                int[] states = bundle.getIntArray(AdGroup.FIELD_STATES);
                long[] durationsUs = bundle.getLongArray(AdGroup.FIELD_DURATIONS_US);
                // Absent state, URI and duration arrays become empty arrays of the matching type.
                // The URI list is turned into a Uri array in list order.
                return new AdGroup(timeUs, count, originalCount, states == null ? new int[0] : states, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), durationsUs == null ? new long[0] : durationsUs, bundle.getLong(AdGroup.FIELD_CONTENT_RESUME_OFFSET_US), bundle.getBoolean(AdGroup.FIELD_HAS_PLAYED_AD_BEFORE_START));
            }
            case 17:
                // Every integer colour field defaults to -1 when missing; the HDR static info byte
                // array stays null when absent.
                return new ColorInfo(bundle.getInt(ColorInfo.FIELD_COLOR_SPACE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_RANGE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_TRANSFER, -1), bundle.getByteArray(ColorInfo.FIELD_HDR_STATIC_INFO), bundle.getInt(ColorInfo.FIELD_LUMA_BIT_DEPTH, -1), bundle.getInt(ColorInfo.FIELD_CHROMA_BIT_DEPTH, -1));
            case 20: {
                FormatBuilder formatBuilder = new FormatBuilder();
                // The class loader is set before any parcelable is read, so the Metadata and
                // DrmInitData entries below are unmarshalled with the loader of BundleUtil's
                // class.
                if (bundle != null) {
                    ClassLoader classLoader = BundleUtil.class.getClassLoader();
                    bundle.setClassLoader(classLoader);
                }
                // Each field below uses the matching value of Format.DEFAULT when its key is
                // absent, so an empty bundle rebuilds a format equal field by field to the
                // default. Exceptions are drmInitData and projectionData, which stay null, and
                // colorInfo, which is left unset.
                Format defaults = Format.DEFAULT;
                String id = bundle.getString(Format.FIELD_ID);
                formatBuilder.id = id == null ? defaults.id : id;
                String label = bundle.getString(Format.FIELD_LABEL);
                formatBuilder.label = label == null ? defaults.label : label;
                String language = bundle.getString(Format.FIELD_LANGUAGE);
                formatBuilder.language = language == null ? defaults.language : language;
                formatBuilder.selectionFlags = bundle.getInt(Format.FIELD_SELECTION_FLAGS, defaults.selectionFlags);
                formatBuilder.roleFlags = bundle.getInt(Format.FIELD_ROLE_FLAGS, defaults.roleFlags);
                formatBuilder.averageBitrate = bundle.getInt(Format.FIELD_AVERAGE_BITRATE, defaults.averageBitrate);
                formatBuilder.peakBitrate = bundle.getInt(Format.FIELD_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(Format.FIELD_CODECS);
                formatBuilder.codecs = codecs == null ? defaults.codecs : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.FIELD_METADATA);
                formatBuilder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMimeType = bundle.getString(Format.FIELD_CONTAINER_MIME_TYPE);
                formatBuilder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(Format.FIELD_SAMPLE_MIME_TYPE);
                formatBuilder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                formatBuilder.maxInputSize = bundle.getInt(Format.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize);
                // Initialisation data is stored under one key per index. Reading stops at the
                // first index with no entry: with entries at 0 and 1 and none at 2 the list has
                // two items, and an entry at 3 after a gap at 2 is never read.
                ArrayList initializationData = new ArrayList<>();
                int index = 0;
                while (true) {
                    byte[] byteArray = bundle.getByteArray(Format.keyForInitializationData(index));
                    if (byteArray == null) {
                        break;
                    }
                    initializationData.add(byteArray);
                    index++;
                }
                formatBuilder.initializationData = initializationData;
                formatBuilder.drmInitData = (DrmInitData) bundle.getParcelable(Format.FIELD_DRM_INIT_DATA);
                formatBuilder.subsampleOffsetUs = bundle.getLong(Format.FIELD_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                formatBuilder.width = bundle.getInt(Format.FIELD_WIDTH, defaults.width);
                formatBuilder.height = bundle.getInt(Format.FIELD_HEIGHT, defaults.height);
                formatBuilder.frameRate = bundle.getFloat(Format.FIELD_FRAME_RATE, defaults.frameRate);
                formatBuilder.rotationDegrees = bundle.getInt(Format.FIELD_ROTATION_DEGREES, defaults.rotationDegrees);
                formatBuilder.pixelWidthHeightRatio = bundle.getFloat(Format.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                formatBuilder.projectionData = bundle.getByteArray(Format.FIELD_PROJECTION_DATA);
                formatBuilder.stereoMode = bundle.getInt(Format.FIELD_STEREO_MODE, defaults.stereoMode);
                // Colour info is nested as its own bundle and decoded through ColorInfo's creator,
                // which for this class is the type-17 shape of flat integer keys.
                Bundle colorInfoBundle = bundle.getBundle(Format.FIELD_COLOR_INFO);
                if (colorInfoBundle != null) {
                    formatBuilder.colorInfo = (ColorInfo) ColorInfo.BUNDLE_CREATOR.fromBundle(colorInfoBundle);
                }
                formatBuilder.channelCount = bundle.getInt(Format.FIELD_CHANNEL_COUNT, defaults.channelCount);
                formatBuilder.sampleRate = bundle.getInt(Format.FIELD_SAMPLE_RATE, defaults.sampleRate);
                formatBuilder.pcmEncoding = bundle.getInt(Format.FIELD_PCM_ENCODING, defaults.pcmEncoding);
                formatBuilder.encoderDelay = bundle.getInt(Format.FIELD_ENCODER_DELAY, defaults.encoderDelay);
                formatBuilder.encoderPadding = bundle.getInt(Format.FIELD_ENCODER_PADDING, defaults.encoderPadding);
                formatBuilder.accessibilityChannel = bundle.getInt(Format.FIELD_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                formatBuilder.tileCountHorizontal = bundle.getInt(Format.FIELD_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                formatBuilder.tileCountVertical = bundle.getInt(Format.FIELD_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                formatBuilder.cryptoType = bundle.getInt(Format.FIELD_CRYPTO_TYPE, defaults.cryptoType);
                return new Format(formatBuilder);
            }
            case 21:
                // The event-type key must hold 0; a missing key reads as -1 and so does not pass
                // the check.
                Checks.checkArgument(bundle.getInt(Flags.FIELD_EVENT_TYPE, -1) == 0);
                // The music flag is read only when the in-ads flag is true. Otherwise the
                // no-argument constructor is used and any stored music flag is ignored.
                return bundle.getBoolean(PlaybackFlags.FIELD_IS_IN_ADS, false) ? new PlaybackFlags(bundle.getBoolean(PlaybackFlags.FIELD_CONTENT_IS_MUSIC, false)) : new PlaybackFlags();
            case 22: {
                // The description defaults to the empty string when missing. Each nested parameter
                // bundle below falls back to its type's DEFAULT constant, except the spec, which
                // becomes null.
                String description = bundle.getString(SessionState.FIELD_DESCRIPTION, "");
                description.getClass();
                Bundle playbackBundle = bundle.getBundle(SessionState.FIELD_PLAYBACK_PARAMETERS);
                Playback playback = playbackBundle == null ? Playback.DEFAULT : (Playback) Playback.BUNDLE_CREATOR.fromBundle(playbackBundle);
                Bundle settingsBundle = bundle.getBundle(SessionState.FIELD_TRACK_SELECTION_PARAMETERS);
                SessionSettings settings = settingsBundle == null ? SessionSettings.DEFAULT : (SessionSettings) SessionSettings.BUNDLE_CREATOR.fromBundle(settingsBundle);
                Bundle clippingBundle = bundle.getBundle(SessionState.FIELD_AUDIO_ATTRIBUTES);
                ClippingConfiguration clipping = clippingBundle == null ? ClippingConfiguration.DEFAULT : (ClippingConfiguration) BaseParam.BUNDLE_CREATOR.fromBundle(clippingBundle);
                Bundle mediaIdBundle = bundle.getBundle(SessionState.FIELD_VIDEO_SCALING_MODE);
                MediaId mediaId = mediaIdBundle == null ? MediaId.DEFAULT : (MediaId) MediaId.BUNDLE_CREATOR.fromBundle(mediaIdBundle);
                Bundle specBundle = bundle.getBundle(SessionState.FIELD_TRACK_SELECTION_OVERRIDES);
                MediaItemSpec spec = specBundle != null ? (MediaItemSpec) MediaItemSpec.BUNDLE_CREATOR.fromBundle(specBundle) : null;
                // The constructor takes the decoded parts in an order that differs from the read
                // order above, so keep each variable matched to its own parameter when editing.
                return new SessionState(description, clipping, spec, playback, settings, mediaId);
            }
            case 23: {
                // The cache-key entry must be present: getClass on a null Uri throws
                // NullPointerException before any MediaSource is built.
                Uri uri = (Uri) bundle.getParcelable(MediaSource.FIELD_CUSTOM_CACHE_KEY);
                uri.getClass();
                TaggedPair event = new TaggedPair(uri);
                return new MediaSource(event);
            }
            case 24: {
                ClippingBuilder clippingBuilder = new ClippingBuilder();
                BaseParam baseParam = BaseParam.DEFAULT;
                long defaultStart = baseParam.startPositionUs;
                // The start defaults to BaseParam.DEFAULT's start and must not be negative.
                long startPositionUs = bundle.getLong(BaseParam.FIELD_START_POSITION_US, defaultStart);
                Checks.checkArgument(startPositionUs >= 0);
                clippingBuilder.startPositionUs = startPositionUs;
                long defaultEnd = baseParam.endPositionUs;
                long endPositionUs = bundle.getLong(BaseParam.FIELD_END_POSITION_US, defaultEnd);
                // The end may be Long.MIN_VALUE, which passes the check as a special value, or any
                // non-negative time. For example, -5 fails the check, while Long.MIN_VALUE or 0 is
                // accepted.
                Checks.checkArgument(endPositionUs == Long.MIN_VALUE || endPositionUs >= 0);
                clippingBuilder.endPositionUs = endPositionUs;
                boolean flagA = baseParam.flagA;
                // The three flags each fall back to the matching flag of BaseParam.DEFAULT, so an
                // empty bundle copies the default's clipping behaviour.
                clippingBuilder.relativeToLiveWindow = bundle.getBoolean(BaseParam.FIELD_RELATIVE_TO_LIVE_WINDOW, flagA);
                boolean flagB = baseParam.flagB;
                clippingBuilder.relativeToDefaultPosition = bundle.getBoolean(BaseParam.FIELD_RELATIVE_TO_DEFAULT_POSITION, flagB);
                boolean flagC = baseParam.flagC;
                clippingBuilder.startIsDynamic = bundle.getBoolean(BaseParam.FIELD_START_IS_DYNAMIC, flagC);
                return new ClippingConfiguration(clippingBuilder);
            }
            case 25: {
                String uuidString = bundle.getString(DrmScheme.FIELD_UUID);
                // A missing UUID string throws NullPointerException here, and UUID.fromString
                // throws IllegalArgumentException when the text is not a valid UUID.
                uuidString.getClass();
                UUID uuid = UUID.fromString(uuidString);
                Uri licenseUri = (Uri) bundle.getParcelable(DrmScheme.FIELD_LICENSE_URI);
                // A missing headers bundle is replaced by Bundle.EMPTY, so the identity check
                // below can pick the shared empty map without iterating.
                BaseBundle emptyBundle = Bundle.EMPTY;
                BaseBundle headersBundle = bundle.getBundle(DrmScheme.FIELD_LICENSE_REQUEST_HEADERS);
                if (headersBundle == null) {
                    headersBundle = emptyBundle;
                }
                ImmutableMap headers;
                if (headersBundle == emptyBundle) {
                    headers = RegularImmutableMap.EMPTY;
                } else {
                    HashMap map = new HashMap<>();
                    if (headersBundle != emptyBundle) {
                        // Only entries whose getString result is non-null are kept.
                        // Bundle.getString yields null for null or non-String values, so a headers
                        // bundle of {"A"->"1","B"->null} gives the map {"A":"1"}.
                        for (String key : headersBundle.keySet()) {
                            String value = headersBundle.getString(key);
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                    headers = ImmutableMap.copyOf(map);
                }
                boolean multiSession = bundle.getBoolean(DrmScheme.FIELD_MULTI_SESSION, false);
                boolean forceDefaultLicenseUri = bundle.getBoolean(DrmScheme.FIELD_FORCE_DEFAULT_LICENSE_URI, false);
                boolean playClearSamplesWithoutKeys = bundle.getBoolean(DrmScheme.FIELD_PLAY_CLEAR_SAMPLES_WITHOUT_KEYS, false);
                ArrayList emptyTrackTypes = new ArrayList<>();
                ArrayList<Integer> forcedTrackTypes = bundle.getIntegerArrayList(DrmScheme.FIELD_FORCED_SESSION_TRACK_TYPES);
                // Missing forced track types become an empty list. ImmutableList.copyOf takes a
                // snapshot, so later changes to the bundle's list do not reach the scheme.
                ImmutableList trackTypes = ImmutableList.copyOf(forcedTrackTypes != null ? forcedTrackTypes : emptyTrackTypes);
                byte[] keySetId = bundle.getByteArray(DrmScheme.FIELD_KEY_SET_ID);
                DrmSchemeBuilder drmSchemeBuilder = new DrmSchemeBuilder(uuid);
                drmSchemeBuilder.licenseUri = licenseUri;
                drmSchemeBuilder.licenseRequestHeaders = ImmutableMap.copyOf(headers);
                drmSchemeBuilder.multiSession = multiSession;
                drmSchemeBuilder.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
                drmSchemeBuilder.forceDefaultLicenseUri = forceDefaultLicenseUri;
                drmSchemeBuilder.forcedSessionTrackTypes = ImmutableList.copyOf(trackTypes);
                // The key set id is copied so the built scheme does not share its array with the
                // bundle; an absent id stays null.
                drmSchemeBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                return new DrmScheme(drmSchemeBuilder);
            }
            case 26:
                // The three long fields default to C.TIME_UNSET and the two float fields to
                // C.RATE_UNSET when their keys are missing.
                return new Playback(bundle.getLong(Playback.FIELD_MIN_OFFSET_FOR_SPEED_UP_MS, C.TIME_UNSET), bundle.getLong(Playback.FIELD_MAX_OFFSET_FOR_SPEED_UP_MS, C.TIME_UNSET), bundle.getLong(Playback.FIELD_MIN_PLAYBACK_SPEED_BEHIND_LIVE_WINDOW_PERMILLE, C.TIME_UNSET), bundle.getFloat(Playback.FIELD_MAX_PLAYBACK_SPEED, C.RATE_UNSET), bundle.getFloat(Playback.FIELD_TARGET_OFFSET_MS, C.RATE_UNSET));
            case 27: {
                Bundle drmBundle = bundle.getBundle(MediaItemSpec.FIELD_DRM);
                // The DRM and source sub-bundles are optional; each absent one is passed to the
                // spec as null rather than a default.
                DrmScheme drmScheme = drmBundle == null ? null : (DrmScheme) DrmScheme.BUNDLE_CREATOR.fromBundle(drmBundle);
                Bundle sourceBundle = bundle.getBundle(MediaItemSpec.FIELD_SOURCE);
                MediaSource mediaSourceFromBundle = sourceBundle != null ? (MediaSource) MediaSource.BUNDLE_CREATOR.fromBundle(sourceBundle) : null;
                ArrayList streamKeyBundles = bundle.getParcelableArrayList(MediaItemSpec.FIELD_STREAM_KEYS);
                RegularImmutableList streamKeys;
                if (streamKeyBundles == null) {
                    streamKeys = RegularImmutableList.EMPTY;
                } else {
                    // Stream keys are decoded by a new instance of type 28, whose fromBundle
                    // branch rebuilds a StreamKey from three integer indices.
                    streamKeys = BundleUtil.fromBundleList(new BundleDispatcher(28), streamKeyBundles);
                }
                ArrayList subtitleBundles = bundle.getParcelableArrayList(MediaItemSpec.FIELD_EXTERNAL_SUBTITLES);
                RegularImmutableList subtitles;
                if (subtitleBundles == null) {
                    subtitles = RegularImmutableList.EMPTY;
                } else {
                    // External subtitles use StreamKeyConverter.CONVERTER instead; both lists
                    // become the shared empty list when their key is absent.
                    subtitles = BundleUtil.fromBundleList(StreamKeyConverter.CONVERTER, subtitleBundles);
                }
                long customCacheKey = bundle.getLong(MediaItemSpec.FIELD_CUSTOM_CACHE_KEY, C.TIME_UNSET);
                // The media Uri is required, and requireNonNull throws NullPointerException when
                // it is missing. The mime type and the string under FIELD_LAYOUT may be null, and
                // the argument before the cache key is always null here.
                return new MediaItemSpec(Objects.requireNonNull((Uri) bundle.getParcelable(MediaItemSpec.FIELD_MEDIA_ID)), bundle.getString(MediaItemSpec.FIELD_MIME_TYPE), drmScheme, mediaSourceFromBundle, streamKeys, bundle.getString(MediaItemSpec.FIELD_LAYOUT), subtitles, null, customCacheKey);
            }
            case 28:
                // Each of the three indices defaults to 0, so an empty bundle yields the key (0,
                // 0, 0).
                return new StreamKey(bundle.getInt(StreamKey.FIELD_PERIOD_INDEX, 0), bundle.getInt(StreamKey.FIELD_GROUP_INDEX, 0), bundle.getInt(StreamKey.FIELD_STREAM_INDEX, 0));
            default: {
                // Fallback branch for every type without its own case. The Uri, title and metadata
                // bundle are each null when their key is absent.
                MediaIdBuilder mediaIdBuilder = new MediaIdBuilder();
                mediaIdBuilder.mediaUri = (Uri) bundle.getParcelable(MediaId.FIELD_MEDIA_URI);
                mediaIdBuilder.title = bundle.getString(MediaId.FIELD_TITLE);
                mediaIdBuilder.metadata = bundle.getBundle(MediaId.FIELD_MEDIA_METADATA);
                return new MediaId(mediaIdBuilder);
            }
        }
    }

    /**
     * Maps the input by type: 0 yields TRUE and 4 FALSE, whatever the input; 2 yields whether the
     * list holds at least one TRUE element; 6 yields null; any other type wraps the input as a
     * Source in a SourceWrapper.
     */
    @Override
    public Object apply(Object input) {
        switch (this.type) {
            case 0:
                return Boolean.TRUE;
            case 2:
                // A null input throws NullPointerException, and a list such as [FALSE, TRUE]
                // yields true.
                return ((List) input).contains(Boolean.TRUE);
            case 4:
                return Boolean.FALSE;
            case 6:
                return null;
            default:
                return new SourceWrapper((Source) input);
        }
    }

    @Override
    public void handleEvent(Node node) {
    }

    /**
     * Reads one JSON value by type: 22, 25, 26 and 27 delegate to TypeCodecs, while 23, 24, 28 and
     * the default parse an object field by field. Unknown names are skipped, and required fields
     * are checked only after the closing brace.
     */
    @Override
    public Object parseJson(JsonReader jsonReader) throws IOException {
        switch (this.type) {
            case 22:
                return TypeCodecs.parseEntry(jsonReader);
            case 23: {
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    // Names are matched exactly and case-sensitively; a repeated name overwrites
                    // the earlier value.
                    if (name.equals("filename")) {
                        String value = jsonReader.nextString();
                        if (value == null) {
                            throw new NullPointerException("Null filename");
                        }
                        filename = value;
                    } else if (name.equals("contents")) {
                        // The contents arrive as Base64 text decoded with NO_WRAP; text that is
                        // not valid Base64 makes Base64.decode throw IllegalArgumentException.
                        byte[] decoded = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                        if (decoded == null) {
                            throw new NullPointerException("Null contents");
                        }
                        contents = decoded;
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Both fields are required. Otherwise the builder collects each missing name with
                // a leading space, for example " contents" when only the filename was present, and
                // that list goes into the exception message after the fixed prefix.
                if (filename != null && contents != null) {
                    return new BinaryImage(filename, contents);
                }
                StringBuilder sb = new StringBuilder();
                if (filename == null) {
                    sb.append(" filename");
                }
                if (contents == null) {
                    sb.append(" contents");
                }
                throw new IllegalStateException(DefinitionHelper.concatMessage("Missing required properties:", sb));
            }
            case 24: {
                // Fields go into a builder as they are seen, so their order in the JSON does not
                // matter; build() receives whatever was set.
                TemplateBuilder builder = new TemplateBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    name.hashCode();
                    switch (name) {
                        case "rolloutVariant":
                            String rolloutId = null;
                            String variantId = null;
                            // The nested rollout object is read completely before its two ids are
                            // checked. If either is missing, parsing stops with an exception
                            // before the rest of the outer object is read.
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String variantField = jsonReader.nextName();
                                variantField.getClass();
                                if (variantField.equals("rolloutId")) {
                                    String value = jsonReader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    rolloutId = value;
                                } else if (variantField.equals("variantId")) {
                                    String value = jsonReader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                    variantId = value;
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endObject();
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                if (rolloutId == null) {
                                    sb.append(" rolloutId");
                                }
                                if (variantId == null) {
                                    sb.append(" variantId");
                                }
                                throw new IllegalStateException(DefinitionHelper.concatMessage("Missing required properties:", sb));
                            }
                            break;
                        case "parameterKey":
                            String parameterKey = jsonReader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.parameterKey = parameterKey;
                            break;
                        case "parameterValue":
                            String parameterValue = jsonReader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.parameterValue = parameterValue;
                            break;
                        case "templateVersion":
                            // The template version is a primitive long, so bit 1 of setFlags
                            // records that the key was actually present; a version of 0 read from
                            // JSON still sets the bit.
                            builder.templateVersion = jsonReader.nextLong();
                            builder.setFlags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            case 25:
                return TypeCodecs.parseRecord(jsonReader);
            case 26:
                return TypeCodecs.parseRecord(jsonReader);
            case 27:
                return TypeCodecs.parseDetail(jsonReader);
            case 28: {
                // All three string fields are required; the object is consumed fully before the
                // check, so unknown keys in any position are skipped first.
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    name.hashCode();
                    switch (name) {
                        case "arch":
                            String archValue = jsonReader.nextString();
                            if (archValue == null) {
                                throw new NullPointerException("Null arch");
                            }
                            arch = archValue;
                            break;
                        case "libraryName":
                            String libraryNameValue = jsonReader.nextString();
                            if (libraryNameValue == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            libraryName = libraryNameValue;
                            break;
                        case "buildId":
                            String buildIdValue = jsonReader.nextString();
                            if (buildIdValue == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            buildId = buildIdValue;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // With only "arch" present, the collected names are " libraryName buildId", in the
                // order the checks run.
                if (arch != null && libraryName != null && buildId != null) {
                    return new NativeLibrary(arch, libraryName, buildId);
                }
                StringBuilder sb = new StringBuilder();
                if (arch == null) {
                    sb.append(" arch");
                }
                if (libraryName == null) {
                    sb.append(" libraryName");
                }
                if (buildId == null) {
                    sb.append(" buildId");
                }
                throw new IllegalStateException(DefinitionHelper.concatMessage("Missing required properties:", sb));
            }
            // Fallback branch: parses a thread record with a name, an importance and a list of
            // frames.
            default: {
                jsonReader.beginObject();
                String threadName = null;
                List frames = null;
                int importance = 0;
                // Importance is an int that defaults to 0, so bit 0 of setFlags is what tells a
                // present "importance": 0 apart from an absent key.
                byte setFlags = 0;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    name.hashCode();
                    switch (name) {
                        case "name":
                            String nameValue = jsonReader.nextString();
                            if (nameValue == null) {
                                throw new NullPointerException("Null name");
                            }
                            threadName = nameValue;
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            setFlags = (byte) (1 | setFlags);
                            break;
                        case "frames":
                            // Frames are parsed as a JSON list whose elements are decoded by a
                            // TypeDispatchCodec of type 1.
                            frames = TypeCodecs.parseList(jsonReader, new TypeDispatchCodec(1));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // The record is built only when the name, the importance bit and the frames are
                // all present; otherwise every missing name goes into the message.
                if (setFlags == 1 && threadName != null && frames != null) {
                    return new StackFrames(threadName, importance, frames);
                }
                StringBuilder sb = new StringBuilder();
                if (threadName == null) {
                    sb.append(" name");
                }
                if ((setFlags & 1) == 0) {
                    sb.append(" importance");
                }
                if (frames == null) {
                    sb.append(" frames");
                }
                throw new IllegalStateException(DefinitionHelper.concatMessage("Missing required properties:", sb));
            }
        }
    }

    /**
     * Every branch casts the event to ListenerEvent and calls getClass, so a null event throws
     * NullPointerException and any other type throws ClassCastException; nothing else happens for
     * any type.
     */
    @Override
    public void invoke(Object event) {
        switch (this.type) {
            case 0:
                ((ListenerEvent) event).getClass();
                break;
            case 1:
                ((ListenerEvent) event).getClass();
                break;
            case 2:
                ((ListenerEvent) event).getClass();
                break;
            case 3:
                ((ListenerEvent) event).getClass();
                break;
            case 4:
                ((ListenerEvent) event).getClass();
                break;
            default:
                ((ListenerEvent) event).getClass();
                break;
        }
    }

    /**
     * Returns the registrar's component list as is, with no filtering or copying.
     */
    @Override
    public List componentsOf(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Decodes a Bundle by type: 2 group, 3 group set, 4 playlist, 5 segment, 6 cue, 9 frame range,
     * 10 frame sequence, 13 crop. Any other type builds a Scaling.
     */
    @Override
    public ParsedBundle parseBundle(Bundle bundle) {
        switch (this.type) {
            case 2: {
                ArrayList elementBundles = bundle.getParcelableArrayList(Group.FIELD_ELEMENTS);
                ImmutableCollection elements;
                // A missing element list yields an empty group of elements, and the id defaults to
                // the empty string.
                if (elementBundles == null) {
                    elements = RegularImmutableList.EMPTY;
                } else {
                    elements = BundleListMapper.map(Element.CREATOR, elementBundles);
                }
                String id = bundle.getString(Group.FIELD_ID, "");
                return new Group(id, (Element[]) elements.toArray(new Element[0]));
            }
            case 3: {
                ArrayList groupBundles = bundle.getParcelableArrayList(GroupSet.FIELD_GROUPS);
                // Without a groups list the no-argument GroupSet is returned; otherwise each entry
                // is decoded by Group's creator and passed on as an array in list order.
                return groupBundles == null ? new GroupSet() : new GroupSet((Group[]) BundleListMapper.map(Group.CREATOR, groupBundles).toArray(new Group[0]));
            }
            case 4: {
                ArrayList segmentBundles = bundle.getParcelableArrayList(Playlist.FIELD_ADS);
                Segment[] segments;
                if (segmentBundles == null) {
                    segments = new Segment[0];
                } else {
                    segments = new Segment[segmentBundles.size()];
                    for (int i = 0; i < segmentBundles.size(); i++) {
                        // Mirrors the ad-state branch of fromBundle: each nested bundle is decoded
                        // in order by Segment's creator, and a missing list gives zero segments.
                        segments[i] = (Segment) Segment.CREATOR.parseBundle((Bundle) segmentBundles.get(i));
                    }
                }
                long adResumePositionUs = bundle.getLong(Playlist.FIELD_AD_RESUME_POSITION_US, 0L);
                long contentDurationUs = bundle.getLong(Playlist.FIELD_CONTENT_DURATION_US, C.TIME_UNSET);
                int removedAdGroupCount = bundle.getInt(Playlist.FIELD_REMOVED_AD_GROUP_COUNT, 0);
                return new Playlist(null, segments, adResumePositionUs, contentDurationUs, removedAdGroupCount);
            }
            case 5: {
                // Absent scalar keys read as 0 or false, and absent arrays become empty, as in the
                // ad-group branch of fromBundle.
                long timeUs = bundle.getLong(Segment.KEY_TIME);
                int count = bundle.getInt(Segment.FIELD_COUNT);
                int originalCount = bundle.getInt(Segment.FIELD_ORIGINAL_COUNT);
                ArrayList uriList = bundle.getParcelableArrayList(Segment.FIELD_URIS);
                int[] states = bundle.getIntArray(Segment.FIELD_STATES);
                long[] durationsUs = bundle.getLongArray(Segment.FIELD_DURATIONS_US);
                return new Segment(timeUs, count, originalCount, states == null ? new int[0] : states, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), durationsUs == null ? new long[0] : durationsUs, bundle.getLong(Segment.FIELD_CONTENT_RESUME_OFFSET_US), bundle.getBoolean(Segment.FIELD_HAS_PLAYED_AD_BEFORE_START));
            }
            case 6: {
                CharSequence text = bundle.getCharSequence(CueBuilder.KEY_TEXT);
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(CueBuilder.FIELD_TEXT_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(CueBuilder.FIELD_MULTI_ROW_ALIGNMENT);
                Bitmap bitmap = (Bitmap) bundle.getParcelable(CueBuilder.FIELD_BITMAP);
                // Size and type travel as a pair: both keys must be present or both stay unset.
                // With only the size key present, textSize stays Cue.DIMEN_UNSET and textSizeType
                // Integer.MIN_VALUE.
                float textSize = Cue.DIMEN_UNSET;
                int textSizeType = Integer.MIN_VALUE;
                if (bundle.containsKey(CueBuilder.FIELD_TEXT_SIZE) && bundle.containsKey(CueBuilder.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(CueBuilder.FIELD_TEXT_SIZE);
                    textSizeType = bundle.getInt(CueBuilder.FIELD_TEXT_SIZE_TYPE);
                }
                // Each optional positional field is read only when its key exists. Integers
                // otherwise fall back to Integer.MIN_VALUE and floats to Cue.DIMEN_UNSET, since
                // Bundle's own 0 default would look like a real position.
                int lineAnchor = bundle.containsKey(CueBuilder.FIELD_LINE_ANCHOR) ? bundle.getInt(CueBuilder.FIELD_LINE_ANCHOR) : Integer.MIN_VALUE;
                float linePosition = bundle.containsKey(CueBuilder.FIELD_LINE_POSITION) ? bundle.getFloat(CueBuilder.FIELD_LINE_POSITION) : Cue.DIMEN_UNSET;
                int lineType = bundle.containsKey(CueBuilder.FIELD_LINE_TYPE) ? bundle.getInt(CueBuilder.FIELD_LINE_TYPE) : Integer.MIN_VALUE;
                float size = Cue.DIMEN_UNSET;
                int sizeType = Integer.MIN_VALUE;
                if (bundle.containsKey(CueBuilder.FIELD_SIZE) && bundle.containsKey(CueBuilder.FIELD_SIZE_TYPE)) {
                    size = bundle.getFloat(CueBuilder.FIELD_SIZE);
                    sizeType = bundle.getInt(CueBuilder.FIELD_SIZE_TYPE);
                }
                float bitmapHeight = bundle.containsKey(CueBuilder.FIELD_BITMAP_HEIGHT) ? bundle.getFloat(CueBuilder.FIELD_BITMAP_HEIGHT) : Cue.DIMEN_UNSET;
                float windowColor = bundle.containsKey(CueBuilder.FIELD_WINDOW_COLOR) ? bundle.getFloat(CueBuilder.FIELD_WINDOW_COLOR) : Cue.DIMEN_UNSET;
                // The background colour defaults to Color.BLACK. windowColorSet is true only when
                // the stored flag is true and a background colour key is present, so the flag
                // alone is not enough.
                boolean hasBackgroundColor = bundle.containsKey(CueBuilder.FIELD_BACKGROUND_COLOR);
                int backgroundColor = bundle.getInt(CueBuilder.FIELD_BACKGROUND_COLOR, Color.BLACK);
                boolean windowColorSet = bundle.getBoolean(CueBuilder.FIELD_WINDOW_COLOR_SET, false) && hasBackgroundColor;
                int verticalAnchor = bundle.containsKey(CueBuilder.FIELD_VERTICAL_ANCHOR) ? bundle.getInt(CueBuilder.FIELD_VERTICAL_ANCHOR) : Integer.MIN_VALUE;
                // The last argument falls back to 0.0f rather than DIMEN_UNSET when its key is
                // missing.
                return new CueBuilder(text, textAlignment, multiRowAlignment, bitmap, textSize, textSizeType, lineAnchor, linePosition, lineType, sizeType, size, bitmapHeight, windowColor, windowColorSet, backgroundColor, verticalAnchor, bundle.containsKey(CueBuilder.FIELD_VERTICAL_TYPE) ? bundle.getFloat(CueBuilder.FIELD_VERTICAL_TYPE) : 0.0f);
            }
            case 9: {
                // Start and end default to -1, so the condition passed on is false unless both
                // keys hold non-negative values. For example, start 2 and end 5 give true, and a
                // missing end gives false.
                int start = bundle.getInt(FrameRange.FIELD_START, -1);
                int[] indices = bundle.getIntArray(FrameRange.FIELD_INDICES);
                int end = bundle.getInt(FrameRange.FIELD_END, -1);
                com.bumptech.glide.d_2.h(start >= 0 && end >= 0);
                // The indices array is required; getClass throws NullPointerException when it is
                // absent.
                indices.getClass();
                return new FrameRange(start, indices, end);
            }
            case 10: {
                Bundle groupBundle = bundle.getBundle(FrameSequence.FIELD_GROUP);
                // Both the nested group bundle and the element-index array are required; either
                // one missing throws NullPointerException before the sequence is built.
                groupBundle.getClass();
                Group group = (Group) Group.CREATOR.parseBundle(groupBundle);
                int[] elementIndices = bundle.getIntArray(FrameSequence.FIELD_ELEMENT_INDICES);
                elementIndices.getClass();
                // An empty index array maps to Collections.emptyList(); otherwise the list wraps
                // the whole array, from index 0 to its length.
                return new FrameSequence(group, elementIndices.length == 0 ? Collections.emptyList() : new IntArrayAsList(elementIndices, 0, elementIndices.length));
            }
            case 13:
                // The three integer fields default to -1 and the byte array to null when absent.
                return new Crop(bundle.getInt(Crop.FIELD_LEFT, -1), bundle.getInt(Crop.FIELD_TOP, -1), bundle.getInt(Crop.FIELD_RIGHT, -1), bundle.getByteArray(Crop.FIELD_DATA));
            default:
                // Fallback branch: width, height and depth default to 0 and density to 1.0f, so an
                // empty bundle gives a zero-sized scaling at density 1.
                return new Scaling(bundle.getInt(Scaling.FIELD_WIDTH, 0), bundle.getInt(Scaling.FIELD_HEIGHT, 0), bundle.getInt(Scaling.FIELD_DEPTH, 0), bundle.getFloat(Scaling.FIELD_DENSITY, 1.0f));
        }
    }
}
