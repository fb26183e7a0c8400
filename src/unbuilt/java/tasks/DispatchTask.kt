/*
 * Runs one deferred call, chosen by the id given at construction, with up to four untyped
 * arguments that each branch casts back to the types its call needs. Because the slots are stored
 * as plain Any? values, a mismatch between id and argument types only shows up as a
 * ClassCastException when run executes, on whatever thread runs the task. Ids 0 through 28 each
 * have their own branch and any other id falls to the final one. The branches release camera
 * sessions and surfaces, relay capture callbacks, set up a renderer, dispatch media events,
 * reschedule work, load ads, start an SDK, predict click events, schedule transport events and
 * load images or videos. No state is kept between runs beyond the four objects passed in.
 */
package tasks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d5_2
import com.applovin.impl.gc_2
import com.applovin.impl.la_2
import com.applovin.impl.ma_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb_2
import com.applovin.sdk.AppLovinAd
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A4
import com.inmobi.media.Q5
import com.inmobi.media.X5
import com.inmobi.media.fc_2
import com.inmobi.media.m7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.hq
import com.ironsource.iq
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.oq

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

import ads.BaseImageLoader
import ads.BaseAdSpec
import ads.BeaconSender
import ads.ImageFetcher
import ads.LoadObserver
import ads.ResourceLoader

import adsdk.AdController
import adsdk.BannerFrame
import adsdk.ForwardingCrashHandler
import adsdk.SdkLog
import adsdk.SdkRegistry
import adsdk.SdkStarter

import adtypes.AdUnit
import adtypes.BannerUnit
import aggregate.FutureList
import backendimpl.LoggingBackend
import camera.CaptureCallbackAdapter
import cameracore.ColorRange
import cameracore.SurfaceRequestInfo
import common.AdLoadedResult
import common.WorkRef
import completion.Completer
import ext.crash.CrashReporter
import eventlog.SuggestedEvents
import eventstore.EventStore
import executors.ExecutorHelpers
import futures.PendingFuture
import logging.DebugLog
import mediasource.EventDispatcher
import mediasource.EventInfo
import mediasource.EventPayload
import mediasource.SourceListener
import ml.ModelRunner
import ml.ModelTask
import preview.TextureViewHost
import processing.ProcessingTask
import processing.ShaderSource
import processing.SurfaceProcessor
import scheduling.SchedulerRunner
import scheduling.WorkScheduler
import sdkerrors.ErrorCause
import shared.ManagedSurface
import suggest.ClickHandler
import suggest.FeatureExtractor
import suggest.PredictionCache
import tracking.AudioTrackCallback
import transport.EventScheduler
import transportapi.ScheduleCallback
import transportmodel.EventRecord
import transportmodel.TransportTarget

/**
 * A [Runnable] that performs the logic of a method call later, when it is run.
 */
