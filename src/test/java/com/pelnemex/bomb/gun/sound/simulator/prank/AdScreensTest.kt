/*
 * Robolectric tests for the ad library's screens. They check the loading screen's layout and
 * window flag, the config debugger's view-bound toggle stored in its own preferences, and the
 * fullscreen native screen with no ad: its countdown, its close button and the dismissal event.
 * Activities launches each screen and tears it down. The fullscreen test installs its own ad
 * config and listens on the default EventBus, and undoes both in finally so the shared singletons
 * don't carry over into other tests.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import app.ads.AdConfigHelper
import app.ads.AppConfig
import com.pelvalix.LoadingActivity
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import config.AdPlacementConfig
import config.DisplayConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    @get:Rule
    val activities = Activities()

    /**
     * Counts dismissal events received while this test is registered; JUnit creates a fresh
     * instance, and so a zero count, for each test method.
     */
    private var dismissals = 0

    /**
     * With no thread mode, EventBus calls this on the posting thread, so no looper idling is
     * needed before dismissals is checked.
     */
    @Subscribe
    fun onDismiss(event: OnFullScreenAdDismiss) {
        dismissals++
    }

    @Test
    fun loadingScreenShowsItsProgress() {
        val activity = activities.launch(LoadingActivity::class.java)
        // The content frame's first child is the layout root, and the progress bar is the root's
        // first child.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val progress = root.getChildAt(0)
        assertTrue(progress is ProgressBar && progress.isShown)
        // Tested as a bit mask because other window flags may be set as well.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0)
    }

    @Test
    fun debuggerToggleIsSavedInItsLocalConfig() {
        val activity = activities.launch(VeltelixConfigDebuggerActivity::class.java)
        // The debugger writes to its own preferences file, not app_settings, so that file is read
        // directly.
        val prefs = activity.getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE)
        val group = activity.findViewById<RadioGroup>(R.id.radioGroupShowViewBound)

        group.findViewById<View>(R.id.radioShowViewBoundOn).performClick()
        assertTrue(prefs.getBoolean("pref_show_native_view_bound", false))

        group.getChildAt(1).performClick()
        // The default true makes this pass only if false was actually stored.
        assertFalse(prefs.getBoolean("pref_show_native_view_bound", true))
    }

    @Test
    fun fullscreenNativeWithoutAdClosesThroughItsCloseButton() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Only native_full is configured, with a 2 s countdown, a 1 s close delay and no auto
        // close; the intent's placement key selects it.
        AdConfigHelper.getInstance(context).appConfig =
            AppConfig(mapOf("native_full" to AdPlacementConfig(DisplayConfig(countdownSeconds = 2, closeDelaySeconds = 1, autoCloseSeconds = 0))))
        EventBus.getDefault().register(this)
        try {
            val intent = Intent(context, FullscreenNativeActivity::class.java).putExtra("BUNDLE_PLACEMENT_KEY", "native_full")
            val activity = activities.launch(FullscreenNativeActivity::class.java, intent)
            val countDown = activity.findViewById<TextView>(R.id.tvCountDown)
            val close = activity.findViewById<View>(R.id.imageClose)
            // Back, pressed before the countdown, must not finish the screen.
            activity.onBackPressedDispatcher.onBackPressed()
            assertFalse(activity.isFinishing)

            // The countdown starts 3 s in and runs countdown + 1 s, then the close delay runs.
            idleFor(4000)
            // At 4 s the countdown, which runs from 3 s to 6 s (2 s plus 1 s), is showing a
            // number, and close is still hidden.
            assertEquals(View.VISIBLE, countDown.visibility)
            assertNotNull(countDown.text.toString().toIntOrNull())
            assertEquals(View.INVISIBLE, close.visibility)
            // At 6.5 s the countdown has ended, but the 1 s close delay runs until 7 s.
            idleFor(2500)
            assertEquals(View.INVISIBLE, countDown.visibility)
            assertEquals(View.INVISIBLE, close.visibility)
            // At 7.5 s the close delay has passed.
            idleFor(1000)
            assertEquals(View.VISIBLE, close.visibility)

            close.performClick()
            assertTrue(activity.isFinishing)
            // Closing posts exactly one OnFullScreenAdDismiss.
            assertEquals(1, dismissals)
        } finally {
            EventBus.getDefault().unregister(this)
            AdConfigHelper.getInstance(context).appConfig = null
        }
    }
}
