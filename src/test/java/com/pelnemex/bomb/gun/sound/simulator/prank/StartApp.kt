package com.pelnemex.bomb.gun.sound.simulator.prank

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.github.raw.RawFileServer
import com.slack.api.SlackApiServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a launcher would (the manifest's launcher activity, App.onCreate first), lets it
 * run to the screen after the splash, prints that screen's visible texts and writes a screenshot
 * to target/start-screen.png, with the Slack and file-host stand-ins running. Not part of the test
 * suite; README gives the command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule
    val activities = Activities()

    @Test
    fun start() {
        // Slack can't be reached from here: feedback goes to the stand-in server on this machine, named in
        // the remote config unless the run gives its own remote config file.
        val slack = SlackApiServer("xoxb-local").start()
        // The file host can't be reached either: its stand-in serves remote/ where the base URLs point.
        val files = RawFileServer(File("remote")).start()
        // An empty property counts as unset; a config file given by the run is kept as it is.
        if (System.getProperty("remote.config.file").isNullOrEmpty()) {
            val config = File.createTempFile("remote-config", ".json")
            config.writeText(JSONObject().put("slack_api_url", slack.url).put("slack_channel", "feedback")
                .put("slack_token", "xoxb-local").toString())
            System.setProperty("remote.config.file", config.path)
        }
        val context = RuntimeEnvironment.getApplication()
        // Fails here if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Throws if the launcher activity is not a FragmentActivity.
        val type = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = activities.launch(type, launch)
        idle()
        println("Screen: " + activity.currentScreen().javaClass.simpleName)
        visibleTexts(activity.window.decorView).forEach { println("  " + it) }
        val root = activity.window.decorView
        // createBitmap throws on zero width or height; the window is 360×640 dp at xhdpi (2×),
        // about 720×1280 px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
        slack.close()
        files.close()
    }

    /**
     * isShown also checks every ancestor; blank texts are dropped, and only TextViews and their
     * subclasses count.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
