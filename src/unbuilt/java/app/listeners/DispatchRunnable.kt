/*
 * Runs one of many unrelated short actions, chosen by an integer code, on a single stored target.
 * Each code casts the target to the type that branch expects, so a code paired with the wrong
 * target fails with a ClassCastException when run. Codes 0 through 28 have their own branches, and
 * any other code treats the target as a DelayedTask. Case 4 creates another instance with code 5,
 * which cancels its constraint job once the worker's future completes.
 */
package app.listeners

import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.security.ProviderInstaller

import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays

import app.analytics.AnalyticsCollector
import app.animation.LoaderHolder
import app.animation.TaskHolder
import app.animation.utils.AnimationLog
import app.animation.utils.StreamUtils
import app.clicklisteners.ClickListeners
import app.constraintjobs.WorkConstraints
import app.constraints.WorkConstraintsTracker
import app.coroutines.Job
import app.invalidation.InvalidationTracker
import app.drm.SessionReference
import app.events.EventCallback
import app.executors.SimpleExecutor
import app.failures.ShowError
import app.futures.Cancellation
import app.indexing.IndexingTask
import app.queue.TaskQueue
import app.safety.CrashGuard
import app.tasks.BackgroundTask
import app.taskexecutor.WorkManagerTaskExecutor
import app.viewevents.ViewInspector
import app.viewevents.ViewTracker
import app.views.DelayedTask
import app.viewutils.ViewUtils
import app.sensitivity.SensitiveViews
import app.widgets.DeferredAction
import app.workers.WorkerLog
import app.workmanager.WorkManagerImpl

import app.playback.AdContentCallback
import app.playback.AdEvent
import app.playback.AdEventType
import app.playback.AdLoader
import app.playback.AdRenderer
import app.playback.SecurityProviderUpdater

/**
 * Runs one of several small tasks on [target], selected by [type].
 */
