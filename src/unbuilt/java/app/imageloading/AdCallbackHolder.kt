/*
 * Bundles many small callback, factory and parser roles into one object. Every method reads
 * delegate with an unchecked cast to the kind of object it needs, so a holder must be built with a
 * delegate that matches the methods later called on it; a mismatch throws ClassCastException. A
 * few methods switch on type to choose between related delegates: app-open versus rewarded
 * loaders, or banner, interstitial and rewarded handles. Most others forward an event to a
 * listener or callback on the delegate and drop it when that listener is null.
 */
package app.imageloading

import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import ads.AdEngineListener
import ads.AdStatus
import ads.EngineTracker

import analytics.EventConnectorImpl

import app.playback.AdSession
import app.playback.AdSessionRegistry
import app.playback.CoroutineLauncher
import app.playback.DeviceCategorySwitch
import app.playback.JsonGeometry
import app.playback.ViewStateProcessor
import app.playback.ViewTreeWalker
import app.playback.ViewWalkCallback

import audience.AudienceNativeAd
import banner.BannerAdHandle
import bytes.ByteReader
import cache.AdCache
import crashreport.AnalyticsEventReceiver
import device.DeviceCategory
import enums.EnumOrdinal
import errors.AdErrors
import events.AdEvent
import extractor.PeekableInput
import factory.InstanceFactory
import fragments.FragmentCallback
import fragments.HostedFragment
import id3.FrameFilter
import id3.TagDecoder
import inject.ValueProvider
import insets.InsetsListener
import insets.InsetsSnapshot
import interstitial.InterstitialAdHandle
import loading.PendingLoad
import media.MediaCallback
import mediation.AdapterConfig
import pangle.PangleAppOpenLoader
import pangle.PangleRewardLoader
import placements.AdLoadListener
import placements.PlacementRequest
import records.RecordSupport
import reflection.ReflectionUtils
import reward.RewardItemWrapper
import rewarded.RewardedAdHandle
import sheet.EdgeInsetsCallback
import sheet.SheetDialog
import storage.PreferenceStore
import targetads.TargetAdAdapter

/**
 * Shared callback object; [type] selects which wrapped [delegate] the callbacks act on.
 */
