/*
 * Implements many listener, codec and callback interfaces in one class. The constructor's type
 * picks the branch taken by fromBundle, fromJson and invoke, and every other override behaves the
 * same for all types. fromBundle rebuilds media, rating, timeline, track and cue objects from
 * keyed Bundle values. It fills absent keys with defaults or unset markers and decodes nested
 * Bundles through the matching CODEC. fromJson reads a binary-image JSON object for type 0 and
 * hands other types to ReportJsonCodec. The remaining overrides are one- or two-step adapters,
 * apart from onWindowInsetsChanged, which adjusts a view's top margin.
 */
package app.bundle.codec

import analytics.EventSink
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.C
import androidx.media3.common.text.Cue
import app.adapters.LoadingState
import app.util.StringHelpers
import callbacks.FragmentHomeBinding
import callbacks.PendingAction
import captions.TextCue
import checks.Checks
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.l0_2
import com.google.common.collect.y1_2
import com.my.tracker.obfuscated.t_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.n_2
import com.vungle.ads.internal.util.o_2
import common.AdLogger
import errors.SourceError
import events.EventCallback
import events.EventFlagsCallback
import events.ReleaseCallback
import helpers.DefinitionHelper
import insets.BaseParam
import insets.WindowInsetsWrapper
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.charset.Charset
import java.util.Collections
import media.AdPlaybackState
import media.Bundleable
import media.CrackDetailCallback
import media.EventFlags
import media.HeartRating
import media.LiveConfig
import media.MediaEntry
import media.MediaEntryBuilder
import media.MediaInfo
import media.MediaItem
import media.NativeBridgeCommand
import media.PercentageRating
import media.PlayerListener
import media.Rating
import media.StarRating
import media.TimelineWindow
import media.TrackGroup
import media.TrackGroupInfo
import media.TrackSelection
import media.ViewabilityTracker
import playback.PlaybackFailure
import primitives.IntArrayAsList
import report.BinaryImage
import report.CrashReport
import settings.SettingsSnapshot
import transport.PayloadTransformer

