/*
 * Serves as several unrelated callbacks at once, with its two untyped fields meaning different
 * things in each role. Every method casts them to the types it needs, so a mismatched pair fails
 * with ClassCastException. Rollout parsing treats data and owner as the active and default
 * ConfigStore. The rewarded-ad methods treat owner as the adapter and data as the EventTracker,
 * and they forward events to the mediation engine. The settings continuation uses owner as a
 * ReportSubmitter and data as an Executor; readRawResource needs a Context in data, and addMethod
 * uses owner's map with data as a class name.
 */
package app.services

import android.content.Context
import android.content.res.Resources
import android.util.Base64
import android.util.Log

import androidx.lifecycle.f0_2

import b0.KoinInstance

import bf.ControllerHolder

import cg.RolloutsParseException

import com.bumptech.glide.h_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import dg.ConfigContainer
import dg.ConfigStore

import e0.ReportSubmitter

import app.util.CrashReportController

import fm.FunctionBuilder
import fm.PredefinedFunctionInfo
import fm.TypeInfo

import gg.RolloutAssignment
import gg.RolloutAssignmentBuilder
import gg.RolloutsState

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import lg.InstanceFactory

import o9.StatsTracker

import org.json.JSONException

import ads.AdEventHandler
import ads.AdNetworkConfig
import ads.AdStatus
import ads.EventTracker
import ads.MediationEngine
import ads.MediationRewardedEngine

import ads.fullscreen.AdListener
import ads.fullscreen.Reward
import ads.fullscreen.RewardedAd

import th.AdLoadError

import vh.RewardedAdapter

import vo.AdLogger

class ApiCallbacks(val owner: Any?, val data: Any?) : SuccessContinuation<Any?, Void?>, InstanceFactory, AdListener {

    // the trailing flag only selects this argument order
    constructor(data: Any?, owner: Any?, variant: Int) : this(owner, data)

    /**
     * Owner is the thread that calls this constructor.
     */
    constructor(data: Any?) : this(Thread.currentThread(), data)

    constructor(koin: KoinInstance) : this(ConcurrentHashMap<Any, Any>(), koin)

    /**
     * addMethod later reads the builder as its signature-map holder and uses the class name as the
     * key prefix.
     */
    constructor(builder: f0_2, className: String) : this(builder as Any?, className as Any?)

    @Throws(RolloutsParseException::class)
    fun parseRollouts(container: ConfigContainer): RolloutsState {
        val templateVersion = container.templateVersion
        val rolloutAssignments = HashSet<RolloutAssignment>()
        val rolloutsMetadata = container.rolloutMetadata
        try {
            for (i in 0 until rolloutsMetadata.length()) {
                val rollout = rolloutsMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used below; the extra keys are only logged.
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." + "Only the first "
                                    + "key will be included in RolloutsState. rolloutId: "
                                    + "%s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                // A rollout with no affected keys gets an empty parameter key instead of failing.
                val headParameterKey = affectedKeys.optString(0, "")
                val active: ConfigContainer? = (data as ConfigStore).getConfigs()
                var headParameterValue: String? = null
                headParameterValue = if (active != null) {
                    try {
                        // A key absent from the configs throws JSONException, which is taken here
                        // as "no value" rather than as a parse failure.
                        active.configs.getString(headParameterKey)
                    } catch (e: JSONException) {
                        null
                    }

                } else null
                // fall back to the default values, then to an empty string
                if (headParameterValue == null) {
                    val defaults =
                        (owner as ConfigStore).getConfigs()
                    headParameterValue = if (defaults != null) {
                        try {
                            defaults.configs.getString(headParameterKey)
                        } catch (e: JSONException) {
                            null
                        }

                    } else null
                    // Example: a key present only in the defaults with value "on" yields "on", and
                    // a key absent from both yields "".
                    if (headParameterValue == null) {
                        headParameterValue = ""
                    }
                }
                val rolloutAssignmentBuilder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                rolloutAssignmentBuilder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                rolloutAssignmentBuilder.variantId = variantId
                if (headParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                rolloutAssignmentBuilder.parameterKey = headParameterKey
                rolloutAssignmentBuilder.parameterValue = headParameterValue
                rolloutAssignmentBuilder.templateVersion = templateVersion
                rolloutAssignmentBuilder.setFields = rolloutAssignmentBuilder.setFields or 1
                // Assignments go into a HashSet, so the state's order need not follow the metadata
                // order.
                rolloutAssignments.add(rolloutAssignmentBuilder.build())
            }

            return RolloutsState(rolloutAssignments)
        } catch (e2: JSONException) {
            // Reached for malformed metadata, such as a missing rolloutId, variantId or
            // affectedParameterKeys.
            throw RolloutsParseException(
                "Exception parsing rollouts metadata to create RolloutsState.",
                e2
            )
        }

    }

    /**
     * Never returns: every call throws p_2 built from data as a String.
     */
    override fun construct(): Any {
        throw com.google.gson.p_2(data as String)
    }

    /**
     * Forwards a load only when the engine's current adapter is this listener's adapter, compared
     * by identity; a callback from any other adapter is logged and dropped.
     */
    override fun onLoad(ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: Ad loaded"
        )
        val eventTracker = data as EventTracker
        val adapter = owner as RewardedAdapter?
        if ((eventTracker.holder as MediationRewardedEngine).currentAdapter === adapter) {
            // The network result is recorded as a success before the engine's listener hears of
            // the load.
            val newAdNetwork = eventTracker.payload as AdNetworkConfig
            AdLogger.debug(
                null,
                "MediationRewardedAdEngine\$AdapterListener: Data from " + newAdNetwork.name + " ad network loaded successfully"
            )
            (eventTracker.holder as MediationRewardedEngine).onNetworkResult(newAdNetwork, true)
            ((eventTracker.holder as MediationRewardedEngine).listener as AdEventHandler).onLoad()
        }
    }

