/*
 * Runs one of several deferred callbacks as a Runnable, chosen by kind. Each branch casts target
 * and payload to the types it expects, so a kind paired with the wrong argument types fails with
 * ClassCastException at run time. Kind 0 enforces a timeout on a pending future, and kinds 1 and 6
 * report a first rendered frame to analytics and to player listeners. Kind 5 updates the
 * process-wide session record held in SessionTracker, and the remaining kinds only forward their
 * arguments to static helpers.
 */
package app.core

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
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

/**
 * The four values are fixed at construction and read only by run; what target and payload hold
 * depends entirely on kind.
 */
class DeferredTask(
    val target: Any?,
    val payload: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {

    // kind selects which deferred callback is run with target, payload and timestamp
    override fun run() {
        when (kind) {
            0 -> {
                val timeoutTask = target as TrackedFuture<*>
                val future = payload as ResultSink<*>
                // Acts only if the tracked future has not finished by the time this runs; the sink
                // is failed before the future is cancelled, and timestamp appears only in the
                // exception message.
                if (!timeoutTask.isDone()) {
                    future.fail(TimeoutException("Cannot complete surfaceList within $timestamp"))
                    timeoutTask.cancel(true)
                }
            }
            1 -> {
                val callback   = target as FrameCallback
                val output   = payload
                val renderTimeMs   = timestamp
                val sdkLevel = PlatformInfo.sdkLevel
                val player = (callback.owner as ComponentListener).player
                val analytics = player.analytics as AnalyticsDispatcher
                val eventTime   = analytics.currentEventTime()
                // The analytics event is dispatched for this output whether or not it is still the
                // player's current output.
                val event = EventCall(eventTime, output, renderTimeMs, 0)
                analytics.dispatch(eventTime, AnalyticsListener.EVENT_RENDERED_FIRST_FRAME, event)
                // Identity comparison: listeners hear about the first frame only when output is
                // the same object the player currently renders to, so a frame from a replaced
                // output reaches analytics only.
                if (player.videoOutput === output) {
                    val listenerEvent = TypeDispatchCodec(23)
                    player.listeners.send(Player.EVENT_RENDERED_FIRST_FRAME, listenerEvent)
                }
            }
            // Kinds 2 to 4 pass their arguments, cast to the types shown, straight to static
            // helpers.
            2 -> tb_2.e(target as tb_2, payload as Context, timestamp)
            3 -> wq.a_2.c(target as wq.a_2, payload, timestamp)
            4 -> yl_2.a(target as yl_2, payload as Thread, timestamp)
            5 -> {
                val activityName = target as String
                val appContext   = payload as Context
                val tag          = SessionTracker.tag
                val lastEventTime    = SessionTracker.current?.lastEventTime
                // With no current record, a new one starts at timestamp and an activation is
                // logged; lastEventTime read above is null in this case.
                if (SessionTracker.current == null) {
                    SessionTracker.current = SessionRecord(timestamp, null)
                    SessionLogger.logActivation(activityName, SessionTracker.appId, appContext)
                } else {
                    // A current record without lastEventTime skips the gap checks and just takes
                    // timestamp below.
                    lastEventTime?.let { last ->
                        val diff = timestamp - last
                        // The limit is the looked-up value, or 60 when the lookup yields null,
                        // times 1000. For example, last 10,000 and timestamp 75,000 give diff
                        // 65,000 > 60,000, so a new record starts; diff 5,000 only counts an
                        // interruption, and diff 500 changes nothing but the stored time.
                        val timeoutMs = com.facebook.p_2
                            .b().let { com.facebook.internal.w_2.b(it)?.b ?: 60 }
                            .times(1000)
                        // A gap over the timeout closes the old record and opens a new one
                        // starting at timestamp.
                        if (diff > timeoutMs) {
                            // The old record is handed to the deactivation log before current is
                            // replaced, so these three steps must stay in this order.
                            SessionLogger.logDeactivation(activityName, SessionTracker.current, SessionTracker.appId)
                            SessionLogger.logActivation(activityName, SessionTracker.appId, appContext)
                            SessionTracker.current = SessionRecord(timestamp, null)
                        } else if (diff > 1000L) {
                            SessionTracker.current?.let { it.interruptionCount++ }
                        }
                    }
                }
                // Every path, including a freshly created record, stamps lastEventTime and
                // persists it, so the next task measures its gap from this timestamp.
                SessionTracker.current?.lastEventTime = timestamp
                SessionTracker.current?.persist()
            }
            6 -> {
                val callback   = target as VideoFrameCallback
                val output    = payload
                val renderTimeMs    = timestamp
                val sdkLevel = VideoPlatformInfo.sdkLevel
                val player   = (callback.owner as VideoComponentListener).player
                val analytics = player.analytics as VideoAnalyticsDispatcher
                val eventTime     = analytics.currentEventTime()
                // Same flow as kind 1, but with the video-side dispatcher and listener types and a
                // different last argument to EventCall.
                val event  = EventCall(eventTime, output, renderTimeMs, 4)
                analytics.dispatch(eventTime, AnalyticsListener.EVENT_RENDERED_FIRST_FRAME, event)
                if (player.videoOutput === output) {
                    val listenerEvent = com.facebook.o_2(28)
                    player.listeners.send(Player.EVENT_RENDERED_FIRST_FRAME, listenerEvent)
                }
            }
            // Kinds 7 and 8 and the else branch forward to static helpers on p_2 with the payload
            // cast per kind; any kind outside 0 to 8 lands in else and must carry an AdEvent.
            7 -> p_2.p(target as p_2, payload as String, timestamp)
            8 -> p_2.u(target as p_2, payload as MiniAppEvent, timestamp)
            else -> p_2.h(target as p_2, payload as AdEvent, timestamp)
        }
    }

    // Session tracking task for the given activity
    constructor(timestamp: Long, payload: Context, target: String) :
            this(target, payload, timestamp, 5)
}
