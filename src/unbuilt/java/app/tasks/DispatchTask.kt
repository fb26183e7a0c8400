/*
 * Runs one of many routines chosen by an integer id, casting the two constructor values to
 * whatever types that routine needs. Ids 0 to 22 only forward the values to library static
 * methods. Id 23 switches an onboarding native ad against its placeholder, 24 sends a Base64 JSON
 * error report, and 26 runs several root checks and records the outcome in a map. Id 27 fetches a
 * placement URL and posts a new task with id 28, which opens the pending click using that
 * response. Any other id builds ad content into a container and replaces its session.
 */
package app.tasks

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.inmobi.media.J1
import com.inmobi.media.qb_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v_2

import app.ads.AdManager

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.CountDownLatch

import app.onboarding.NativeAdFragment

import ads.BeaconSender
import ads.AdClickHandler
import ads.Ad
import ads.AdSession
import ads.ComponentStore
import ads.AnimationParams
import ads.ErrorReport
import ads.UrlRequest
import ads.UrlAction
import ads.PlacementConfig
import ads.DeviceParams
import ads.ContentBuilder
import ads.AdContainerView
import ads.Initializer
import ads.ThreadFactory

import org.json.JSONObject

import app.util.AdLogger
import app.logging.DebugLogger
import app.views.LazyFactory

/**
 * [Runnable] that runs the routine selected by [taskId], passing it the two
 * stored arguments.
 */