    /**
     * Unlike the other ad callbacks, this one has no current-adapter check and hands the failure
     * and the adapter straight to the tracker.
     */
    override fun onNoAd(adStatus: AdLoadError, ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: No ad (" + (adStatus as AdStatus).message + ")"
        )
        (data as EventTracker).onAdapterNoAd(adStatus, owner as RewardedAdapter?)
    }

    override fun onDisplay(ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: Ad displayed"
        )
        val eventTracker = data as EventTracker
        val adapter = owner as RewardedAdapter?
        val engine: MediationEngine = eventTracker.holder as MediationRewardedEngine
        // A "show" stat is tracked only when the engine still has a context; the listener is told
        // of the display either way.
        if (engine.currentAdapter === adapter) {
            val context = engine.getContext()
            if (context != null) {
                StatsTracker.track(context, (eventTracker.payload as AdNetworkConfig).statHolder.getStats("show"))
            }
            ((eventTracker.holder as MediationRewardedEngine).listener as AdEventHandler).onDisplay()
        }
    }

    override fun onDismiss(ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: Ad dismissed"
        )
        val eventTracker = data as EventTracker
        val adapter = owner as RewardedAdapter?
        val engine = eventTracker.holder as MediationRewardedEngine
        // Dismissals from a stale adapter are dropped without telling the listener.
        if (engine.currentAdapter === adapter) {
            (engine.listener as AdEventHandler).onDismiss()
        }
    }

    override fun onClick(ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: Ad clicked"
        )
        val eventTracker = data as EventTracker
        val adapter = owner as RewardedAdapter?
        val engine: MediationEngine = eventTracker.holder as MediationRewardedEngine
        // Follows the same pattern as display, using the "click" stat.
        if (engine.currentAdapter === adapter) {
            val context = engine.getContext()
            if (context != null) {
                StatsTracker.track(context, (eventTracker.payload as AdNetworkConfig).statHolder.getStats("click"))
            }
            ((eventTracker.holder as MediationRewardedEngine).listener as AdEventHandler).onClick()
        }
    }

    override fun onReward(reward: Reward, ad: RewardedAd) {
        AdLogger.debug(
            null,
            "MyTargetRewardedAdAdapter\$AdListener: onReward - default"
        )
        val eventTracker = data as EventTracker
        val adapter = owner as RewardedAdapter?
        val engine: MediationEngine = eventTracker.holder as MediationRewardedEngine
        // The "reward" stat is tracked first. The reward then reaches the engine's reward callback
        // only if one is set, and is dropped otherwise.
        if (engine.currentAdapter === adapter) {
            val context = engine.getContext()
            if (context != null) {
                StatsTracker.track(
                    context,
                    (eventTracker.payload as AdNetworkConfig).statHolder.getStats("reward")
                )
            }
            val rewardedEngine = eventTracker.holder as MediationRewardedEngine
            // every engine mode keeps its reward callback in the same field
            val rewardCallback = if (rewardedEngine.mode == 0) rewardedEngine.rewardCallback as h_2? else rewardedEngine.rewardCallback as h_2?
            if (rewardCallback != null) {
                rewardCallback.r(reward)
            }
        }
    }

    /**
     * Runs once app settings are available. Null settings only log a warning. Otherwise pending
     * events are flushed, cached reports are sent on the executor held in data, and
     * unsentReportsHandled is completed. Both paths return an already-completed task, so later
     * continuations run at once.
     */
    override fun then(settings: Any?): Task<Void?> {
        val task: Task<Void?>
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val submitter = owner as ReportSubmitter
            CrashReportController.flushPendingEvents(
                (submitter.controllerHolder as ControllerHolder).controller as CrashReportController
            )
            ((submitter.controllerHolder as ControllerHolder).controller as CrashReportController)
                .reportingCoordinator.sendReports(null, data as Executor)
            ((submitter.controllerHolder as ControllerHolder).controller as CrashReportController)
                .unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    companion object {

        /**
         * Removes the BEGIN and END lines of a PEM public key or certificate, along with newline
         * characters, then Base64-decodes the remaining body into a stream of the raw DER bytes.
         */
        @JvmStatic
        fun decodePem(pem: String): ByteArrayInputStream {
            val clean = pem
                .replace("\\s+", "")
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("-----BEGIN CERTIFICATE-----", "")
                .replace("-----END CERTIFICATE-----", "")
            val bytes = Base64.decode(clean, Base64.NO_WRAP)
            return ByteArrayInputStream(bytes)
        }
    }

    /**
     * Reads a raw resource as UTF-8 text through the Context held in data. Null means only that
     * the resource is missing; a read error is logged, and whatever text was read before it is
     * returned.
     */
    fun readRawResource(certResId: Int): String? {
        val inputStream: InputStream
        try {
            val context = data as Context
            inputStream = context.resources.openRawResource(certResId)
        } catch (e: Resources.NotFoundException) {
            Log.e("CertLoader", "resource not found, certResId=$certResId", e)
            return null
        }

        val sb = StringBuilder()
        try {
            // Reads one char per call; use closes the reader and, with it, the resource stream,
            // even on error.
            BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8)).use({ br ->
                var c = br.read()
                while (c != -1) {
                    sb.append(c.toChar())
                    c = br.read()
                }
            })
        } catch (e: IOException) {
            Log.e("CertLoader", "", e)
        }
        return sb.toString()
    }

    /**
     * Registers one function signature in the map held by owner, keyed by data (a class name) plus
     * a JVM method descriptor. The block fills in the builder's name, parameters and return type,
     * and each of those pairs holds the descriptor text first and a TypeInfo second.
     */
    fun addMethod(name: String, block: (FunctionBuilder) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val signatures = (this.owner as f0_2).a as MutableMap<String, PredefinedFunctionInfo>
        val builder = FunctionBuilder(this, name)
        block(builder)
        val internalName = this.data as String
        val argTypes = builder.parameters.map { it.first as String }
        val returnType = builder.returnType.first as String
        // object types are written as L<name>; in a JVM descriptor
        val jvmDescriptor =
            builder.name + '(' + argTypes.joinToString("") { if (it.length > 1) "L$it;" else it } + ')' + if (returnType.length > 1) "L$returnType;" else returnType
        // An existing entry under the same key is replaced.
        signatures[internalName + "." + jvmDescriptor] =
            PredefinedFunctionInfo(builder.returnType.second as TypeInfo, builder.parameters.map { it.second as TypeInfo })
    }

}