class DispatchRunnable(val target: Any?,
                       val type: Int
) : java.lang.Runnable {

    override fun run() {
        when (type) {
            0 -> (target as ConfigFactory).update(false)
            1 -> (target as TrackSelectionFragment).refresh()
            // Resets the tracker while holding its lock. It marks the tracker uninitialized,
            // clears every trigger state, flags the table tracker for sync and closes any cleanup
            // statement. The table tracker is locked inside the outer lock, so other code that
            // takes both locks must use the same order to avoid deadlock.
            2 -> (target as InvalidationTracker).run {
                synchronized(lock) {
                    initialized = false
                    val tableTracker = observedTableTracker
                    synchronized(tableTracker) {
                        // Clearing every flag together with setting needsSync leaves the table
                        // tracker marked for a fresh sync from a blank state.
                        Arrays.fill(tableTracker.triggerStates, false)
                        tableTracker.needsSync = true
                    }
                    cleanupStatement?.close()
                }
            }
            3 -> CoroutineWorker.a(target as CoroutineWorker)
            4 -> (target as ConstraintTrackingWorker).run {
                // Nothing happens once the future holds a Cancellation, so a stopped worker never
                // creates or starts its delegate.
                if (future.value !is Cancellation) {
                    // The delegate's class name comes from the input data. A null or empty name
                    // fails the work at once, before any database access.
                    val className = inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    if (className.isNullOrEmpty()) {
                        logger.error(WorkerLog.TAG, "No worker to delegate to.")
                        future.set(ListenableWorker.Result.Failure())
                    } else {
                        // A null delegate, checked next, also ends in Failure.
                        delegate = workerFactory.createWorkerWithDefaultFallback(applicationContext, className, workerParameters)
                        if (delegate == null) {
                            logger.debug(WorkerLog.TAG, "No worker to delegate to.")
                            future.set(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = WorkManagerImpl.getInstance(applicationContext)
                            val workSpecDao = workManagerImpl.workDatabase.workSpecDao()
                            // The spec is looked up by this worker's id. If the row is missing
                            // there is nothing to check constraints against, so the work fails.
                            val workSpec = workSpecDao.getWorkSpec(id.toString())
                            if (workSpec == null) {
                                future.set(ListenableWorker.Result.Failure())
                            } else {
                                // This one tracker set serves both the continuous listener below
                                // and the immediate constraint check.
                                val trackers = WorkConstraintsTracker(workManagerImpl.trackers)
                                val scheduler = (workManagerImpl.workTaskExecutor as WorkManagerTaskExecutor).taskCoroutineDispatcher
                                // Listening starts before the first check and runs on the task
                                // executor's dispatcher, with this worker passed in. The returned
                                // job keeps running until it is cancelled.
                                val job = WorkConstraints.listen(trackers, workSpec, scheduler, this)
                                // cancels the constraint job once the future completes
                                future.addListener(DispatchRunnable(job, 5), SimpleExecutor(2))
                                // Constraints are checked once before the delegate starts. If any
                                // constraint is unmet, the result is Retry rather than Failure, so
                                // the work can run later.
                                if (trackers.areAllConstraintsMet(workSpec)) {
                                    logger.debug(WorkerLog.TAG, "Constraints met for delegate $className")
                                    try {
                                        // After the delegate's own future completes, the listener
                                        // runs on backgroundExecutor.
                                        val result = delegate!!.startWork()
                                        result.addListener(
                                            androidx.fragment.app.d_2(23, this, result),
                                            backgroundExecutor
                                        )
                                    } catch (throwable: Throwable) {
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The throwable is only written to the log when the logger
                                        // level is at most Log.DEBUG.
                                        if (logger.a <= Log.DEBUG) {
                                            android.util.Log.d(WorkerLog.TAG, message, throwable)
                                        }
                                        // The flag is read under the same lock that guards it. If
                                        // it is set, a throwing delegate yields Retry; otherwise
                                        // the work fails.
                                        synchronized(lock) {
                                            if (areConstraintsUnmet) {
                                                logger.debug(WorkerLog.TAG, "Constraints were unmet, Retrying.")
                                                future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                future.set(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(WorkerLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            // Cancels the job without a cause. The listener added in case 4 runs this case.
            5 -> (target as Job).cancel(null)
            // The nullable cast lets a null stream reach closeQuietly.
            6 -> StreamUtils.closeQuietly(target as InputStream?)
            7 -> (target as TaskHolder).run {
                // The semaphore serialises progress updates to the composition layer. Nothing
                // happens when there is no layer.
                val semaphore = progressLock
                val layer = compositionLayer
                if (layer != null) {
                    // Only a permit that was taken is given back, so an interrupted wait adds none.
                    var acquired = false
                    try {
                        semaphore.acquire()
                        acquired = true
                        // The layer takes the animator's current value only while the permit is
                        // held.
                        layer.setProgress(animator.currentValue())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        if (acquired) semaphore.release()
                    }
                }
            }
            8 -> (target as LoaderHolder).run {
                // Returns without notifying anyone when no result has been set yet.
                val taskResult = result ?: return
                val value = taskResult.value
                if (value != null) {
                    synchronized(this) {
                        // The listeners are copied before the loop, so a callback that adds or
                        // removes listeners cannot disturb the iteration. Callbacks run while the
                        // holder's monitor is held.
                        for (listener in ArrayList(successListeners)) {
                            listener.onResult(value)
                        }
                    }
                } else {
                    // A result with a null value counts as a failure, and its exception goes to
                    // the failure listeners.
                    val error = taskResult.exception
                    synchronized(this) {
                        val listeners = ArrayList(failureListeners)
                        // When there is no failure listener, the error is only logged as a warning
                        // and is never thrown.
                        if (listeners.isEmpty()) {
                            AnimationLog.warning("Lottie encountered an error but no failure listener was added:", error)
                        } else {
                            for (listener in listeners) {
                                listener.onResult(error)
                            }
                        }
                    }
                }
            }
            9 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            10 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            11 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            12 -> MaxNativeAdView.c(target as MaxNativeAdView)
            13 -> MaxAdPlacer.b(target as MaxAdPlacer)
            14 -> (target as AdRenderer).run {
                // Rendering needs the session's current app request. Without one, only an error is
                // logged.
                val appRequest = session.appRequest
                if (appRequest != null) {
                    val windowPresenter = presenter
                    // The renderer is attached to the presenter before the checks, so it stays
                    // attached even when a check below fails.
                    windowPresenter.renderer = this
                    // Three checks run in order: connectivity, then ad presence, then assets. The
                    // first one that fails reports its own ShowError and stops the render.
                    if (!windowPresenter.connectivity.isConnected()) {
                        windowPresenter.reportConnectionFailure(appRequest, ShowError.INTERNET_UNAVAILABLE_AT_SHOW)
                        return
                    }
                    val ad = appRequest.ad ?: run {
                        windowPresenter.reportShowFailure(appRequest, ShowError.NO_AD_FOUND)
                        return
                    }
                    if (!windowPresenter.assetChecker.hasAssets(ad)) {
                        windowPresenter.reportShowFailure(appRequest, ShowError.ASSET_MISSING)
                    } else {
                        // The flag is set before tracking, so START is tracked at most once per
                        // request even if rendering runs again.
                        if (!appRequest.startTracked) {
                            appRequest.startTracked = true
                            windowPresenter.track(AdEvent(AdEventType.START, "", windowPresenter.settings.appId, appRequest.requestId, null, 48))
                        }
                        val currentAd = appRequest.ad
                        // Ads that need loading fetch their content first, with a null markup or
                        // url passed as an empty string, and AdContentCallback receives the
                        // outcome. Other ads are shown directly.
                        if (currentAd != null && currentAd.requiresLoading) {
                            val markup = currentAd.markup ?: ""
                            val url = currentAd.url ?: ""
                            val callback = AdContentCallback(windowPresenter, appRequest)
                            windowPresenter.contentLoader.load(markup, url, true, callback)
                        } else {
                            windowPresenter.show(appRequest)
                        }
                    }
                } else Log.e("AdApi", "Missing app request on render")
            }
            // Each run takes a fresh request number from the shared counter. For example, a
            // counter at 4 loads request 5.
            15 -> (target as AdLoader).run { load(null, requestCounter.incrementAndGet(), false) }
            16 -> {
                val updater = target as SecurityProviderUpdater
                try {
                    // The updater is both the context source and the listener that receives the
                    // asynchronous outcome.
                    ProviderInstaller.installIfNeededAsync(updater.context, updater)
                } catch (e: Exception) {
                    // installation failures are ignored
                }
            }
            17 -> {
                val reason = target as com.facebook.appevents.n_2
                // Cases 17, 18 and 19 share one pattern. The call is skipped while CrashGuard
                // marks the class as crashing, and any Throwable is handed to CrashGuard instead
                // of propagating.
                if (!CrashGuard.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            18 -> {
                val task = target as IndexingTask
                if (!CrashGuard.isCrashing(IndexingTask::class.java)) {
                    try {
                        task.start()
                    } catch (e: Throwable) {
                        CrashGuard.handle(IndexingTask::class.java, e)
                    }
                }
            }
            19 -> {
                val tracker = target as ViewTracker
                if (!CrashGuard.isCrashing(ViewTracker::class.java)) {
                    try {
                        val activityRef = tracker.activityRef
                        try {
                            // Both the root view and the activity must be non-null. Either can be
                            // null if the reference no longer yields an activity.
                            val rootView = ViewUtils.rootViewOf(activityRef.get())
                            val activity = activityRef.get()
                            if (rootView != null && activity != null) {
                                // Sensitive views are skipped. Every other collected view with
                                // non-empty text of at most 300 characters gets click listeners
                                // tagged with the activity's local class name. For example, a
                                // 301-character label is skipped.
                                for (child in ViewInspector.collectViews(rootView)) {
                                    if (SensitiveViews.isSensitive(child)) {
                                        continue
                                    }
                                    val text = ViewInspector.textOf(child)
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        ClickListeners.attach(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Only Throwables that are not Exceptions get here, because the inner
                        // block swallows every Exception.
                        CrashGuard.handle(ViewTracker::class.java, e)
                    }
                }
            }
            20 -> com.facebook.internal.o_2.f(target as com.facebook.internal.o_2)
            21 -> (target as com.facebook.internal.r_2).run {
                a.d(com.facebook.internal.s_2.c(b))
            }
            // only the type of the target is checked here
            22 -> target as com.facebook.appevents.l_2
            23 -> (target as DeviceAuthDialog).o()
            // The executor is cast to TaskQueue, so an executor of any other type fails here
            // instead of queueing the task.
            24 -> (target as BackgroundTask).run {
                (executor as TaskQueue).enqueue(com.facebook.login.q_2(this, 6))
            }
            25 -> (target as DeferredAction).perform()
            26 -> (target as AnalyticsCollector).run {
                // The released event and its callback share one event time. Listeners are released
                // only after the event is sent, so they still receive it.
                val eventTime = currentEventTime()
                sendEvent(eventTime, AnalyticsListener.EVENT_PLAYER_RELEASED, EventCallback(eventTime, 1))
                listeners.release()
            }
            27 -> (target as SessionReference).run {
                // The released flag makes this idempotent, so a second run neither releases the
                // session again nor removes the reference twice. A null session is skipped, but
                // the reference is still removed and marked released.
                if (!released) {
                    session?.release(eventDispatcher)
                    manager.references.remove(this)
                    released = true
                }
            }
            28 -> (target as com.google.android.exoplayer2.drm.a_2).e(null)
            else -> (target as DelayedTask).execute()
        }
    }

}
