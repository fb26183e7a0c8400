package ads

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import androidx.fragment.app.Fragment
import callbacks.StringHolder
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.VideoCallStatus
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.FakeCallListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.HomeFragment
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import java.io.Serializable
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.g0_2
import logging.Logger2
import mraid.MraidBridge
import mraidsink.MraidCommandSink
import app.callback.WaitingCallFragmentArgs
import org.json.JSONArray
import org.json.JSONObject
import result.ResultHolder
import serial.SerializableHolder

/**
 * One Runnable type that runs one of many deferred calls, chosen by kind. The meaning of target
 * and argument depends on kind, and each branch casts them, so a wrong pairing fails with
 * ClassCastException only when run() executes.
 */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Kind 21 has no branch in run(), so it falls to runUtilTask. Note that the helper becomes
     * target and the context becomes argument, the reverse of the parameter order.
     */
    constructor(context: Context, helper: com.vungle.ads.internal.util.i_2) : this(21, helper, context)

    /**
     * Codes 0 to 20 each map to one branch. Any other code, including 21 from the secondary
     * constructor, goes to runUtilTask.
     */
    override fun run() {
        when (kind) {
            0 -> sendMetrics()
            1 -> expandMraid()
            2 -> openWaitingCall()
            3 -> openFeature()
            4 -> notifyFragment()
            5 -> fetchBiddingSignals()
            6 -> handleBiddingSignals()
            7 -> completeShow()
            8 -> handleShowMessage()
            9 -> updateStore()
            10 -> notifyAdState()
            11 -> notifyAdListener()
            12 -> notifyAdCallback()
            13 -> notifyInternalAd()
            14 -> notifyInternalHandler()
            15 -> handleDownloadResult()
            16 -> handleNetworkValue()
            17 -> deliverSerializable()
            18 -> deliverPlatformResult()
            19 -> deliverText()
            20 -> handleWebView()
            else -> runUtilTask()
        }
    }

    private fun sendMetrics() {
        val metricMessage = target as EngineTracker
        val context = argument as Context

        var json: String
        val outer = JSONObject()
        // Any failure while building the JSON is caught and whatever was added so far is still
        // sent. A failure inside the events loop can therefore send a partial events array.
        try {
            // Parameters
            for ((key, value) in metricMessage.params) {
                // Each params key must be a String, or the cast throws and only the fields added
                // before it are sent.
                outer.put(key as String, value)
            }
            // Events
            val eventsArray = JSONArray()
            // The array is attached before it is filled. JSONObject keeps the reference, so the
            // entries added below still appear in the output.
            outer.put("events", eventsArray)
            for ((key, value) in metricMessage.events) {
                val entry = JSONObject()
                entry.put("type", key)
                entry.put("value", value)
                eventsArray.put(entry)
            }
            json = outer.toString()
        } catch (e: Throwable) {
            json = outer.toString()
        }
        Logger2.log(null, "MetricMessage: Send metrics message - \n $json")

        // Base64.DEFAULT inserts line breaks into long output. The receiving endpoint has to
        // accept MIME-style wrapped Base64.
        val encoder = Base64.encodeToString(json.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        BeaconSender(0).send(context, "https://ad.mail.ru/sdk/ms/", encoder, null)
    }

    private fun expandMraid() {
        val mraidBridge = target as MraidBridge
        val pathOrData = argument as String?
        val isUrl = TextUtils.isEmpty(pathOrData)
        val commandSink = mraidBridge.commandSink as MraidCommandSink
        if (!isUrl) {
            commandSink.expand(pathOrData)
        } else {
            commandSink.reportError(
                "expand",
                "Failed to handling mraid"
            )
            (mraidBridge.dialogHost as AdDialogHost).dismiss()
        }
    }

    private fun openWaitingCall() {
        val fragment = target as FakeCallListFragment
        val callModel = argument as CallModel

        // The call model is passed to the waiting-call screen with a fixed 0 and the INCOMING
        // status.
        g0_2.J(
            fragment,
            R.id.waitingCallFragment,
            WaitingCallFragmentArgs(callModel, 0, VideoCallStatus.INCOMING).toBundle()
        )
    }

    private fun openFeature() {
        val feature = target as Feature
        val fragment = argument as HomeFragment

        val eventName: String
        when (feature) {
            Feature.TIME_BOMB -> {
                g0_2.J(fragment, R.id.timerBombListFragment, null)
                eventName = "click_timer_bomb"
            }
            Feature.ELECTRIC_TOUCH -> {
                g0_2.J(fragment, R.id.electricListFragment, null)
                eventName = "click_fire_electric_touch"
            }
            Feature.REAL_GUN -> {
                g0_2.J(fragment, R.id.gunListFragment, null)
                eventName = "click_real_gun"
            }
            Feature.CRACK_WALLPAPER -> {
                g0_2.J(fragment, R.id.crackListFragment, null)
                eventName = "click_crack_screen"
            }
            Feature.TASER_GUN -> {
                g0_2.J(fragment, R.id.taserListFragment, null)
                eventName = "click_taser_gun"
            }
            Feature.LIGHT_SABER -> {
                g0_2.J(fragment, R.id.lightSaberListFragment, null)
                eventName = "click_light_saber"
            }
            Feature.FAKE_CALL -> {
                g0_2.J(fragment, R.id.fakeCallListFragment, null)
                eventName = "click_fake_call"
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The event is logged only after navigation was requested. The else branch throws before
        // this line, so an unknown feature logs nothing.
        g0_2.d0(fragment, eventName, null)
    }

    private fun notifyFragment() {
        val fragment = target as Fragment
        // The resource id may be null and is passed on as it is.
        val resId = argument as Int?
        g0_2.M(fragment, resId)
    }

    private fun fetchBiddingSignals() {
        BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
    }

    private fun handleBiddingSignals() {
        BiddingBaseManager.c(target as BiddingBaseManager, argument as BiddingSignals)
    }

    private fun completeShow() {
        ShowOperationState.a(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
    }

    private fun handleShowMessage() {
        ShowOperationState.b(target as ShowOperationState, argument as String)
    }

    private fun updateStore() {
        // Here target is a nullable Int, not an object instance.
        Store.a(target as Int?, argument as String)
    }

    private fun notifyAdState() {
        com.vungle.ads.z_2.a(target as com.vungle.ads.z_2, argument as com.vungle.ads.e3_2)
    }

    private fun notifyAdListener() {
        com.vungle.ads.c0_2.f(target as com.vungle.ads.d0_2, argument as com.vungle.ads.e3_2)
    }

    private fun notifyAdCallback() {
        com.vungle.ads.x0.b(target as com.vungle.ads.d1_2, argument as com.vungle.ads.e3_2)
    }

    private fun notifyInternalAd() {
        com.vungle.ads.internal.x_2.e(target as com.vungle.ads.internal.y_2, argument as com.vungle.ads.e3_2)
    }

    private fun notifyInternalHandler() {
        com.vungle.ads.internal.k1_2.a(target as com.vungle.ads.internal.k1_2, argument as com.vungle.ads.e3_2)
    }

    private fun handleDownloadResult() {
        com.vungle.ads.internal.load.e_2.b(
            target as com.vungle.ads.internal.load.i_2,
            argument as com.vungle.ads.internal.downloader.n_2
        )
    }

    private fun handleNetworkValue() {
        com.vungle.ads.internal.network.l_2.b(target as com.vungle.ads.internal.network.l_2, argument as String)
    }

    private fun deliverSerializable() {
        SerializableHolder.deliver(target as SerializableHolder, argument as Serializable)
    }

    private fun deliverPlatformResult() {
        com.vungle.ads.internal.platform.b_2.b(
            target as com.vungle.ads.internal.platform.b_2,
            argument as ResultHolder
        )
    }

    private fun deliverText() {
        StringHolder.accept(target as StringHolder, argument as String)
    }

    private fun handleWebView() {
        com.vungle.ads.internal.ui.n_2.b(target as com.vungle.ads.internal.ui.n_2, argument as WebView)
    }

    private fun runUtilTask() {
        // Argument order is the reverse of the other branches: context first, helper second.
        com.vungle.ads.internal.util.i_2.a(argument as Context, target as com.vungle.ads.internal.util.i_2)
    }
}