class DispatchTask(
    val any1: Any?,
    val any2: Any?,
    val any3: Any?,
    val any4: Any?,
    val id: Int,
) : Runnable {

    /**
     * Each branch reads the slots in its own way; in most of them any1 is the object the deferred
     * call acts on, and the casts must match the types the creator stored for that id.
     */
    override fun run() {
        // id selects which deferred call this task performs
        when (id) {
            0 -> {
                // Taking the session out of releasingSessions before calling releaseSession stops
                // the same session from being counted as still releasing once its release has
                // begun.
                val this_ = any1 as CameraController
                val session = any2 as SessionHandle
                val surface = any3 as ManagedSurface
                val runnable = any4 as Runnable
                this_.releasingSessions.remove(session)
                // The surface is closed right after its release is started, so both shutdowns
                // proceed together rather than one after the other.
                val releaseFuture = this_.releaseSession(session)
                surface.close()
                // The combined future waits on the session release and the surface termination
                // together, and runnable is attached to it as a listener on the direct executor,
                // so it runs on the thread that completes the combined future.
                FutureList(
                    ArrayList(listOf(releaseFuture, surface.terminationFuture())),
                    false, ExecutorHelpers.directExecutor()
                ).addListener(runnable, ExecutorHelpers.directExecutor())
            }
            1 -> {
                // Branches 1 to 3 pass the same session, request and progress, completion or
                // failure straight to the adapter's wrapped callback, unchanged, on the thread
                // that runs this task.
                val this_ = any1 as CaptureCallbackAdapter
                val session = any2 as CameraCaptureSession
                val request = any3 as CaptureRequest
                val progress = any4 as CaptureResult
                this_.wrapped.onCaptureProgressed(session, request, progress)
            }
            2 -> {
                val this_ = any1 as CaptureCallbackAdapter
                val session = any2 as CameraCaptureSession
                val request = any3 as CaptureRequest
                val result = any4 as TotalCaptureResult
                this_.wrapped.onCaptureCompleted(session, request, result)
            }
            3 -> {
                val this_ = any1 as CaptureCallbackAdapter
                val session = any2 as CameraCaptureSession
                val request = any3 as CaptureRequest
                val failure = any4 as CaptureFailure
                this_.wrapped.onCaptureFailed(session, request, failure)
            }
            4 -> {
                // The renderer is set up with the requested color range and shader source, and the
                // outcome is handed to the completer either way.
                val this_ = any1 as SurfaceProcessor
                val colorRange = any2 as ColorRange
                val shaderSource = any3 as ShaderSource
                val completer = any4 as Completer
                try {
                    this_.renderer.setUp(colorRange, shaderSource)
                    completer.set(null)
                } catch (ex: RuntimeException) {
                    // Only a RuntimeException is forwarded to the completer; any other Throwable
                    // leaves run and the completer is not set here.
                    completer.setException(ex)
                }
            }
            5 -> {
                val this_ = any1 as TextureViewHost
                val surface = any2 as Surface
                val surfaceReleaseFuture = any3 as PendingFuture
                val surfaceRequest = any4 as SurfaceRequestInfo
                androidx.camera.extensions.internal.sessionprocessor.d_2.b("TextureViewImpl", "Safe to release surface.")
                // The pending surface listener is signalled once and then cleared, so a later
                // release cannot signal it a second time.
                val listener = this_.surfaceListener
                if (listener != null) {
                    listener.signal()
                    this_.surfaceListener = null
                }
                surface.release()
                // The identity comparisons clear a field only if it still holds the exact future
                // or request this task was created for; if a newer one was installed in the
                // meantime, it is kept.
                if (this_.surfaceReleaseFuture === surfaceReleaseFuture) {
                    this_.surfaceReleaseFuture = null
                }
                if (this_.surfaceRequest === surfaceRequest) {
                    this_.surfaceRequest = null
                }
            }
            6 -> {
                val this_ = any1 as EventDispatcher
                val listener = any2 as SourceListener
                val eventInfo = any3 as EventInfo
                val eventPayload = any4 as EventPayload
                // The listener receives the dispatcher's own index along with the event info and
                // payload, which lets one listener tell which source the event came from.
                listener.dispatch(this_.index, eventInfo, eventPayload)
            }
            7 -> {
                val schedulers = any1 as List<WorkScheduler>
                val workSpec = any2 as WorkRef
                val configuration = any3 as androidx.work.a_2
                val workDatabase = any4 as WorkDatabase
                // The work spec's id is cancelled on every scheduler before they are all asked to
                // schedule again; with an empty scheduler list nothing is cancelled, and schedule
                // still runs.
                for (scheduler in schedulers) {
                    scheduler.cancel(workSpec.specId)
                }
                SchedulerRunner.schedule(configuration, workDatabase, schedulers)
            }
            8 -> {
                // Casts the four slots in order and passes them to a static helper, doing no work
                // of its own; branches 9 to 13 and 18 to 24 follow the same pattern, with branch
                // 12 the only one that reorders the slots.
                d5_2.a(any1 as d5_2, any2 as com.applovin.impl.adview.a_2, any3 as Activity, any4 as String)
            }
            9 -> {
                gc_2.z(
                    any1 as AppLovinAdViewEventListener,
                    any2 as AppLovinAd,
                    any3 as AppLovinAdView,
                    any4 as AppLovinAdViewDisplayErrorCode
                )
            }
            10 -> {
                val this_ = any1 as ma_2
                val listener = any2 as la_2
                // any3 is passed on uncast, so any object or null is accepted for it.
                val payload = any3
                val list = any4 as List<*>
                ma_2.a(this_, listener, payload, list)
            }
            11 -> {
                val this_ = any1 as com.applovin.impl.sdk.j_2
                val logTag = any2 as String
                val imageView = any3 as ImageView
                val url = any4 as Uri
                ImageViewUtils.h(this_, logTag, imageView, url)
            }
            12 -> {
                val this_ = any1 as tb_2
                val context = any3 as Context
                val observer = any4 as AppLovinFullscreenAdViewObserver
                val previousView = any2 as ViewGroup
                // The helper takes the context and observer before the previous view, so the slots
                // go in as any1, any3, any4, any2 rather than in slot order.
                tb_2.d(this_, context, observer, previousView)
            }
            13 -> {
                val this_ = any1 as com.applovin.impl.v_2
                val adImpl = any2 as com.applovin.impl.v_2.b_2
                val appLovinSdkSignalsJson = any3 as String
                val appDefinedJson = any4 as String
                com.applovin.impl.v_2.a(this_, adImpl, appLovinSdkSignalsJson, appDefinedJson)
            }
            14 -> {
                val ad = any1 as AdUnit
                val adSpace = any2 as AdController
                val location = any3 as String
                val contentInfoHash = any4 as String?
                val callback = adSpace.loader
                // A BannerUnit is also cast to ViewGroup and wrapped in a BannerFrame with its own
                // width and height; every other unit is loaded with a null frame, and
                // contentInfoHash may be null in both calls.
                if (ad is BannerUnit) {
                    callback.load(
                        location,
                        adSpace,
                        contentInfoHash,
                        BannerFrame(ad as ViewGroup, ad.getBannerWidth(), ad.getBannerHeight())
                    )
                } else {
                    callback.load(location, adSpace, contentInfoHash, null)
                }
            }
            15 -> {
                val this_ = any1 as SdkStarter
                val appId = any2 as String
                val appSignature = any3 as String
                val onStarted = any4 as com.google.ads.mediation.chartboost.d_2
                try {
                    // The start sleeps for 100 ms before touching identity, which blocks whichever
                    // thread runs this task for that time.
                    Thread.sleep(100)
                    val identity = this_.identity
                    // Identity state is loaded only when absent and refreshed only when its
                    // reference is empty; any exception here is just logged, so startup continues
                    // without it.
                    if (identity.state == null) {
                        identity.loadState()
                    }
                    if (identity.identityRef.value.get() == null) {
                        identity.refresh(identity.source)
                    }
                } catch (ex: Exception) {
                    Log.d("ChartboostApi", "startIdentity error $ex")
                }
                val sdkApi = SdkRegistry.instance
                sdkApi.register(this_.appContext)
                val sdkPresenter = this_.initializer
                // Locking on the initializer serializes concurrent starts, so only one caller can
                // see started as false and run the first-start path.
                synchronized(sdkPresenter) {
                    try {
                        // The new default handler wraps whatever handler was installed before it,
                        // which keeps that earlier handler reachable from the new one.
                        Thread.setDefaultUncaughtExceptionHandler(
                            ForwardingCrashHandler(
                                Thread.getDefaultUncaughtExceptionHandler()
                            )
                        )
                        // The listener is queued before the started check, so a call made after
                        // startup has already begun still has its listener recorded.
                        sdkPresenter.startListeners.add(AtomicReference(onStarted))
                        if (sdkPresenter.started) {
                            // Already started
                        } else {
                            // For example, a launchCount of 2 clears firstLaunch, while a count of
                            // 0 or 1 leaves the flag as it was.
                            if (sdkPresenter.settings.launchCount > 1) {
                                sdkPresenter.firstLaunch = false
                            }
                            // started is set before prepare runs, so even if prepare throws, the
                            // catch reports the failure and later calls skip this first-start
                            // path.
                            sdkPresenter.started = true
                            sdkPresenter.prepare()
                            // When already initialized, the presenter finishes with no error and
                            // notifies readiness; otherwise it starts with the given app id and
                            // signature.
                            if (sdkPresenter.initialized) {
                                sdkPresenter.finish(null)
                                sdkPresenter.initialized = true
                                sdkPresenter.notifyReady()
                            } else {
                                sdkPresenter.start(appId, appSignature)
                            }
                            val value = sdkPresenter.privacy.get("coppa")
                            // The warning is logged only when no coppa value is present in the
                            // privacy store and the presenter is not yet initialized.
                            if (value == null && !sdkPresenter.initialized) {
                                Log.w(
                                    SdkLog.TAG,
                                    "COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value."
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception inside the locked block ends startup with an INTERNAL
                        // error result instead of reaching the thread.
                        sdkPresenter.finish(AdLoadedResult(ErrorCause.INTERNAL, ex))
                    }
                }
            }
            16 -> {
                val flattenedJSON = any1 as JSONObject
                val buttonText = any2 as String
                val clickHandler = any3 as ClickHandler
                val pathID = any4 as String
                // A shielded ClickHandler class turns the whole prediction into a no-op.
                if (CrashReporter.isShielded(ClickHandler::class.java)) {
                    return
                }
                try {
                    val appName: String = com.facebook.internal.i0_2.q(com.facebook.p_2.a())
                    // The lowercased value is the app name that both feature extractors receive.
                    val lowercaseAppName = appName.lowercase(Locale.getDefault())
                    // With no dense features nothing is predicted or cached, so the path id keeps
                    // whatever prediction it had.
                    val denseFeatures = FeatureExtractor.denseFeatures(lowercaseAppName, flattenedJSON)
                    val textFeature = FeatureExtractor.textFeature(buttonText, clickHandler.screenName, lowercaseAppName)
                    if (denseFeatures != null) {
                        val task = ModelTask.MTML_APP_EVENT_PREDICTION
                        // One sample is run: a single dense feature array and a single text
                        // feature, so only the first returned event matters.
                        val predictedEvents = ModelRunner.predict(
                            task,
                            arrayOf(denseFeatures),
                            arrayOf(textFeature)
                        )
                        if (predictedEvents != null) {
                            val predictedEvent = predictedEvents[0]
                            // The prediction is cached under the path id even when it is "other";
                            // only a different label is also logged as a suggested event, together
                            // with the button text and dense features.
                            PredictionCache.put(pathID, predictedEvent)
                            if (predictedEvent != "other") {
                                SuggestedEvents.log(predictedEvent!!, buttonText, denseFeatures)
                            }
                        }
                    }
                } catch (e: Exception) {
                } catch (t: Throwable) {
                    // Ordinary exceptions are swallowed with no report, while any other Throwable
                    // is passed to the crash reporter under the ClickHandler class.
                    CrashReporter.reportCrash(ClickHandler::class.java, t)
                }
            }
            17 -> {
                val this_ = any1 as EventScheduler
                val transportContext = any2 as TransportTarget
                val callback = any3 as ScheduleCallback
                val eventInternal = any4 as EventRecord
                val logger = EventScheduler.LOGGER

                try {
                    // The backend is looked up by the target's backend name; the event is
                    // decorated by that backend before it is stored.
                    val transportBackend = this_.backends.get(transportContext.backendName)
                    if (transportBackend != null) {
                        val decoratedEvent = (transportBackend as LoggingBackend).decorate(eventInternal)
                        val guard = this_.guard
                        (guard as EventStore).runCritical(
                            ProcessingTask(
                                this_, transportContext, decoratedEvent, 7
                            )
                        )
                        callback.onSchedule(null)
                    } else {
                        // An unregistered backend is not thrown; it is logged, and the callback
                        // receives an IllegalArgumentException naming the backend.
                        val message = java.lang.String.format("Transport backend '%s' is not registered", transportContext.backendName)
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    }
                } catch (ex: Exception) {
                    // Any exception from lookup, decoration or storage is logged and handed to the
                    // callback, so failures reach the caller through onSchedule rather than as a
                    // throw.
                    logger.warning("Error scheduling event ${ex.message}")
                    callback.onSchedule(ex)
                }
            }
            18 -> {
                val adPresenter = any1 as X5
                val context = any2 as Context
                val appId = any3 as String
                val callback = any4 as Q5
                X5.a(adPresenter, context, appId, callback)
            }
            19 -> {
                val adPresenter = any1 as com.inmobi.media.h_2
                val adConfig = any2 as AdConfig
                val placementConfig = any3 as com.inmobi.media.gc_2
                val adImplementation = any4 as A4
                fc_2.b(adPresenter, adConfig, placementConfig, adImplementation)
            }
            20 -> {

                m7_2.a(
                    any1 as String,
                    any2 as m7_2,
                    any3 as JSONObject,
                    any4 as String
                )
            }
            21 -> {
                InMobiSdk.a(
                    any1 as Context,
                    any2 as SdkInitializationListener,
                    any3 as String,
                    any4 as JSONObject
                )
            }
            22 -> {
                IronSourceNativeAdAdapter.a(
                    any1 as IronSourceNativeAdAdapter,
                    any2 as JSONObject,
                    any3 as NativeAdSmashListener,
                    any4 as String
                )
            }
            23 -> {
                LevelPlayNativeAd.f(
                    any1 as LevelPlayNativeAd,
                    any2 as AdapterNativeAdData,
                    any3 as AdapterNativeAdViewBinder,
                    any4 as AdInfo,
                )
            }
            24 -> {
                oq.b(
                    any1 as Context,
                    any2 as hq,
                    any3 as iq,
                    any4 as Context
                )
            }
            25 -> {
                // One BeaconSender is created per run and shared by every ad in the list; an empty
                // list tracks nothing.
                val ads = any2 as List<BaseAdSpec>
                val params = any3 as Map<*, *>
                val context = any4 as Context
                val beaconSender = BeaconSender()
                for (ad in ads) {
                    AudioTrackCallback.track(ad, params, beaconSender, context)
                }
            }
            26 -> {
                val ad = any2 as BaseAdSpec
                val params = any3 as Map<*, *>
                val context = any4 as Context
                // A single ad is tracked with no beacon sender, unlike branch 25, which supplies
                // one.
                AudioTrackCallback.track(ad, params, null, context)
            }
            27 -> {
                val imageLoader = any1 as BaseImageLoader
                val imageUrl = any2 as String
                val callback = any3 as LoadObserver
                val context = any4 as Context
                // The check stops a second load of the same url while one is in progress; the
                // duplicate request only logs a warning.
                if (imageLoader.isLoading(imageUrl, callback)) {
                    DebugLog.warn(null, "ImageLoader: can't load. Image already loading")
                } else {
                    val applicationContext = context.applicationContext
                    // The fetch runs synchronously on this thread with the application context,
                    // and its data is passed to complete as a Bitmap, which may be null.
                    imageLoader.complete(
                        imageUrl,
                        ImageFetcher().fetch(applicationContext, imageUrl, null, null).data as Bitmap?
                    )
                }
            }
            28 -> {
                val videoLoader = any1 as BaseImageLoader
                val videoUrl = any2 as String
                val callback = any3 as LoadObserver
                val context = any4 as Context
                if (videoLoader.isLoading(videoUrl, callback)) {
                    DebugLog.warn(null, "VideoLoader: can't load. Video already loading")
                } else {
                    val applicationContext = context.applicationContext
                    // Same flow as branch 27, but the fetched data is handed over as a String,
                    // which may also be null.
                    videoLoader.complete(
                        videoUrl,
                        ResourceLoader(1).fetch(applicationContext, videoUrl, null, null).data as String?
                    )
                }
            }
            else -> {
                // Every id outside 0 to 28 lands here, so the four slots must match these types or
                // the casts throw.
                val context = any1 as Context
                val installReferrerClient = any2 as com.my.tracker.obfuscated.a1_2
                val intent = any3 as com.my.tracker.obfuscated.p_2
                val counterSender = any4 as com.my.tracker.obfuscated.w0_2
                com.my.tracker.obfuscated.c0_2.b(context, installReferrerClient, intent, counterSender)
            }
        }
    }
}
