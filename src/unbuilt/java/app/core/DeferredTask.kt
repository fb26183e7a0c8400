package app.core

import android.content.Context
import analytics.AnalyticsDispatcher
import analytics.EventCall
import app.bundle.codec.TypeDispatchCodec
import appsession.SessionLogger
import appsession.SessionRecord
import appsession.SessionTracker
import com.applovin.impl.tb_2
import com.applovin.impl.wq
import com.applovin.impl.yl_2
import com.my.tracker.ads.AdEvent
import com.my.tracker.miniapps.MiniAppEvent
import com.my.tracker.obfuscated.p_2
import completion.ResultSink
import download.tracker.FrameCallback
import futures.TrackedFuture
import platform.PlatformInfo
import player.ComponentListener
import videoanalytics.VideoAnalyticsDispatcher
import videoevents.VideoFrameCallback
import videoplatform.VideoPlatformInfo
import videoplayer.VideoComponentListener
import java.util.concurrent.TimeoutException

class DeferredTask(
    val target: Any?,
    val payload: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {

    // kind selects which deferred callback is run with target, payload and timestamp
    override fun run() {
        // kind picks both the callback and how target and payload are cast; a mismatched pair
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val timeoutTask = target as TrackedFuture<*>
                val future = payload as ResultSink<*>
                // The sink is failed only while the tracked future is still pending, and it is
                // failed before the cancel with interruption.
                if (!timeoutTask.isDone()) {
                    future.fail(TimeoutException("Cannot complete surfaceList within $timestamp"))
                    timeoutTask.cancel(true)
                }
            }
            1 -> {
                val entry   = target as FrameCallback
                val value   = payload
                val token   = timestamp
                val sdkLevel = PlatformInfo.sdkLevel
                val player = (entry.owner as ComponentListener).player
                val listener = player.analytics as AnalyticsDispatcher
                val key   = listener.currentEventTime()
                val binary = EventCall(key, value, token, 0)
                listener.dispatch(key, 26, binary)
                // Identity check: listeners get the extra notification only when the payload is
                // the same object as the player's current video output.
                if (player.videoOutput === value) {
                    val df = TypeDispatchCodec(23)
                    player.listeners.send(26, df)
                }
            }
            2 -> tb_2.e(target as tb_2, payload as Context, timestamp)
            3 -> wq.a_2.c(target as wq.a_2, payload, timestamp)
            4 -> yl_2.a(target as yl_2, payload as Thread, timestamp)
            5 -> {
                val ts           = timestamp
                val activityName = target as String
                val appContext   = payload as Context
                val tag          = SessionTracker.tag
                // Read before any replacement, so the gap is measured against the previous event
                // of the old record.
                val lastTsOld    = SessionTracker.current?.lastEventTime
                if (SessionTracker.current == null) {
                    SessionTracker.current = SessionRecord(ts, null)
                    SessionLogger.logActivation(activityName, SessionTracker.appId, appContext)
                } else {
                    // A current record without lastEventTime skips the gap checks and just takes
                    // ts below.
                    lastTsOld?.let { last ->
                        val diff = ts - last
                        // The timeout is in seconds, 60 when no configured value is found, so the
                        // default gives 60 × 1000 = 60000 ms.
                        val timeoutMs = com.facebook.p_2
                            .b().let { com.facebook.internal.w_2.b(it)?.b ?: 60 }
                            .times(1000)
                        // A gap over the timeout closes the old record and opens a new one
                        // starting at ts.
                        if (diff > timeoutMs) {
                            SessionLogger.logDeactivation(activityName, SessionTracker.current, SessionTracker.appId)
                            SessionLogger.logActivation(activityName, SessionTracker.appId, appContext)
                            SessionTracker.current = SessionRecord(ts, null)
                        } else if (diff > 1000L) {
                            SessionTracker.current?.let { it.interruptionCount++ }
                        }
                    }
                }
                // Runs on every path, so the next call measures its gap from this event.
                SessionTracker.current?.lastEventTime = ts
                SessionTracker.current?.persist()
            }
            6 -> {
                val loader2   = target as VideoFrameCallback
                val value2    = payload
                val token2    = timestamp
                val sdkLevel2 = VideoPlatformInfo.sdkLevel
                val loader   = (loader2.owner as VideoComponentListener).player
                val registry = loader.analytics as VideoAnalyticsDispatcher
                val key2     = registry.currentEventTime()
                val binary2  = EventCall(key2, value2, token2, 4)
                // Same flow as kind 1, but the EventCall flag is 4 instead of 0.
                registry.dispatch(key2, 26, binary2)
                if (loader.videoOutput === value2) {
                    val seq = com.facebook.o_2(28)
                    loader.listeners.send(26, seq)
                }
            }
            7 -> p_2.p(target as p_2, payload as String, timestamp)
            8 -> p_2.u(target as p_2, payload as MiniAppEvent, timestamp)
            else -> p_2.h(target as p_2, payload as AdEvent, timestamp)
        }
    }

    // Session tracking task for the given activity
    constructor(timestamp: Long, payload: Context, target: String) :
            this(target, payload, timestamp, 5)
}
