/*
 * A Runnable that performs one of many small deferred actions, chosen by the integer kind, on a
 * target object and an optional payload. Each branch casts both arguments to the types it expects,
 * so a wrong pair fails with a cast error when run() executes, not when the object is built.
 * Callers post instances to a handler or an executor; LazyInitAction posts kind 0 this way to
 * reach the main looper. The branches cover back-invoker registration, chaining a serial executor,
 * delivering and removing camera capture callbacks, use-case attach state, surface and texture
 * lifetime, stream-state monitoring and font delivery. Every kind that is not listed, such as 14
 * to 16, anything above 27 or a negative value, runs the font branch.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.Size
import android.view.Surface
import androidx.camera.extensions.internal.sessionprocessor.d_2
import androidx.lifecycle.g0_2
import chain.FutureCallbackListener
import chain.FutureChain
import com.my.tracker.obfuscated.v1_2
import completion.Completer
import consumers.ResultHolder
import core.CameraDetails
import core.CameraState
import core.CaptureCallback
import core.CaptureFailure
import core.CaptureResult
import core.DeferredSurface
import core.ErrorListener
import core.ObserverWrapper
import core.StateEvent
import core.StateObservable
import fonts.FontCallback
import futures.FutureHelpers
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import media.LiveStateHolder
import observers.ObserverAdapter
import processing.GlRenderer
import processing.NativeAdPaidListener
import processing.OutputSurface
import processing.SnapshotRequest
import processing.SurfaceProcessor
import processing.SurfaceReleaseListener
import runner.AdScreenLoader
import runner.SerialTaskExecutor
import sessions.SessionRegistry
import sessions.SurfaceCloseTask
import support.DefinitionHelper
import tasks.CameraControl
import tasks.CameraImpl
import tasks.CaptureResultListener
import tasks.SessionCaptureCallback
import tasks.SessionUpdateTask
import usecase.CaptureObserver
import usecase.PreviewDefaults
import usecase.PreviewUseCase
import usecase.SurfaceOutput
import usecase.SurfaceOutputEvent
import usecase.SurfaceProvider
import usecase.SurfaceRequest
import view.StreamState
import view.StreamingTransform
import view.SurfaceRequestRelay
import view.TextureViewBinder

/**
 * Holds only the branch selector and its two untyped arguments. Calling run() again repeats the
 * same action, because no state records that it already ran.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Each branch reads target and payload only through casts. A null argument in a branch that
     * casts it to a non-null type throws instead of being skipped.
     */
    override fun run() {
        when(kind) {
            0 -> {
            // Registers the dispatcher with the activity's back invoker. LazyInitAction posts this
            // kind to the main looper when it is called from another thread.
            val activity = target as BaseComponentActivity
            val dispatcher = payload as BackPressedDispatcher
            BaseComponentActivity.addObserverForBackInvoker(activity, dispatcher)
        }
            1 -> {
                val executor = target as SerialTaskExecutor
                val runnable = payload as Runnable
                // The finally block makes the executor schedule its next task even when this task
                // throws, so one failure does not stall the queue. The exception still propagates
                // to whatever thread runs this runnable.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            2 -> {
                val control = target as CameraControl
                val callback = payload as CaptureCallback
                // Removes the callback from both the callback set and the executor map, so later
                // captures no longer reach it. Removing a callback that is not present changes
                // neither collection.
                val callbackSet = control.captureCallbackSet
                @Suppress("UNCHECKED_CAST")
                (callbackSet.callbacks as MutableSet<Any?>).remove(callback)
                @Suppress("UNCHECKED_CAST")
                (callbackSet.callbackExecutors as MutableMap<Any?, Any?>).remove(callback)
            }
            3 -> {
                val control = target as CameraControl
                val completer = payload as Completer
                // The session config is updated first, and the id it returns goes into the
                // SessionUpdateTask future. That future, the completer and a direct executor are
                // then handed on together.
                val sessionId = control.updateSessionConfig()
                com.facebook.appevents.m_2.w(
                    true,
                    FutureHelpers.toFuture(SessionUpdateTask(control, sessionId, 0)),
                    completer,
                    FutureHelpers.directExecutor()
                )
            }
            4 -> {
                val callback = target as CaptureCallback
                val captureResult = payload as CaptureResult
                // Delivers the completed result on whichever thread runs this runnable, not on the
                // thread that produced it.
                callback.onCaptureCompleted(captureResult)
            }
            5 -> {
                val callback = target as CaptureCallback
                val failure = payload as CaptureFailure
                callback.onCaptureFailed(failure)
            }
            6 -> {
                val sessionCallback = target as SessionCaptureCallback
                val totalCaptureResult = payload as TotalCaptureResult
                @Suppress("UNCHECKED_CAST")
                val listeners = sessionCallback.resultListeners as MutableSet<CaptureResultListener>
                val mode: Int = SessionCaptureCallback.mode
                val doneListeners = HashSet<CaptureResultListener>()
                for (listener in listeners) {
                    if (listener.onCaptureResult(totalCaptureResult)) {
                            doneListeners.add(listener)
                        }
                    }
                if (!doneListeners.isEmpty()) {
                    listeners.removeAll(doneListeners)
                }
            }
            7 -> {
                val camera = target as CameraImpl
                val completer = payload as Completer
                val repeating = camera.meteringRepeating
                // Completes with false when there is no metering repeating use case. Otherwise it
                // completes with whether that use case's id is currently attached.
                if(repeating == null) {
                    completer.set(false)
                } else {
                    val repeatingId = CameraImpl.meteringRepeatingId(repeating)
                    completer.set(camera.useCaseAttachState.isAttached(repeatingId))
                }
            }
            8 -> {
                val camera = target as CameraImpl
                val useCaseId = payload as String

                // Marks the use case inactive before the session config is rebuilt, so the rebuild
                // reads the updated attach state.
                camera.debugLog("Use case " + useCaseId + " INACTIVE", null)
                camera.useCaseAttachState.setInactive(useCaseId)
                camera.updateCaptureSessionConfig()
            }
            9 -> {
                val listener = target as ErrorListener
                listener.onError()
            }
            10 -> {
                val surface = target as Surface
                val surfaceTexture = payload as SurfaceTexture

                // Releases the Surface first and then the SurfaceTexture it was created from.
                surface.release()
                surfaceTexture.release()
            }
            11 -> {
                val observer = target as ObserverAdapter
                val observable = payload as StateObservable
                // Kinds 11 and 12 differ only in the type of observer detached from the
                // observable.
                observable.removeObserver(observer)
            }
            12 -> {
                val captureObserver = target as CaptureObserver
                val observable = payload as StateObservable
                observable.removeObserver(captureObserver)
            }
            13 -> {
                val surfaceProvider = target as SurfaceProvider
                val request = payload as SurfaceRequest
                val defaults: PreviewDefaults = PreviewUseCase.DEFAULT_CONFIG
                // Hands the request straight to the provider on the thread that runs this
                // runnable.
                surfaceProvider.onSurfaceRequested(request)
            }
            17 -> {
                DefinitionHelper.requireValue(target)
                throw NullPointerException()
            }
            18 -> {
                val registry = target as SessionRegistry
                // The payload must pass requireValue before it is removed from the registry's
                // pending entries.
                DefinitionHelper.requireValue(payload)
                registry.pendingEntries.remove(payload)
            }
            19 -> {
                val deferredSurface = target as DeferredSurface
                val stackTrace = payload as String
                val defaultSize: Size = DeferredSurface.DEFAULT_SIZE

                try {
                    // Blocks until the surface's termination future finishes. On normal completion
                    // the shared active count drops by one, for example from 3 to 2, and is logged
                    // beside the total count.
                    deferredSurface.terminationFuture.get()
                    deferredSurface.logCounts(DeferredSurface.ACTIVE_COUNT.decrementAndGet(), DeferredSurface.TOTAL_COUNT.get(), "Surface terminated")
                } catch (error: Exception) {
                    // On failure the captured stack trace is logged first. The error is then
                    // rethrown with the closed flag and use count read under the surface lock, so
                    // both values describe one consistent moment.
                    d_2.c("DeferrableSurface", "Unexpected surface termination for " + deferredSurface + "\nStack Trace:\n" + stackTrace)
                    synchronized(deferredSurface.lock, {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferredSurface,
                                deferredSurface.closed,
                                deferredSurface.useCount
                            ), error
                        )
                    })
                }
            }
            20 -> {
                val holder = target as LiveStateHolder
                val observerWrapper = payload as ObserverWrapper
                (holder.liveData as g0_2).i(observerWrapper)
            }
            21 -> {
                val observerWrapper = target as ObserverWrapper
                val event = payload as StateEvent
                // Events are ignored once the wrapper is no longer active.
                if (observerWrapper.active.get()) {
                    val observer = observerWrapper.observer
                    val cameraState = event.state as CameraState

                    // Any closing or released state resets the stream to IDLE. A running flow is
                    // cancelled only while monitoring is set, so a second closing event does not
                    // cancel again.
                    if(cameraState == CameraState.CLOSING || cameraState == CameraState.CLOSED || cameraState == CameraState.RELEASING || cameraState == CameraState.RELEASED) {
                        observer.updateState(StreamState.IDLE);
                        if(observer.monitoring) {
                            observer.monitoring = false;
                            observer.cancelFlow()
                        }
                    } else if ((cameraState == CameraState.OPENING || cameraState == CameraState.OPEN || cameraState == CameraState.PENDING_OPEN) && !observer.monitoring) {
                        val cameraDetails = observer.cameraDetails as CameraDetails
                        observer.updateState(StreamState.IDLE);
                        // The NativeAdPaidListener step and the AdScreenLoader callback share this
                        // one list, so both work with the same surface outputs.
                        val surfaceOutputs = ArrayList<SurfaceOutput>()
                        val chain = FutureChain.from(FutureHelpers.toFuture(NativeAdPaidListener(observer, cameraDetails, surfaceOutputs, 1)))
                        val transformed = chain.transform(StreamingTransform(observer), FutureHelpers.directExecutor())
                        val functionReference = v1_2(observer)
                        val flowFuture = com.facebook.appevents.m_2.z(transformed, functionReference, FutureHelpers.directExecutor())
                        // The future is stored on the observer before the callback is attached, so
                        // a closing event can cancel it.
                        observer.flowFuture = flowFuture
                        val callback = AdScreenLoader(observer, surfaceOutputs, cameraDetails, 10)
                        val executor = FutureHelpers.directExecutor()

                        val callbackListener = FutureCallbackListener(flowFuture, callback)
                        flowFuture.addListener(callbackListener, executor);

                        // Set last, so a repeated open event while this flow runs does not start a
                        // second one.
                        observer.monitoring = true
                    }
                }

            }

            22 -> {
                val processor = target as SurfaceProcessor
                val surfaceOutput = payload as SurfaceOutput
                val glExecutor = processor.glExecutor
                val closeTask = SurfaceCloseTask(2, processor, surfaceOutput)
                val outputSurface = surfaceOutput as OutputSurface
                // The executor and close listener are set under the output's lock, and the closed
                // flag is read under the same lock, so a close that has already happened is not
                // missed. requestClose is then called outside the lock.
                var closed = false
                val lock = outputSurface.lock
                synchronized(lock, {
                    outputSurface.executor = glExecutor
                    outputSurface.closeListener = closeTask
                    if (outputSurface.closed) {
                        closed = true
                    }
                })
                if(closed) outputSurface.requestClose()
                val surface = outputSurface.surface
                val renderer = processor.renderer

                // The renderer must be initialized and called on its GL thread before its output
                // map is touched.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val outputSurfaceMap = renderer.outputSurfaceMap
                // A new surface is recorded with NO_OUTPUT_SURFACE. An existing entry keeps its
                // value, so adding the same surface twice does not reset it.
                if(!outputSurfaceMap.containsKey(surface)) {
                    outputSurfaceMap.put(surface, GlRenderer.NO_OUTPUT_SURFACE)
                }

                // Records which Surface belongs to this output in the processor.
                processor.outputSurfaces.put(surfaceOutput, surface)
            }
            23 -> {
                val processor = target as SurfaceProcessor
                val request = payload as SurfaceRequest

                // Counts the new input surface before it is created.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.checkGlThread()

                val textureId = renderer.externalTextureId
                // The texture draws from the renderer's external texture id, and its buffer size
                // is set to the requested resolution, for example 1920x1080.
                val surfaceTexture = SurfaceTexture(textureId)
                val size = request.resolution
                surfaceTexture.setDefaultBufferSize(size.width, size.height)

                val surface = Surface(surfaceTexture)
                // The request receives the surface together with a release listener that runs on
                // the GL executor. New frames then call the processor on the GL handler.
                request.provideSurface(surface, processor.glExecutor, SurfaceReleaseListener(
                    processor, surfaceTexture, surface))
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            24 -> {
                val processor = target as SurfaceProcessor
                val snapshotRequest = payload as SnapshotRequest
                // Queues the snapshot; this branch only adds it to pendingSnapshots.
                processor.pendingSnapshots.add(snapshotRequest)
            }
            25 -> {
                val outputSurface = target as OutputSurface
                val consumerRef = payload as AtomicReference<*>
                // Wraps the output in an event and passes it to whatever consumer the reference
                // holds at this moment. That consumer must be a ResultHolder.
                val event = SurfaceOutputEvent(outputSurface)

                (consumerRef.get() as ResultHolder).accept(event)
            }
            26 -> {
                val relay = target as SurfaceRequestRelay
                val request = payload as SurfaceRequest
                // Forwards the request to the surface provider the relay's owner holds when this
                // runs.
                relay.owner.surfaceProvider.onSurfaceRequested(request)
            }
            27 -> {
                val binder = target as TextureViewBinder
                val request = payload as SurfaceRequest
                val currentRequest = binder.surfaceRequest
                // Clears the request and its pending surface only if this request is still the
                // current one, so finishing an older request cannot wipe a newer one. The
                // completion listener is completed and cleared either way.
                if (currentRequest != null && currentRequest == request) {
                    binder.surfaceRequest = null
                    binder.pendingSurface = null
                }

                val pendingListener = binder.completionListener
                if(pendingListener != null) {
                    pendingListener.complete()
                    binder.completionListener = null
                }
            }
            else -> {
                // Reached by every unlisted kind; delivers the retrieved typeface to the font
                // callback.
                val fontCallback = target as FontCallback
                val typeface = payload as Typeface
                fontCallback.onFontRetrieved(typeface)
            }
        }
    }
}
