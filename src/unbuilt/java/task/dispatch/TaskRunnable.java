/*
 * A single Runnable runs one of many small jobs, chosen by an integer id that is fixed at
 * construction, and casts the shared target and payload fields to whatever types that job needs.
 * The jobs include applying a batched playback update to a player, delivering a player message,
 * releasing an audio track and retiring the shared releaser executor, acquiring a DRM session,
 * refreshing source info from a seek map, and forwarding decoder names or codec errors to
 * analytics. Others complete a deferred provider or lazy set, run a callable into a completer, run
 * a runnable under a thread priority and policy, or force an upload and then release a latch.
 * Nothing checks that the id and the objects belong together, so a mismatched pair fails with a
 * ClassCastException only when run() executes.
 */
package task.dispatch;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.media3.common.C;

import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.B6;
import com.inmobi.media.G0;
import com.inmobi.media.Gb;
import com.inmobi.media.H1;
import com.inmobi.media.Kb;
import com.inmobi.media.N0;
import com.inmobi.media.S9;
import com.inmobi.media.V6;
import com.inmobi.media.h1_2;
import com.inmobi.media.kc_2;
import com.inmobi.media.qb_2;

import adapter.AdapterHolder;
import analytics.AnalyticsListener;
import analytics.EventTime;
import analytics.ExceptionEvent;
import analytics.StringEvent;
import audio.AudioTrackReleaser;
import app.imageloading.AdCallbackHolder;
import common.DefinitionHelper;
import concurrent.PriorityThreadSetup;
import concurrent.TaskCompleter;
import crash.ForcedSender;
import download.DownloadTask;
import extractor.SeekMap;
import extractor.UnseekableSource;
import function.NoArgAction;
import inject.LazySet;
import inject.OptionalProvider;
import logging.LogTags;
import network.TypeListener;
import playback.PlaybackInfoUpdate;
import provider.DeferredHandler;
import provider.Provider;
import runtime.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;
import session.DrmHandler;
import source.MediaPeriodId;
import source.SourceInfo;
import transport.Priority;
import transport.Transport;
import util.PlayerLog;
import util.SplashDelayRunnable;
import video.OnAdBreakStartedListener;
import video.Player;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Instances are immutable, so a task can be posted to any executor or handler and run once or more
 * with the same arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Ids 0 to 28 have their own case except 14; every other value, 14 included, falls to the
     * default branch.
     */
    public final int taskId;
    /**
     * The object the job acts on; its runtime type must match the cast in the case chosen by
     * taskId.
     */
    public final Object target;
    /**
     * The job's argument; each case casts it to its own type, and case 21 passes it on uncast.
     */
    public final Object payload;

    /**
     * Stores the three values without validation; type mismatches surface later, inside run().
     */
    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.target;
                PlaybackInfoUpdate playbackInfoUpdate = (PlaybackInfoUpdate) this.payload;
                // The compound assignment yields the new counter value. For example, with 3
                // pending acks and an update carrying 2, the result is 1, so the update is
                // deferred; the discontinuity and reason flags set below are kept until a later
                // update brings the count to 0.
                int pendingAcks = exoPlayer.pendingOperationAcks -= playbackInfoUpdate.operationAcks;
                if (playbackInfoUpdate.positionDiscontinuity) {
                    exoPlayer.pendingDiscontinuityReason = playbackInfoUpdate.discontinuityReason;
                    exoPlayer.pendingDiscontinuity = true;
                }
                if (playbackInfoUpdate.hasPlayWhenReadyChangeReason) {
                    exoPlayer.pendingPlayWhenReadyChangeReason = playbackInfoUpdate.playWhenReadyChangeReason;
                }
                // Only once every pending operation is acknowledged is the newest playback info
                // applied, using the flags gathered over all batched updates.
                if (pendingAcks == 0) {
                    PlaybackInfo newPlaybackInfo = (PlaybackInfo) playbackInfoUpdate.playbackInfo;
                    Timeline newTimeline = newPlaybackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset so stale masking values are not reused.
                    if (!exoPlayer.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        exoPlayer.maskingWindowIndex = C.INDEX_UNSET;
                        exoPlayer.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        // The child timeline count is compared with the snapshot count, because
                        // the loop below pairs them by index and assumes the two lists line up.
                        com.bumptech.glide.d_2.n(timelines.size() == exoPlayer.mediaSourceHolderSnapshots.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaSourceHolderSnapshot) exoPlayer.mediaSourceHolderSnapshots.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    // The flag starts true and is cleared when no discontinuity is pending, or
                    // when the reported one matches the current period and start position.
                    boolean positionDiscontinuity = true;
                    // This value stays C.TIME_UNSET when no position
                    // discontinuity is reported.
                    long discontinuityWindowStartPositionUs = C.TIME_UNSET;
                    if (exoPlayer.pendingDiscontinuity) {
                        // Same period and a requested position equal to the previous discontinuity
                        // start means nothing actually moved, so no discontinuity is reported.
                        if (newPlaybackInfo.periodId.equals(exoPlayer.playbackInfo.periodId) && newPlaybackInfo.requestedContentPositionUs == exoPlayer.playbackInfo.discontinuityStartPositionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // For non-ad content the period-relative position is turned into a
                            // window position. For example, a content position of 2,000,000 us
                            // plus a period offset of 500,000 us gives 2,500,000 us; for ads or an
                            // empty timeline the requested position is used unchanged.
                            if (!newTimeline.isEmpty() && !newPlaybackInfo.periodId.isAd()) {
                                MediaPeriodId periodId = newPlaybackInfo.periodId;
                                long contentPositionUs = newPlaybackInfo.requestedContentPositionUs;
                                Object periodUid = periodId.periodUid;
                                Period period = exoPlayer.period;
                                // Fills the player's shared period object in place and reads its
                                // offset next; this relies on running on the thread that owns that
                                // object.
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityWindowStartPositionUs = contentPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityWindowStartPositionUs = newPlaybackInfo.requestedContentPositionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // Cleared before the update call so the next batch of updates starts without a
                    // stale pending flag.
                    exoPlayer.pendingDiscontinuity = false;
                    exoPlayer.updatePlaybackInfo(newPlaybackInfo, 1, exoPlayer.pendingPlayWhenReadyChangeReason, positionDiscontinuity, exoPlayer.pendingDiscontinuityReason, discontinuityWindowStartPositionUs);
                }
                return;
            case 1:
                ExoMessageHandler exoMessageHandler = (ExoMessageHandler) this.target;
                PlayerMessage playerMessage = (PlayerMessage) this.payload;
                // Dereferences the handler, so a null target throws here before any message work
                // starts.
                exoMessageHandler.getClass();
                try {
                    synchronized (playerMessage) {
                    }
                    try {
                        // The finally block marks the message processed even when the handler
                        // throws, so anything waiting on the message is still released.
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (PlayerMessageException e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                AdapterHolder adapterHolder = (AdapterHolder) this.target;
                String audioDecoderName = (String) this.payload;
                Wrapper wrapper = (Wrapper) adapterHolder.delegate;
                AnalyticsListener analyticsListener = (AnalyticsListener) wrapper.player.analyticsCollector;
                EventTime eventTime = analyticsListener.createEventTime();
                // Reports the audio decoder name under event id 1012, using a freshly created
                // event time.
                analyticsListener.sendEvent(eventTime, 1012, new StringEvent(eventTime, audioDecoderName, 1));
                return;
            case 3:
                AudioTrack audioTrack = (AudioTrack) this.target;
                androidx.appcompat.widget.a_2 releasingConditionVariable = (androidx.appcompat.widget.a_2) this.payload;
                try {
                    // Flush and release run on this worker; the return still executes the finally
                    // block below.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Signals the payload with h() before the counter update, whether or not
                    // release threw.
                    releasingConditionVariable.h();
                    synchronized (AudioTrackReleaser.LOCK) {
                        // The active count is decremented under the shared lock; the task that
                        // brings it to zero shuts the executor down and clears the static field.
                        int remaining = AudioTrackReleaser.activeCount - 1;
                        AudioTrackReleaser.activeCount = remaining;
                        if (remaining == 0) {
                            AudioTrackReleaser.executor.shutdown();
                            AudioTrackReleaser.executor = null;
                        }
                    }
                }
            case 4:
                DrmHandler drmHandler = (DrmHandler) this.target;
                EventDispatcher eventDispatcher = (EventDispatcher) this.payload;
                com.google.android.exoplayer2.drm.b_2 drmManager = drmHandler.manager;
                // A session is acquired only while the manager's p field is nonzero and the
                // handler has not been released; otherwise the task does nothing.
                if (drmManager.p != 0 && !drmHandler.isReleased) {
                    Looper looper = drmManager.t;
                    // Dereferences the looper so a null value throws before session creation.
                    looper.getClass();
                    drmHandler.session = drmManager.f(looper, drmHandler.sessionEventDispatcher, eventDispatcher, false);
                    // The handler is added to the manager's n collection only after its session is
                    // set.
                    drmManager.n.add(drmHandler);
                    return;
                }
                return;
            case 5:
                DownloadTask downloadTask = (DownloadTask) this.target;
                // Hands the service and the manager's downloads to the static helper a.
                VideoRepositoryDownloadService.a((VideoRepositoryDownloadService) this.payload, downloadTask.manager.downloads);
                return;
            case 6:
                SourceInfo sourceInfo = (SourceInfo) this.target;
                SeekMap seekMap = (SeekMap) this.payload;
                // With metadataHeaders present, an unseekable map with unset duration replaces the
                // seek map, while durationUs below is still read from the real seek map.
                sourceInfo.pendingDuration = sourceInfo.metadataHeaders == null ? seekMap : new UnseekableSource(C.TIME_UNSET);
                sourceInfo.durationUs = seekMap.getDurationUs();
                // A source counts as live only when its length is unknown and the seek map gives
                // no duration; live sources get the progressive-live data type.
                boolean isLive = !sourceInfo.lengthKnown && seekMap.getDurationUs() == C.TIME_UNSET;
                sourceInfo.isLive = isLive;
                sourceInfo.dataType = isLive ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
                long durationUs = sourceInfo.durationUs;
                boolean isSeekable = seekMap.isSeekable();
                boolean live = sourceInfo.isLive;
                sourceInfo.listener.onSourceInfoRefreshed(durationUs, isSeekable, live);
                // maybeFinishPrepare is called only on the first refresh, before the source is
                // marked prepared.
                if (sourceInfo.prepared) {
                    return;
                }
                sourceInfo.maybeFinishPrepare();
                return;
            case 7:
                DefinitionHelper.validate(((AdapterHolder) this.target).delegate);
                throw null;
            case 8:
                SplashDelayRunnable splashDelayRunnable = (SplashDelayRunnable) this.target;
                TypeListener typeListener = (TypeListener) this.payload;
                int type;
                // The type is read under the lock, and the listener is then called after the lock
                // is released.
                synchronized (splashDelayRunnable.lock) {
                    type = splashDelayRunnable.type;
                }
                typeListener.onTypeChanged(type);
                return;
            case 9:
                Player player = (Player) this.target;
                String videoDecoderName = (String) this.payload;
                player.getClass();
                AnalyticsListener analyticsListener2 = (AnalyticsListener) ((Wrapper) player.wrapper).player.analyticsCollector;
                EventTime eventTime2 = analyticsListener2.createEventTime();
                // Reports the video decoder name under event id 1019.
                analyticsListener2.sendEvent(eventTime2, 1019, new StringEvent(eventTime2, videoDecoderName, 0));
                return;
            case 10:
                Player player2 = (Player) this.target;
                OnAdBreakStartedListener onAdBreakStartedListener = (OnAdBreakStartedListener) this.payload;
                player2.getClass();
                ExoPlayerImpl exoPlayerImpl = ((Wrapper) player2.wrapper).player;
                exoPlayerImpl.getClass();
                // The callback is queued under event 25 rather than delivered at once, so it
                // reaches listeners when the queue is flushed.
                exoPlayerImpl.listeners.queueEvent(25, new com.facebook.login.q_2(onAdBreakStartedListener, 14));
                return;
            case 11:
                Player player3 = (Player) this.target;
                Exception videoCodecError = (Exception) this.payload;
                player3.getClass();
                AnalyticsListener analyticsListener3 = (AnalyticsListener) ((Wrapper) player3.wrapper).player.analyticsCollector;
                EventTime eventTime3 = analyticsListener3.createEventTime();
                // Reports the video codec exception under event id 1030.
                analyticsListener3.sendEvent(eventTime3, 1030, new ExceptionEvent(eventTime3, videoCodecError, 0));
                return;
            case 12:
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                Provider provider = (Provider) this.payload;
                // provide() works only while the delegate is still EMPTY_PROVIDER; a second call
                // throws.
                if (optionalProvider.delegate == OptionalProvider.EMPTY_PROVIDER) {
                    DeferredHandler handler;
                    synchronized (optionalProvider) {
                        // Swapping the handler out and setting the delegate happen together under
                        // the lock, and the taken handler is then invoked outside it.
                        handler = optionalProvider.handler;
                        optionalProvider.handler = null;
                        optionalProvider.delegate = provider;
                    }
                    handler.handle(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 13:
                LazySet lazySet = (LazySet) this.target;
                Provider provider2 = (Provider) this.payload;
                synchronized (lazySet) {
                    // Before the real set exists, providers are kept to be resolved later; once it
                    // exists, each provider is resolved at once with get() and its value is added.
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider2);
                        return;
                    }
                    lazySet.actualSet.add(provider2.get());
                    return;
                }
            case 16:
                Callable callable = (Callable) this.target;
                AdCallbackHolder adCallbackHolder = (AdCallbackHolder) this.payload;
                try {
                    // The callable's result or any Exception it throws goes to the completer;
                    // Errors are not caught and propagate out of run().
                    Object result = callable.call();
                    ((TaskCompleter) adCallbackHolder.delegate).set(result);
                    return;
                } catch (Exception e2) {
                    ((TaskCompleter) adCallbackHolder.delegate).setException(e2);
                    return;
                }
            case 15:
                PriorityThreadSetup threadSetup = (PriorityThreadSetup) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The priority and, when present, the strict-mode policy are applied to the
                // current thread before the wrapped runnable runs; a null policy leaves the
                // thread's policy unchanged.
                Process.setThreadPriority(threadSetup.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadSetup.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 17:
                ForcedSender forcedSender = (ForcedSender) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                forcedSender.getClass();
                try {
                    Transport transport = forcedSender.transport;
                    // The upload uses the transport's context raised to HIGHEST priority; any
                    // other transport type is only logged at warn level when that level is
                    // loggable.
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        TransportContext transportContext = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1);
                    } else {
                        String tag = LogTags.getTag("ForcedSender");
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception e3) {
                    // send failures are ignored; the latch is released regardless
                }
                // Any Exception during the upload is swallowed, so the latch is always counted
                // down and waiting threads are released.
                countDownLatch.countDown();
                return;
            case 18:
                // Cases 18 to 28 only forward target and payload to static a methods on the named
                // classes.
                InMobiBanner.a((InMobiBanner) this.target, (NoArgAction) this.payload);
                return;
            case 19:
                B6.a((H1) this.target, (B6) this.payload);
                return;
            case 20:
                G0.a((G0) this.target, (ApplicationExitInfo) this.payload);
                return;
            case 21:
                Gb.a((Gb) this.target, this.payload);
                return;
            case 22:
                // Cases 22 to 26 call different Kb.a overloads, chosen by the payload's cast type.
                Kb.a((Kb) this.target, (AdMetaInfo) this.payload);
                return;
            case 23:
                Kb.a((Kb) this.target, (qb_2) this.payload);
                return;
            case 24:
                Kb.a((Kb) this.target, (String) this.payload);
                return;
            case 25:
                Kb.a((Kb) this.target, (h1_2) this.payload);
                return;
            case 26:
                Kb.a((Kb) this.target, (byte[]) this.payload);
                return;
            case 27:
                N0.a((Context) this.target, (N0) this.payload);
                return;
            case 28:
                S9.a((S9) this.target, (String) this.payload);
                return;
            // Reached for every id without a case, including 14, negative values and values above
            // 28; the objects must then be a V6 and a kc_2.
            default:
                V6.a((V6) this.target, (kc_2) this.payload);
                return;
        }
    }
}
