/*
 * A Runnable that runs one of sixteen deferred callbacks chosen by kind, passing an integer,
 * number, alongside a target and a payload that each branch casts to its own types. The meaning of
 * number depends on the branch: a request code, a flag added to listener holders, or the last
 * argument of a callback. The branches deliver activity results, browser engagement and camera
 * callbacks, notify listener sets, report media session acquisition and place ads. Kinds outside 0
 * to 14 run the fragment branch.
 */
package app.dispatch

import analytics.DefaultAnalyticsCollector
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import browser.EngagementCallback
import browser.EngagementSession
import camera.CaptureCallbackAdapter
import camera.StateCallbackAdapter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.S9
import com.inmobi.media.q1_2
import drm.DrmEventDispatcher
import drm.DrmEventListener
import drmevents.SessionEventDispatcher
import drmevents.SessionEventListener
import forwarding.EventForwarder
import holders.ValueHolder
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.g0_2
import listeners.ListenerEvent
import listeners.ListenerHolder
import media.AdLoadedResult
import mediaperiods.MediaPeriodKey
import notify.ChangeNotifier
import notify.NotifyingWrapper
import periods.PeriodId
import playerlisteners.PlayerListenerEvent
import playerlisteners.PlayerListenerHolder
import result.ResultRegistry
import sources.SourceList
import tracking.DefaultTrackingCollector

class SwitchTask(
    val target: Any?,
    val number: Int,
    val payload: Any?,
    val kind: Int
) : Runnable {

    /**
     * Takes payload before number and builds the same object as the primary constructor.
     */
    constructor(target: Any?, payload: Any?, number: Int, kind: Int) : this(target, number, payload, kind)

    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val owner: ResultRegistry = target as ComponentResultRegistry
                val synchronousResult = payload as ValueHolder
                val result = synchronousResult.value
                // Maps the request code to its launch key. An unknown code drops the result
                // without notice.
                val key = owner.requestCodeToKey.get(number)

                if (key != null) {
                    val callbackWrapper = owner.keyToCallback.get(key)
                    // With no live callback, the already-parsed result is parked in
                    // parsedPendingResults and any earlier raw result is discarded, so a callback
                    // registered later sees this result instead of a stale one.
                    if (callbackWrapper == null || callbackWrapper.callback == null) {
                        owner.pendingResults.remove(key)
                        owner.parsedPendingResults.put(key, result)
                        return
                    }
                    val callback = callbackWrapper.callback!!
                    // The result is delivered only if the key was still marked launched. Removing
                    // the mark means a second result for the same key is ignored.
                    if (owner.launchedKeys.remove(key)) {
                        callback.onActivityResult(result)
                    }
                }
            }
            // end 0

            1 -> {
                val owner: ResultRegistry = target as ComponentResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // Turns a failed IntentSender launch into a result with code 0, the value of
                // Activity.RESULT_CANCELED. The intent carries the exception under the contract's
                // extra key.
                owner.dispatchResult(
                    number, 0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception
                        )
                )
            }
            // end 1

            2 -> {
                val callback = target as EngagementCallback
                val bundle = payload as Bundle
                val sessionMode: Int = EngagementSession.mode
                // Passes number as the new greatest scroll percentage together with the bundle.
                callback.onGreatestScrollPercentageIncreased(number, bundle)
            }

            3 -> {
                val adapter = target as CaptureCallbackAdapter
                val session = payload as CameraCaptureSession
                // number is passed through as the second argument of the aborted-sequence
                // callback.
                adapter.callback.onCaptureSequenceAborted(session, number)
            }

            4 -> {
                val adapter = target as StateCallbackAdapter
                val device = payload as CameraDevice
                // number is passed through as the second argument of the device error callback.
                adapter.callback.onError(device, number)
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as CopyOnWriteArraySet<ListenerHolder>
                val event = payload as ListenerEvent

                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // by the event take effect only on the next pass.
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val holder = iterator.next()
                    // Released holders are skipped. Every other holder gets number added to its
                    // flags unless number is -1, and is marked as needing an iteration-finished
                    // event before the event reaches its listener.
                    if (holder.released) continue
                    if (number != -1) holder.flagsBuilder.add(number)
                    holder.needsIterationFinishedEvent = true
                    event.invoke(holder.listener)
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val forwarder = target as AdLoadedResult
                val payloadPair = payload as Pair<*, *>
                val collector = (forwarder.sourceList as SourceList).eventListener as DefaultAnalyticsCollector

                // The pair supplies the window index and period id, and number is passed as the
                // third argument.
                val windowIndex = payloadPair.first as Int
                val mediaPeriodId = payloadPair.second as PeriodId

                collector.onSessionAcquired(windowIndex, mediaPeriodId, number)

            }
            // end 6

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val dispatcher = target as DrmEventDispatcher
                val listener = payload as DrmEventListener
                // The window index and period id come from the dispatcher, and number is passed as
                // the third argument.
                listener.onSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, number)
            }
            // end 7

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val notify = target as NotifyingWrapper
                // Notifies through the wrapper's notifier, passing number and the untyped payload
                // unchanged. Kind 9 does the same directly on a ChangeNotifier.
                notify.notifier.notifyChanged(number, payload)

            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val notify = target as ChangeNotifier
                notify.notifyChanged(number, payload)

            }
            // end

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val adPlacer = target as MaxAdPlacer
                val assets = payload as Collection<*>
                // Passes the placer, number and the asset collection to MaxAdPlacer.c.
                MaxAdPlacer.c(adPlacer, number, assets)
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val forwarder = target as EventForwarder
                val payloadPair = payload as Pair<*, *>
                val collector = (forwarder.sourceList as SourceList).eventListener as DefaultTrackingCollector
                val windowIndex = payloadPair.first as Int
                val mediaPeriodId = payloadPair.second as MediaPeriodKey
                // Same as kind 6, but with a tracking collector and a MediaPeriodKey as the period
                // id.
                collector.onSessionAcquired(windowIndex, mediaPeriodId, number)
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val dispatcher = target as SessionEventDispatcher
                val listener = payload as SessionEventListener
                // Same as kind 7, but for session event dispatchers and listeners.
                listener.onSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, number)
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as CopyOnWriteArraySet<PlayerListenerHolder>
                val event = payload as PlayerListenerEvent

                // Same snapshot walk and flag handling as kind 5, applied to player listener
                // holders.
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val holder = iterator.next()
                    if (holder.released) continue
                    if (number != -1) holder.flagsBuilder.add(number)
                    holder.needsIterationFinishedEvent = true
                    event.invoke(holder.listener)
                }
            }

            14 -> {
                q1_2.a(target as q1_2, payload as S9, number)
            }
            // end

            else -> {
                // Every unlisted kind casts its target to a Fragment and its payload to a Bundle.
                val fragment = target as Fragment
                val bundle = payload as Bundle
                g0_2.J(fragment, number, bundle)
            }
        }
    }
}