class DispatchTask(
    val taskId: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Casts happen only when run executes, so a target or argument that does not fit its id throws
     * ClassCastException here, not when the task is built.
     */
    override fun run() {
        when (taskId) {
            0 -> com.inmobi.media.X0.b(target as com.inmobi.media.k_2, argument as String)
            1 -> com.inmobi.media.X5.a(target as com.inmobi.media.X5, argument as Context)
            2 -> com.inmobi.media.Y1.a(target as com.inmobi.media.N1, argument as com.inmobi.media.A4)
            3 -> com.inmobi.media.b2_2.a(target as com.inmobi.media.b2_2, argument as ViewGroup)
            4 -> com.inmobi.media.i1_2.a(target as com.inmobi.media.i1_2, argument as RelativeLayout)
            5 -> com.inmobi.media.i5_2.a(target as com.inmobi.media.i5_2, argument as com.inmobi.media.k0_2)
            6 -> com.inmobi.media.ja  .a(target as com.inmobi.media.ja  , argument as com.inmobi.media.ma_2)
            // Ids 7, 8 and 9 call the same class, with target cast to a map, an Int or
            // WindowInsets in turn.
            7 -> com.inmobi.media.k3_2.a(target as Map<*, *>, argument as Context)
            8 -> com.inmobi.media.k3_2.a(target as Int, argument as Context)
            9 -> com.inmobi.media.k3_2.b(target as WindowInsets, argument as Context)
            // Target is passed uncast here, so any value, including null, reaches the call.
            10 -> com.inmobi.media.k7_2.a(target, argument as com.inmobi.media.k7_2)
            11 -> com.inmobi.media.o0_2.a(target as com.inmobi.media.j7_2, argument as com.inmobi.media.w0_2)
            12 -> com.inmobi.media.t5_2.a(target as com.inmobi.media.t5_2, argument as com.inmobi.media.W7)
            13 -> com.inmobi.media.w0_2.a(target as com.inmobi.media.w0_2, argument as JSONObject)
            14 -> com.inmobi.media.w0_2.a(target as Context, argument as com.inmobi.media.w0_2)
            15 -> com.inmobi.media.w0_2.a(target as com.inmobi.media.w0_2, argument as qb_2)
            16 -> com.inmobi.media.x8_2 .a(target as com.inmobi.media.L7, argument as com.inmobi.media.O7)
            17 -> com.inmobi.media.y5_2 .a(target as com.inmobi.media.y5_2, argument as J1)

            18 -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            19 -> IronSourceThreadManager.b(target as Runnable, argument as CountDownLatch)
            20 -> LevelPlayNativeAd.b(target as LevelPlayNativeAd, argument as IronSourceError)
            21 -> v_2.i(target as v_2, argument as String)
            22 -> v_2.r_2.a(target as v_2.r_2, argument as String)

            23 -> {
                val manager = target as AdManager
                val fragment = argument as NativeAdFragment
                // Either placement being ready is enough to show the ad view, but the show call
                // still names "native_onboard_full".
                if (manager.isPlacementReady("native_onboard_full") || manager.isPlacementReady("native_backup")) {
                    // Each binding!! throws NullPointerException when binding is null, so this id
                    // must run while the fragment still holds a binding.
                    fragment.binding!!.nativeAdView.visibility = View.VISIBLE
                    AdLogger.hide(fragment.binding!!.placeholder.root)
                    manager.showNativeAdWithHandler(fragment, fragment.handler, "native_onboard_full", fragment.binding!!.nativeAdView)
                } else {
                    // When neither placement is ready, the placeholder is shown in place of the ad
                    // view.
                    AdLogger.hide(fragment.binding!!.nativeAdView)
                    fragment.binding!!.placeholder.root.visibility = View.VISIBLE
                }
            }

            // Sends an error report as Base64-encoded JSON
            24 -> {
                val report = target as ErrorReport
                val context = argument as Context
                    val json = JSONObject()
                    // If a put throws, the catch keeps the fields added before it, and the report
                    // is still sent.
                    try {
                        json.put("sdk", "myTarget")
                        json.put("sdkver", "5.22.1")
                        json.put("os", "Android")
                        json.put("osver", Build.VERSION.RELEASE)
                        json.put("type", "error")
                        json.put("name", report.name)
                        // Optional fields are added only when non-null, and slot only when above
                        // zero, so a slot of 0 or less is left out.
                        report.message?.let {
                            json.put("message", it)
                        }
                        if (report.slot > 0) {
                            json.put("slot", report.slot)
                        }
                        report.url?.let {
                            json.put("url", it)
                        }
                        report.bannerId?.let {
                            json.put("bannerId", it)
                        }
                        report.data?.let {
                            json.put("data", it)
                        }
                    } catch (e: Throwable) {
                        // ignore
                    }

                    val jsonStr = json.toString()
                    DebugLogger.log(null, "send message to log:\n $jsonStr")
                    // Base64.DEFAULT wraps output every 76 characters and ends with a newline, so
                    // the encoded body spans several lines.
                    val encodedData = Base64.encodeToString(jsonStr.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

                    val beaconSender = BeaconSender(0)
                    beaconSender.execute(context, "https://ad.mail.ru/sdk/log/", encodedData, null)
            }

            // Id 25 passes the context to the initializer and does nothing else.
            25 -> {
                (target as Initializer).initialize(argument as Context)
            }

            // Detects whether the device is rooted
            26 -> {
                val params = target as DeviceParams
                val extras = argument as MutableMap<String, String?>
                    // The checks run in order, and each later check runs only while rooted is
                    // still false: build tags, then known su paths, then which commands, then
                    // mount entries.
                    var rooted = false

                    // from build tags
                    val buildTags = Build.TAGS
                    // Build.TAGS can be null; "test-keys" marks a build that was not signed with
                    // release keys.
                    if (buildTags != null && buildTags.contains("test-keys")) {
                        rooted = true
                    }

                    if (!rooted) {
                        // from files
                        val ROOT_PATHS = arrayOf(
                            "/system/app/Superuser.apk",
                            "/sbin/su",
                            "/system/bin/su",
                            "/system/xbin/su",
                            "/data/local/xbin/su",
                            "/data/local/bin/su",
                            "/system/sd/xbin/su",
                            "/system/bin/failsafe/su",
                            "/data/local/su",
                            "/su/bin/su")

                        // The loop stops at the first path that exists; File.exists also returns
                        // false for paths the process cannot see.
                        for (i in ROOT_PATHS.indices) {
                            if (File(ROOT_PATHS[i]).exists()) {
                                rooted = true
                                break
                            }
                        }
                    }

            if (!rooted) {
                val runtime = Runtime.getRuntime()

                // from terminal commands
                val COMMANDS = arrayOf(
                    "/system/xbin/which su",
                    "/system/bin/which su",
                    "which su"
                )

                for (i in COMMANDS.indices) {
                    var process: Process? = null
                    var inBuf: BufferedReader? = null
                    try {
                        // A command counts as positive when it prints any output; if exec throws
                        // because the binary is missing, the catch moves on to the next command.
                        process = runtime.exec(COMMANDS[i])
                        inBuf = BufferedReader(InputStreamReader(process.getInputStream()))
                        val line = StringBuilder()
                        var curLine: String?
                        while (inBuf.readLine().also { curLine = it } != null) {
                            line.append(curLine)
                        }
                        // destroy runs again further down, which covers the case where reading
                        // threw before reaching this line.
                        process.destroy()

                        if (!TextUtils.isEmpty(line.toString())) {
                            rooted = true
                        }
                    } catch (e: Throwable) {
                        // ignore
                    }

                    // The reader is closed on every path, and a failure to close it is ignored.
                    try {
                        inBuf?.close()
                    } catch (e: Throwable) {
                        // ignore
                    }

                    if (process != null) {
                        try {
                            process.destroy()
                        } catch (e: Throwable) {
                            // ignore
                        }
                    }

                    // The loop stops after the first command with output.
                    if (rooted) {
                        break
                    }
                }
            }

            if (!rooted) {
                // For example, a pid of 1234 gives /proc/1234/mounts; Locale.US keeps the digits
                // ASCII.
                val mountsPath = String.format(Locale.US, "/proc/%d/mounts", android.os.Process.myPid())
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(InputStreamReader(FileInputStream(mountsPath)))

                    // from magisk mounts
                    val SU_MOUNTS = arrayOf(
                        "/sbin/.magisk/",
                        "/sbin/.core/mirror",
                        "/sbin/.core/img",
                        "/sbin/.core/db-0/magisk.db"
                    )

                    while (true) {
                        val line = reader.readLine() ?: break

                        for (i in SU_MOUNTS.indices) {
                            // This break leaves only the inner loop, so the rest of the file is
                            // still read after a match, while rooted stays true.
                            if (line.contains(SU_MOUNTS[i])) {
                                rooted = true
                                break
                            }
                        }
                    }

                    reader.close()
                } catch (e: Throwable) {
                    // When opening or reading fails, the reader is closed if it exists, and rooted
                    // keeps whatever value it already had.
                    try {
                        reader?.close()
                    } catch (e2: Throwable) {
                        // ignore
                    }
                }
            }

                    // The result is stored as "1" or "0" while holding the monitor of params, not
                    // of the map itself.
                    synchronized(params) { extras["rooted"] = if (rooted) "1" else "0" }
                }

            27 -> {
            val config = target as PlacementConfig
            val context = argument as Context

                // The request runs inline and its return value is used at once, so this branch
                // occupies the running thread until execute returns.
                val responseData = UrlRequest().execute(context, config.url, null, null)
                // A null result stays null, but a result of any other non-String type throws here.
                val responseString = responseData.result as String?
                if (config.pendingClick != null) {
                    // The response goes to id 28 only while a click is pending, and id 28 checks
                    // again before using it.
                    ThreadFactory.post(DispatchTask(28, config, responseString))
                }
            }

        28 -> {
            val config = target as PlacementConfig
            val response = argument as String?
                if (config.pendingClick != null) {
                    val caller = config.pendingClick!!.handler as AdClickHandler
                    val ad = config.pendingClick!!.ad as Ad
                    val context = config.pendingClick!!.context as Context
                    // A null or empty response skips opening, but the pending click is still
                    // cleared below.
                    if (!TextUtils.isEmpty(response)) {
                        // isSupported chooses the action: a supported response goes to
                        // ComponentStore, and anything else goes to UrlAction.
                        val action = if (PlacementConfig.isSupported(response)) {
                            ComponentStore(ad, response)
                        } else {
                            UrlAction(ad, response)
                        }
                        action.open(context)
                    }
                    // The ad is removed from the shared pendingClicks map and pendingClick is set
                    // to null, so the same click is not handled twice.
                    AdClickHandler.pendingClicks.remove(ad)
                    config.pendingClick = null
                }
            }

             else -> {
                // Every id not listed above, including negative ones, lands here, so an unexpected
                // id throws unless target is a LazyFactory.
                val builder = target as LazyFactory
                val progressBar = argument as ProgressBar
                val container = builder.view as AdContainerView
                val params = builder.ad as AnimationParams

                builder.content = ContentBuilder.build(params, 1, null, container.context)
                // Only a weak reference to the container is kept, so the builder does not keep the
                // view alive.
                builder.viewRef = WeakReference(container)
                // The progress bar is hidden and the container shown once the content is built.
                progressBar.visibility = View.GONE
                container.visibility = View.VISIBLE

                val oldSession = builder.session as AdSession?
                if (oldSession != null) {
                    oldSession.stop()
                }

                val newSession = AdSession(params.stats, params.config, true)
                builder.session = newSession
                // The new session starts only when the builder is attached; otherwise it is stored
                // without being started.
                if (builder.isAttached) {
                    newSession.start(container)
                }
                }
        }
    }
}