// One shared implementation whose behaviour is selected by the type passed in
class TypeDispatchCodec(val type: Int) : ConfigFactory, PayloadTransformer, SuccessContinuation<Any?, Any?>, BaseParam, PurchasesUpdatedListener, INativeTokenGeneratorListener,
    IInvocationCallbackInvoker, n_2, CrackDetailCallback, EventCallback, EventFlagsCallback, ReleaseCallback, FragmentHomeBinding {
    /**
     * Runs the action synchronously on the calling thread; anything that isn't a PendingAction
     * fails with ClassCastException before anything runs.
     */
    override fun accept(action: Any?) {
        (action as PendingAction).run()
    }

    /**
     * Encodes the report to JSON text with ReportJsonCodec.ENCODER and returns that text as UTF-8
     * bytes.
     */
    override fun applyBlocking(input: Any?): Any? {
        val report = input as CrashReport
        return ReportJsonCodec.ENCODER.encode(report).toByteArray(Charset.forName("UTF-8"))
    }

    override fun bindReference(sink: Any?, flags: EventFlags?) {
        sink as EventSink?
    }

    /**
     * Types without a branch here, such as 3 to 6, 10, 15, 16, 18 or 20 and above, fall through to
     * PlaybackFailure(p0), so an unexpected type yields a failure object rather than an exception.
     */
    override fun fromBundle(p0: Bundle): Bundleable {
        return when (type) {
            0 -> {
                // The URI is the only required entry, and a missing one throws
                // NullPointerException; absent strings stay null and absent ints read as 0.
                val uri = p0.getParcelable<Uri>(MediaEntry.KEY_URI)!!
                val name = p0.getString(MediaEntry.KEY_NAME)
                val extension = p0.getString(MediaEntry.KEY_EXTENSION)
                val mimeType = p0.getInt(MediaEntry.KEY_MIME_TYPE, 0)
                val size = p0.getInt(MediaEntry.KEY_SIZE, 0)
                val md5 = p0.getString(MediaEntry.KEY_MD5)
                // This local shadows the class property type for the rest of the branch; the when
                // has already chosen the branch by then.
                val type = p0.getString(MediaEntry.KEY_TYPE)
                val builder = MediaEntryBuilder(uri)
                builder.name = name
                builder.extension = extension
                builder.mimeType = mimeType
                builder.size = size
                builder.md5 = md5
                builder.type = type
                MediaEntry(builder)
            }
            1 -> {
                // The builder is filled field by field and MediaInfo is built from it at the end;
                // an absent CharSequence key leaves its field null.
                val builder = androidx.media3.common.c_2()
                builder.a = p0.getCharSequence(MediaInfo.KEY_TITLE)
                builder.b = p0.getCharSequence(MediaInfo.KEY_ARTIST)
                builder.c = p0.getCharSequence(MediaInfo.KEY_ALBUM_TITLE)
                builder.d = p0.getCharSequence(MediaInfo.KEY_ALBUM_ARTIST)
                builder.e = p0.getCharSequence(MediaInfo.KEY_DISPLAY_TITLE)
                builder.f = p0.getCharSequence(MediaInfo.KEY_SUBTITLE)
                builder.g = p0.getCharSequence(MediaInfo.KEY_DESCRIPTION)
                val artworkData = p0.getByteArray(MediaInfo.KEY_ARTWORK_DATA)
                val artworkKey = MediaInfo.KEY_ARTWORK_DATA_TYPE
                // clone gives the builder its own copy of the artwork bytes, so later changes to
                // the Bundle's array don't reach the MediaInfo.
                builder.j = artworkData?.clone()
                // An absent artwork type stays null rather than 0, which keeps a missing value
                // apart from a stored zero.
                builder.k = if (p0.containsKey(artworkKey)) p0.getInt(artworkKey) else null
                builder.l = p0.getParcelable<Uri>(MediaInfo.KEY_ARTWORK_URI)
                builder.x = p0.getCharSequence(MediaInfo.KEY_WRITER)
                builder.y = p0.getCharSequence(MediaInfo.KEY_COMPOSER)
                builder.z = p0.getCharSequence(MediaInfo.KEY_CONDUCTOR)
                builder.C = p0.getCharSequence(MediaInfo.KEY_GENRE)
                builder.D = p0.getCharSequence(MediaInfo.KEY_COMPILATION)
                builder.E = p0.getCharSequence(MediaInfo.KEY_STATION)
                builder.G = p0.getBundle(MediaInfo.KEY_EXTRAS)
                val userRatingKey = MediaInfo.KEY_USER_RATING
                // A key that is present but holds a null Bundle leaves the rating unset, the same
                // as a missing key.
                if (p0.containsKey(userRatingKey)) {
                    val ratingBundle = p0.getBundle(userRatingKey)
                    if (ratingBundle != null) {
                        builder.h = Rating.CODEC.fromBundle(ratingBundle) as Rating
                    }
                }
                val overallRatingKey = MediaInfo.KEY_OVERALL_RATING
                if (p0.containsKey(overallRatingKey)) {
                    val ratingBundle = p0.getBundle(overallRatingKey)
                    if (ratingBundle != null) {
                        builder.i = Rating.CODEC.fromBundle(ratingBundle) as Rating
                    }
                }
                // Each numeric and boolean field is assigned only when its key exists, so a stored
                // 0 or false is kept, while an absent key leaves the builder's field untouched.
                if (p0.containsKey(MediaInfo.KEY_TRACK_NUMBER)) {
                    builder.m = p0.getInt(MediaInfo.KEY_TRACK_NUMBER)
                }
                if (p0.containsKey(MediaInfo.KEY_TOTAL_TRACK_COUNT)) {
                    builder.n = p0.getInt(MediaInfo.KEY_TOTAL_TRACK_COUNT)
                }
                if (p0.containsKey(MediaInfo.KEY_FOLDER_TYPE)) {
                    builder.o = p0.getInt(MediaInfo.KEY_FOLDER_TYPE)
                }
                if (p0.containsKey(MediaInfo.KEY_IS_BROWSABLE)) {
                    builder.p = p0.getBoolean(MediaInfo.KEY_IS_BROWSABLE)
                }
                if (p0.containsKey(MediaInfo.KEY_IS_PLAYABLE)) {
                    builder.q = p0.getBoolean(MediaInfo.KEY_IS_PLAYABLE)
                }
                if (p0.containsKey(MediaInfo.KEY_RECORDING_YEAR)) {
                    builder.r = p0.getInt(MediaInfo.KEY_RECORDING_YEAR)
                }
                if (p0.containsKey(MediaInfo.KEY_RECORDING_MONTH)) {
                    builder.s = p0.getInt(MediaInfo.KEY_RECORDING_MONTH)
                }
                if (p0.containsKey(MediaInfo.KEY_RECORDING_DAY)) {
                    builder.t = p0.getInt(MediaInfo.KEY_RECORDING_DAY)
                }
                if (p0.containsKey(MediaInfo.KEY_RELEASE_YEAR)) {
                    builder.u = p0.getInt(MediaInfo.KEY_RELEASE_YEAR)
                }
                if (p0.containsKey(MediaInfo.KEY_RELEASE_MONTH)) {
                    builder.v = p0.getInt(MediaInfo.KEY_RELEASE_MONTH)
                }
                if (p0.containsKey(MediaInfo.KEY_RELEASE_DAY)) {
                    builder.w = p0.getInt(MediaInfo.KEY_RELEASE_DAY)
                }
                if (p0.containsKey(MediaInfo.KEY_DISC_NUMBER)) {
                    builder.A = p0.getInt(MediaInfo.KEY_DISC_NUMBER)
                }
                if (p0.containsKey(MediaInfo.KEY_TOTAL_DISC_COUNT)) {
                    builder.B = p0.getInt(MediaInfo.KEY_TOTAL_DISC_COUNT)
                }
                if (p0.containsKey(MediaInfo.KEY_MEDIA_TYPE)) {
                    builder.F = p0.getInt(MediaInfo.KEY_MEDIA_TYPE)
                }
                MediaInfo(builder)
            }
            2 -> {
                // Only Bundles tagged with rating type 1 pass the check; a percent of -1, which is
                // also the default for a missing key, yields the unrated constructor.
                Checks.checkArgument(p0.getInt(Rating.KEY_RATING_TYPE, -1) == 1)
                val rating = p0.getFloat(PercentageRating.KEY_PERCENT, -1.0f)
                if (rating == -1.0f) PercentageRating() else PercentageRating(rating)
            }
            7 -> {
                // Picks the codec from the stored rating type, e.g. 2 goes to StarRating.CODEC; a
                // missing tag reads as -1 and, like any value outside 0 to 3, throws "Unknown
                // RatingType: -1".
                when (val ratingType = p0.getInt(Rating.KEY_RATING_TYPE, -1)) {
                    0 -> HeartRating.CODEC.fromBundle(p0) as Rating
                    1 -> PercentageRating.CODEC.fromBundle(p0) as Rating
                    2 -> StarRating.CODEC.fromBundle(p0) as Rating
                    3 -> ViewabilityTracker.CODEC.fromBundle(p0) as Rating
                    else -> throw IllegalArgumentException(StringHelpers.concat("Unknown RatingType: ", ratingType))
                }
            }
            8 -> {
                Checks.checkArgument(p0.getInt(Rating.KEY_RATING_TYPE, -1) == 2)
                // Missing max stars defaults to 5; a star value of -1, stored or defaulted, builds
                // an unrated StarRating with that star count.
                val starCount = p0.getInt(StarRating.KEY_MAX_STARS, 5)
                val ratingValue = p0.getFloat(StarRating.KEY_STAR_RATING, -1.0f)
                if (ratingValue == -1.0f) StarRating(starCount) else StarRating(starCount, ratingValue)
            }
            9 -> {
                Checks.checkArgument(p0.getInt(Rating.KEY_RATING_TYPE, -1) == 3)
                // When the rated flag is false or absent, the thumbs value is ignored and an
                // unrated tracker is built.
                if (p0.getBoolean(ViewabilityTracker.KEY_RATED, false)) {
                    ViewabilityTracker(p0.getBoolean(ViewabilityTracker.KEY_THUMBS_UP, false))
                } else {
                    ViewabilityTracker()
                }
            }
            11 -> {
                // Missing entries fall back to window index 0, position 0 and not a placeholder,
                // and to AdPlaybackState.NONE when no nested Bundle is stored; the first two set
                // arguments are always null.
                val windowIndex = p0.getInt(NativeBridgeCommand.KEY_WINDOW_INDEX, 0)
                // Absent durations default to C.TIME_UNSET, which is Long.MIN_VALUE + 1.
                val durationUs = p0.getLong(NativeBridgeCommand.KEY_DURATION_US, C.TIME_UNSET)
                val positionInWindowUs = p0.getLong(NativeBridgeCommand.KEY_POSITION_IN_WINDOW_US, 0L)
                val isPlaceholder = p0.getBoolean(NativeBridgeCommand.KEY_PLACEHOLDER, false)
                val adPlaybackStateBundle = p0.getBundle(NativeBridgeCommand.KEY_AD_PLAYBACK_STATE)
                val adPlaybackState = if (adPlaybackStateBundle != null) AdPlaybackState.CODEC.fromBundle(adPlaybackStateBundle) as AdPlaybackState else AdPlaybackState.NONE
                val command = NativeBridgeCommand()
                command.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder)
                command
            }
            12 -> {
                val mediaItemBundle = p0.getBundle(TimelineWindow.KEY_MEDIA_ITEM)
                // A missing media item becomes MediaItem.EMPTY and a missing live configuration
                // becomes null, while times default to C.TIME_UNSET and positions and period
                // indices default to 0.
                val mediaItem = if (mediaItemBundle != null) MediaItem.CODEC.fromBundle(mediaItemBundle) as MediaItem else MediaItem.EMPTY
                val presentationStartTimeMs = p0.getLong(TimelineWindow.KEY_PRESENTATION_START_TIME_MS, C.TIME_UNSET)
                val windowStartTimeMs = p0.getLong(TimelineWindow.KEY_WINDOW_START_TIME_MS, C.TIME_UNSET)
                val elapsedRealtimeEpochOffsetMs = p0.getLong(TimelineWindow.KEY_ELAPSED_REALTIME_EPOCH_OFFSET_MS, C.TIME_UNSET)
                val isSeekable = p0.getBoolean(TimelineWindow.KEY_IS_SEEKABLE, false)
                val isDynamic = p0.getBoolean(TimelineWindow.KEY_IS_DYNAMIC, false)
                val liveConfigBundle = p0.getBundle(TimelineWindow.KEY_LIVE_CONFIGURATION)
                val liveConfig = if (liveConfigBundle != null) LiveConfig.CODEC.fromBundle(liveConfigBundle) as LiveConfig else null
                val isPlaceholder = p0.getBoolean(TimelineWindow.KEY_IS_PLACEHOLDER, false)
                val defaultPositionUs = p0.getLong(TimelineWindow.KEY_DEFAULT_POSITION_US, 0L)
                val durationUs = p0.getLong(TimelineWindow.KEY_DURATION_US, C.TIME_UNSET)
                val firstPeriodIndex = p0.getInt(TimelineWindow.KEY_FIRST_PERIOD_INDEX, 0)
                val lastPeriodIndex = p0.getInt(TimelineWindow.KEY_LAST_PERIOD_INDEX, 0)
                val positionInFirstPeriodUs = p0.getLong(TimelineWindow.KEY_POSITION_IN_FIRST_PERIOD_US, 0L)
                val window = TimelineWindow()
                // The window UID is always TimelineWindow.SINGLE_WINDOW_UID whatever Bundle it
                // came from, and the placeholder flag is assigned afterwards because set takes no
                // argument for it.
                window.set(TimelineWindow.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfig, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs)
                window.isPlaceholder = isPlaceholder
                window
            }
            13 -> {
                val list = p0.getParcelableArrayList<Bundle>(TrackGroup.KEY_FORMATS)
                // When no format list is stored, y1_2.g is used and nothing is decoded; otherwise
                // every stored Bundle goes through LoadingState.fromBundleList.
                val formats: l0_2<androidx.media3.common.b_2> = if (list == null) y1_2.g else LoadingState.fromBundleList(androidx.media3.common.b_2.s0, list)
                val id = p0.getString(TrackGroup.KEY_ID, "")
                TrackGroup(id, formats.toTypedArray())
            }
            14 -> {
                // Both the track group and the tracks array are required; either one missing
                // throws NullPointerException.
                val trackGroupBundle = p0.getBundle(TrackSelection.KEY_TRACK_GROUP)!!
                val trackGroup = TrackGroup.CODEC.fromBundle(trackGroupBundle) as TrackGroup
                val tracks = p0.getIntArray(TrackSelection.KEY_TRACKS)!!
                // An empty array maps to Collections.emptyList; otherwise IntArrayAsList covers
                // indices 0 until tracks.size, e.g. [2, 5] gives a two-element list.
                TrackSelection(trackGroup, if (tracks.isEmpty()) Collections.emptyList<Int>() else IntArrayAsList(tracks, 0, tracks.size))
            }
            17 -> {
                val trackGroupBundle = p0.getBundle(TrackGroupInfo.KEY_TRACK_GROUP)!!
                val trackGroup = TrackGroup.CODEC.fromBundle(trackGroupBundle) as TrackGroup
                // Each stored array is paired with a fallback sized to the group, e.g. a group of
                // length 3 pairs with [0, 0, 0] here and [false, false, false] on the next line.
                val trackSupport = AdLogger.valueOrDefault(p0.getIntArray(TrackGroupInfo.KEY_TRACK_SUPPORT), IntArray(trackGroup.length)) as IntArray
                val trackSelected = AdLogger.valueOrDefault(p0.getBooleanArray(TrackGroupInfo.KEY_TRACK_SELECTED), BooleanArray(trackGroup.length)) as BooleanArray
                TrackGroupInfo(trackGroup, p0.getBoolean(TrackGroupInfo.KEY_ADAPTIVE_SUPPORTED, false), trackSupport, trackSelected)
            }
            19 -> {
                val text = p0.getCharSequence(TextCue.KEY_TEXT)
                val textAlignment = p0.getSerializable(TextCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = p0.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = p0.getParcelable<Bitmap>(TextCue.KEY_BITMAP)
                // Cue.DIMEN_UNSET, the negative of Float.MAX_VALUE, and Int.MIN_VALUE mark values
                // that are not set.
                var line = Cue.DIMEN_UNSET
                var lineType = Int.MIN_VALUE
                // Line and line type are read only as a pair; if either key is missing both keep
                // their unset markers, e.g. a stored line of 0.5 without a type is dropped.
                if (p0.containsKey(TextCue.KEY_LINE) && p0.containsKey(TextCue.KEY_LINE_TYPE)) {
                    line = p0.getFloat(TextCue.KEY_LINE)
                    lineType = p0.getInt(TextCue.KEY_LINE_TYPE)
                }
                // The anchors and position each fall back to their own unset marker, independently
                // of the line pair.
                val lineAnchor = if (p0.containsKey(TextCue.KEY_LINE_ANCHOR)) p0.getInt(TextCue.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val position = if (p0.containsKey(TextCue.KEY_POSITION)) p0.getFloat(TextCue.KEY_POSITION) else Cue.DIMEN_UNSET
                val positionAnchor = if (p0.containsKey(TextCue.KEY_POSITION_ANCHOR)) p0.getInt(TextCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
                var textSize = Cue.DIMEN_UNSET
                var textSizeType = Int.MIN_VALUE
                // Text size follows the same all-or-nothing pairing as the line values.
                if (p0.containsKey(TextCue.KEY_TEXT_SIZE) && p0.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) {
                    textSize = p0.getFloat(TextCue.KEY_TEXT_SIZE)
                    textSizeType = p0.getInt(TextCue.KEY_TEXT_SIZE_TYPE)
                }
                val size = if (p0.containsKey(TextCue.KEY_SIZE)) p0.getFloat(TextCue.KEY_SIZE) else Cue.DIMEN_UNSET
                val bitmapHeight = if (p0.containsKey(TextCue.KEY_BITMAP_HEIGHT)) p0.getFloat(TextCue.KEY_BITMAP_HEIGHT) else Cue.DIMEN_UNSET
                var hasWindowColor = true
                // A missing window color uses black and clears hasWindowColor.
                val windowColor = if (p0.containsKey(TextCue.KEY_WINDOW_COLOR)) {
                    p0.getInt(TextCue.KEY_WINDOW_COLOR)
                } else {
                    hasWindowColor = false
                    Color.BLACK
                }

                // The color flag only holds when a color value is present
                val windowColorSet = p0.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false) && hasWindowColor
                val verticalType = if (p0.containsKey(TextCue.KEY_VERTICAL_TYPE)) p0.getInt(TextCue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
                // Shear defaults to 0 degrees, not to Cue.DIMEN_UNSET like the other unset floats.
                val shearDegrees = if (p0.containsKey(TextCue.KEY_SHEAR_DEGREES)) p0.getFloat(TextCue.KEY_SHEAR_DEGREES) else 0.0f
                TextCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees)
            }
            else -> PlaybackFailure(p0)
        }
    }

    @Throws(IOException::class)
    override fun fromJson(p0: JsonReader?): Any {
        // For type 0, a null reader fails at p0!!; every other type passes the reader as it is to
        // ReportJsonCodec.parse.
        return when (type) {
            0 -> {
                // Bit 1 marks baseAddress and bit 2 marks size as read, because their Long
                // defaults of 0 can't show whether a value arrived.
                var setFlags = 0
                var baseAddress: Long = 0
                var name: String? = null
                var size: Long = 0
                var uuid: String? = null

                // beginObject and endObject bracket the loop, so the whole object is consumed
                // before validation, and unknown names are passed over with skipValue.
                p0!!.beginObject()
                while (p0.hasNext()) {
                    when (p0.nextName()) {
                        "baseAddress" -> {
                            baseAddress = p0.nextLong()
                            setFlags = setFlags or 1
                        }
                        "size" -> {
                            size = p0.nextLong()
                            setFlags = setFlags or 2
                        }
                        "name" -> {
                            name = p0.nextString() ?: throw NullPointerException("Null name")
                        }
                        "uuid" -> {
                            // uuid is optional and stays null when absent.
                            val decoded = Base64.decode(p0.nextString(), Base64.NO_WRAP)
                            // The value is Base64 with NO_WRAP, decoded to bytes and then read as
                            // text in CrashReport.CHARSET.
                            uuid = String(decoded, CrashReport.CHARSET)
                        }
                        else -> p0.skipValue()
                    }
                }
                p0.endObject()

                // The error lists every missing field, e.g. setFlags 1 with no name gives "Missing
                // required properties: size name".
                if (setFlags != 3 || name == null) {
                    val missing = StringBuilder()
                    if (setFlags and 1 == 0) missing.append(" baseAddress")
                    if (setFlags and 2 == 0) missing.append(" size")
                    if (name == null) missing.append(" name")
                    throw IllegalStateException(DefinitionHelper.join("Missing required properties:", missing))
                }
                // uuid may still be null here, while the check above guarantees that baseAddress,
                // size and name were all read.
                BinaryImage(baseAddress, size, name, uuid)
            }
            1 -> ReportJsonCodec.parse(p0)
            else -> ReportJsonCodec.parse(p0)
        }
    }

    /**
     * Both branches cast target to PlayerListener, so other targets throw ClassCastException; type
     * 22 reports an error, and every other type reports a rendered first frame.
     */
    override fun invoke(target: Any?) {
        when (type) {
            22 -> {
                val listener = target as PlayerListener
                val cause = SourceError(1, 0)
                listener.onPlayerError(PlaybackFailure(2, cause, 1003))
            }
            else -> (target as PlayerListener).onRenderedFirstFrame()
        }
    }

    override fun invokeCallback(invocation: Invocation?) {
        // Passes the invocation on as received; this class keeps no state for it.
        SharedInstances.a(invocation)
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // Passes both billing arguments on as received, for every type.
        t_2.e(p0, p1)
    }

    override fun onReady(token: String?) {
        // Passes the token on as received, including a null token.
        InMemoryTokenStorage.a(token)
    }

    override fun onWindowInsetsChanged(
        view: View,
        windowInsets: WindowInsetsWrapper
    ): WindowInsetsWrapper {
        try {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Insets are taken ignoring visibility, so the margin stays the same whether the
            // system bars are shown or hidden.
            val insets = windowInsets.impl.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            // Only the top margin changes; the other margins keep their values.
            params.topMargin = insets.top
            view.layoutParams = params
        } catch (e: Exception) {
            // A view whose layout params lack margins throws ClassCastException above; that and
            // any other exception is printed, and the insets are still returned.
            e.printStackTrace()
        }
        // The insets go back exactly as received, with nothing consumed.
        return windowInsets
    }

    /**
     * Nothing is held that needs releasing, so this does no work.
     */
    override fun release() {}

    /**
     * Returns an already completed Task with a null result, so a continuation chained after it
     * runs without waiting.
     */
    override fun then(snapshot: Any?): Task<Any?> {
        snapshot as SettingsSnapshot?
        return Tasks.forResult(null)
    }

    override fun provideObjectInputStream(input: InputStream): ObjectInputStream {
        // Stream creation is delegated to o_2.a for every type.
        return o_2.a(input)
    }
}