@Suppress("UNCHECKED_CAST")
class AdCallbackHolder : LoaderFactory, UriFetcherFactory, FragmentCallback, ViewStateProcessor, MediaViewListener,
    PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, MediaCallback, InsetsListener,
    AnalyticsEventReceiver, SuccessContinuation<Any?, Any?>, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, InstanceFactory, AdEngineListener, AdLoadListener, org.chromium.net.c_2 {
    @JvmField
    var type = 0
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * The adapter form fixes type 21; the listener-forwarding methods, initTracker and onDetach
     * all expect a delegate of this kind.
     */
    constructor(adapter: TargetAdAdapter) : this(adapter, 21)

    /**
     * Type 18 gets a single-count latch that the task listeners release, and 22 leaves delegate
     * null. Every other type gets a 10-byte buffer, the exact size readId3Metadata peeks for each
     * tag header.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            18 -> delegate = CountDownLatch(1)
            22 -> {
            }
            else -> delegate = ByteReader(10)
        }
    }

    /**
     * Passes the application context rather than the given one into the store, under a fixed
     * preference name.
     */
    constructor(context: Context) {
        type = 11
        delegate = PreferenceStore(context.applicationContext, "chartboost")
    }

    /**
     * The no-arg form is the latch role, type 18.
     */
    constructor() : this(18)

    constructor(drmSession: com.google.android.exoplayer2.drm.b_2) : this(drmSession, 9)

    @Throws(FileNotFoundException::class)
    override fun a(): FileChannel {
        // Opens a new stream on the delegate File on each call, and nothing here closes it, so the
        // caller owns the returned channel. A missing file throws FileNotFoundException.
        return FileInputStream(delegate as File).channel
    }

    override fun getOutputDeviceStatus(view: View?): JSONObject {
        var hasOutputDevice = false
        // The result always carries these zero bounds; the only key added below is the
        // output-device flag.
        val result = JsonGeometry.boundsJson(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = kotlin.jvm.internal.g0_2.a
        // The category stays 3 when there is no UiModeManager or when the mode is neither
        // UI_MODE_TYPE_NORMAL (1 maps to 2) nor UI_MODE_TYPE_TELEVISION (4 maps to 1).
        var deviceCategory = 3
        if (uiModeManager != null) {
            val currentModeType = uiModeManager.currentModeType
            if (currentModeType == 1) {
                deviceCategory = 2
            } else if (currentModeType == 4) {
                deviceCategory = 1
            }
        }
        // Only category 1 becomes TELEVISION; both 2 and 3 collapse to 2, so a normal-mode device
        // and an unknown mode look up the same entry.
        val category = if (deviceCategory == 1) DeviceCategory.TELEVISION else 2

        // The flag turns true only when the lookup yields 1; any other value leaves noOutputDevice
        // false.
        when (DeviceCategorySwitch.mapping[EnumOrdinal.of(category)]) {
            1 -> hasOutputDevice = true
            else -> {
            }
        }
        // A JSONException is only logged; the object is still returned, then without the flag.
        try {
            result.put("noOutputDevice", hasOutputDevice)
        } catch (e: JSONException) {
            CoroutineLauncher.logError("Error with setting output device status", e)
        }
        return result
    }

    /**
     * Forwards to the adapter's listener and drops the event when there is none. notifyHidden,
     * onResume, onDismiss and onEventReceived follow the same pattern.
     */
    override fun notifyShown() {
        val adapter = delegate as TargetAdAdapter
        val listener = adapter.listener
        if (listener != null) {
            listener.onShow()
        }
    }

    override fun notifyHidden() {
        val adapter = delegate as TargetAdAdapter
        val listener = adapter.listener
        if (listener != null) {
            listener.onHide()
        }
    }

    override fun construct(): Any {
        when (type) {
            // Type 19 treats delegate as the declared EnumMap type. It must be parameterized and
            // its first type argument a concrete Class: EnumMap<TimeUnit, String> passes, while a
            // raw EnumMap or a type-variable key throws.
            19 -> {
                val enumMapType = delegate as Type
                if (enumMapType !is ParameterizedType) {
                    throw com.google.gson.p_2("Invalid EnumMap type: " + (delegate as Type).toString())
                }

                val elementType = enumMapType.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw com.google.gson.p_2("Invalid EnumMap type: " + (delegate as Type).toString())
                }

                // The key enum is only known at runtime; the type argument is erased.
                return EnumMap<TimeUnit, Any?>(elementType as Class<TimeUnit>)
            }
        }
        // Every other type expects a no-arg Constructor in delegate, and each reflective failure
        // is rethrown as a RuntimeException that names that constructor.
        try {
            return (delegate as Constructor<*>).newInstance() as Any
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtils.describe(delegate as Constructor<*>) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // Wraps the cause rather than the InvocationTargetException, so the exception the
            // constructor itself threw is what surfaces.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtils.describe(delegate as Constructor<*>) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            val recordSupport: RecordSupport = ReflectionUtils.recordSupport
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    override fun onDetach() {
        val adapter = delegate as TargetAdAdapter
        val tracker = adapter.tracker
        // The tracker is reset before it tracks the adapter's target again. Without a tracker,
        // only the listener is told.
        if (tracker != null) {
            tracker.reset()
            adapter.tracker.track(adapter.trackedTarget)
        }
        val listener = adapter.listener
        if (listener != null) {
            listener.onRemoved()
        }
    }

    override fun onResume() {
        val adapter = delegate as TargetAdAdapter
        val listener = adapter.listener
        if (listener != null) {
            listener.onResumed()
        }
    }

    /**
     * Each call builds a new fetcher over the same ContentResolver held in delegate.
     */
    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.o_2(
            delegate as ContentResolver,
            uri
        )
    }

    override fun applyWindowInsets(view: View?, windowInsets: InsetsSnapshot?): InsetsSnapshot? {
        val dialog = delegate as SheetDialog
        val previousCallback = dialog.edgeCallback
        // The old callback is removed first, so the behaviour never holds two edge callbacks built
        // from different insets.
        if (previousCallback != null) {
            dialog.behavior.W.remove(previousCallback)
        }
        dialog.edgeCallback = EdgeInsetsCallback(dialog.sheetContainer, windowInsets)
        dialog.edgeCallback.applyToWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val edgeCallback = dialog.edgeCallback
        // The contains check keeps the new callback from being registered twice.
        if (!behavior.W.contains(edgeCallback)) {
            behavior.W.add(edgeCallback)
        }
        // The insets are returned exactly as received.
        return windowInsets
    }

    override operator fun get(): Any {
        val packageName: String? = ((delegate as ValueProvider).get() as Context).packageName
        // A provider whose Context has a null package name ends in NullPointerException instead of
        // returning null.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun reportVisibleViews(
        parent: View?,
        childInfo: JSONObject?,
        walker: ViewWalkCallback?,
        isTrimViewHierarchy: Boolean,
        isFullTouch: Boolean
    ) {
        // Holds the roots of visible ad views, sorted by z and without duplicates. It stays empty
        // when no registry exists, so nothing is walked.
        val visibleRoots = arrayListOf<View>()
        val registry = AdSessionRegistry.instance
        if (registry != null) {
            val sessions = registry.sessions() as Collection<AdSession>
            // The identity map serves as a set: a root shared by several sessions is added only
            // once.
            val seenRoots = IdentityHashMap<View, View>(sessions.size * 2 + 3)
            for (session: AdSession in sessions) {
                // Sessions whose view has been collected are skipped.
                val view: View = session.viewRef.get() as View? ?: continue
                // A view counts only when attached, shown and no ancestor is fully transparent.
                var visible = false
                if (view.isAttachedToWindow && view.isShown) {
                    visible = true
                    var current: View? = view
                    while (current != null) {
                        if (current.alpha == 0.0f) {
                            visible = false
                            break
                        }
                        val viewParent: ViewParent? = current.parent
                        current = viewParent as? View
                    }
                }
                if (!visible) {
                    continue
                }
                val root: View = view.rootView ?: continue
                if (!seenRoots.containsKey(root)) {
                    seenRoots[root] = root
                    // Keep the roots ordered by elevation, lowest first.
                    val z = root.z
                    var index = visibleRoots.size
                    // Steps back past roots with a higher z, so the new root lands after every
                    // root of equal or lower z. With z values [0, 4], a new root at 2 gets index
                    // 1, giving [0, 2, 4]; a second root at 2 goes after the first.
                    while (index > 0 && visibleRoots[index - 1].z > z) {
                        index--
                    }
                    visibleRoots.add(index, root)
                }
            }
        }
        // Roots are walked from lowest to highest elevation, with the delegate as the processor
        // that receives the views.
        for (rootView in visibleRoots) {
            (walker as ViewTreeWalker).walk(
                rootView,
                delegate as ViewStateProcessor,
                childInfo,
                isFullTouch
            )
        }
    }

    /**
     * Forwards the bundle as an event with fixed origin and name strings; a null bundle is passed
     * on unchanged.
     */
    override fun logAppEvent(bundle: Bundle?) {
        (delegate as EventConnectorImpl).logEvent(
            "clx",
            "_ae",
            bundle
        )
    }

    override fun initTracker() {
        val adapter = delegate as TargetAdAdapter
        val config = adapter.config as AdapterConfig
        // A new tracker is built from the adapter's current config on each call and replaces any
        // earlier one; onDetach later resets and reuses it.
        val tracker = EngineTracker(config.slotId, "myTarget", 4)
        tracker.customParams = config.customParams
        adapter.tracker = tracker
    }

    @Throws(IOException::class)
    fun readId3Metadata(input: PeekableInput, framePredicate: FrameFilter): Metadata? {
        // Scans back-to-back ID3 tags at the peek position. Only the first tag is decoded, later
        // ones are skipped, and the position finally moves past all of them. The delegate buffer
        // must hold at least 10 bytes.
        var metadata: Metadata? = null
        var totalSize = 0
        val headerBuffer = delegate as ByteReader
        while (true) {
            try {
                // Running out of input while peeking a header simply ends the scan. An EOF while
                // peeking a tag body is not caught here and propagates.
                input.peekFully(headerBuffer.data, 0, 10)
            } catch (e: EOFException) {
                break
            }
            headerBuffer.setPosition(0)
            // "ID3" tag header
            if (headerBuffer.readUInt24() != 0x494433) {
                break
            }
            // Skips the two version bytes and the flags byte to reach the 4-byte sync-safe size,
            // which counts only the frames.
            headerBuffer.skip(3)
            val framesSize: Int = headerBuffer.readSyncSafeInt()
            // Adds the 10-byte header, so frames of 100 bytes give a tag of 110.
            val tagSize: Int = framesSize + 10
            // The first tag is copied whole, header included, and decoded with the given frame
            // filter.
            if (metadata == null) {
                val data = ByteArray(tagSize)
                System.arraycopy(headerBuffer.data, 0, data, 0, 10)
                input.peekFully(data, 10, framesSize)
                metadata = TagDecoder(framePredicate).decode(tagSize, data)
            } else {
                input.advancePeekPosition(framesSize)
            }
            totalSize += tagSize
        }
        // Resetting and then advancing leaves the peek position just past every tag found: tags of
        // 110 and 60 bytes advance it by 170. With no tag, it stays at the start.
        input.resetPeekPosition()
        input.advancePeekPosition(totalSize)
        return metadata
    }

    override fun onEventReceived(event: AdEvent?) {
        val status: AdStatus = AdStatus.EVENT
        val adapter = delegate as TargetAdAdapter
        val listener = adapter.listener
        if (listener != null) {
            listener.onStatus(status)
        }
    }

    /**
     * Type 6 reports to the app-open loader's callback; every other type treats delegate as the
     * rewarded loader. onAdDismissed and onAdShowed split the same way.
     */
    override fun onAdClicked() {
        when (type) {
            6 -> {
                val appOpenCallback: MediationAdCallback? = (delegate as PangleAppOpenLoader).adCallback
                if (appOpenCallback != null) {
                    appOpenCallback.reportAdClicked()
                }
                return
            }
        }
        val rewardedCallback: MediationAdCallback? = (delegate as PangleRewardLoader).adCallback
        if (rewardedCallback != null) {
            rewardedCallback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        when (type) {
            6 -> {
                val appOpenCallback: MediationAdCallback? = (delegate as PangleAppOpenLoader).adCallback
                if (appOpenCallback != null) {
                    appOpenCallback.onAdClosed()
                }
                return
            }
        }
        val rewardedCallback: MediationAdCallback? = (delegate as PangleRewardLoader).adCallback
        if (rewardedCallback != null) {
            rewardedCallback.onAdClosed()
        }
    }

    /**
     * Stores the finished ad in the cache under its request's placement id. Type 23 expects a
     * banner handle, 24 an interstitial and any other type a rewarded one; a mismatch throws
     * ClassCastException.
     */
    override fun onAdLoaded() {
        when (type) {
            23 -> {
                val load = delegate as PendingLoad
                val cache = load.cache as AdCache
                val placementId = (load.request as PlacementRequest).placementId
                cache.loadedAds.put(
                    placementId,
                    load.ad as BannerAdHandle
                )
                return
            }

            24 -> {
                val load = delegate as PendingLoad
                val cache = load.cache as AdCache
                val placementId = (load.request as PlacementRequest).placementId
                cache.loadedAds.put(
                    placementId,
                    load.ad as InterstitialAdHandle
                )
                return
            }
        }
        val load = delegate as PendingLoad
        val cache = load.cache as AdCache
        val placementId = (load.request as PlacementRequest).placementId
        cache.loadedAds.put(
            placementId,
            load.ad as RewardedAdHandle
        )
    }

    override fun onAdShowed() {
        when (type) {
            6 -> {
                val appOpenCallback: MediationAdCallback? = (delegate as PangleAppOpenLoader).adCallback
                if (appOpenCallback != null) {
                    // Opened is reported before the impression, and neither is reported when no
                    // callback is set.
                    appOpenCallback.onAdOpened()
                    (delegate as PangleAppOpenLoader).adCallback.reportAdImpression()
                }
                return
            }
        }
        val rewardedCallback: MediationAdCallback? = (delegate as PangleRewardLoader).adCallback
        if (rewardedCallback != null) {
            rewardedCallback.onAdOpened()
            (delegate as PangleRewardLoader).adCallback.reportAdImpression()
        }
    }

    /**
     * Cancel, failure and success all release the same single-count latch, so a waiter wakes
     * however the task ends. Once the count is zero, further calls do nothing.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Only completion reaches the ad's callback; the fullscreen, pause, play and volume events
     * below have no effect.
     */
    override fun onComplete(mediaView: MediaView?) {
        val adapter = delegate as AudienceNativeAd
        if (adapter.adCallback != null) {
            adapter.adCallback.onVideoComplete()
        }
    }

    override fun onDismiss() {
        val adapter = delegate as TargetAdAdapter
        val listener = adapter.listener
        if (listener != null) {
            listener.onDismissed()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onUserEarnedReward(rewardItem: PAGRewardItem?) {
        // The wrapper keeps this holder and the raw reward item. It is built even when no callback
        // is set to receive it.
        val result = RewardItemWrapper(23, this, rewardItem)
        if ((delegate as PangleRewardLoader).adCallback != null) {
            (delegate as PangleRewardLoader).adCallback.onUserEarnedReward(result)
        }
    }

    override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {
        // A failed reward is only logged at debug level; no callback is told.
        val error: AdError = AdErrors.create(errorCode, String.format("Failed to reward user: %s", errorMessage))
        Log.d(
            PangleMediationAdapter.TAG,
            error.toString()
        )
    }

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
    }

    /**
     * The registry is not used; the loader wraps this holder.
     */
    override fun createLoader(registry: LoaderRegistry): DataLoader {
        return LocalUriLoader(this)
    }

    /**
     * Ignores the prior result and returns an already completed task holding TRUE.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(java.lang.Boolean.TRUE) as Task<Any?>
    }

    override fun toString(): String {
        when (type) {
            // Type 1 appends the hosted fragment's own string form.
            1 -> return super.toString() + "{fragment=" + (delegate as HostedFragment) + "}"
        }
        return super.toString()
    }
}
