package com.pelnemex.bomb.gun.sound.simulator.prank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVibrator
import java.io.File
import java.time.Duration

/**
 * Launches activities and tears them down after each test, then stops Koin (App.onCreate starts it
 * for every test).
 */
class Activities : ExternalResource() {
    /**
     * Every controller launched in this test, so after() can tear each one down.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        // An installed app always has a signing certificate; Robolectric's package has none.
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so code reading the signature at startup sees it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        // setup() runs create, start, resume and visible; idle then drains the work they posted.
        val c = Robolectric.buildActivity(type, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    /** Recreates [activity] as a rotation would, and returns the new instance. */
    fun recreate(activity: Activity): Activity =
        controllers.single { it.get() === activity }.recreate().get().also { idle() }

    override fun after() {
        // runCatching keeps one failed teardown from stopping the others or the Koin stop.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        // One more second lets posted and delayed work finish before Koin stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Must run in every test; the next test's App.onCreate cannot start Koin while it is still
        // running.
        stopKoin()
    }
}

/**
 * Runs the main-looper tasks due now, without moving the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Taps the view as a user would: the app ignores a second tap within 500 ms, and Robolectric's clock
 * starts near zero, so the clock first moves past that window.
 */
fun View.tap() {
    // 1000 ms clears the 500 ms window.
    idleFor(1000)
    performClick()
    idle()
}

/** Runs the main looper until [done] holds, for work that finishes on another thread. */
fun waitFor(done: () -> Boolean) {
    // Up to 1000 tries 10 ms apart, about 10 s, before failing.
    repeat(1000) {
        if (done()) return
        Thread.sleep(10)
        idle()
    }
    // One last check, so a timeout fails with this message.
    assertTrue("timed out", done())
}

/** Opens [destination] (a list below Home) and taps the row at [position] of its [list]. */
fun FragmentActivity.open(destination: Int, list: Int, position: Int) {
    navHost().navController.navigate(destination)
    val row = { findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView }
    // The row exists only once the list has loaded and laid out.
    waitFor { row() != null }
    row()!!.tap()
}

/** Remote config values for this test (the stand-in reads the file named by remote.config.file). */
fun remoteConfig(json: String) {
    // Deleted when the JVM exits. The property stays set for later tests in the same JVM until
    // another call replaces it.
    val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit(); writeText(json) }
    System.setProperty("remote.config.file", file.path)
}

fun prefs(): SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

fun vibrator(): ShadowVibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))

fun FragmentActivity.navHost(): NavHostFragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/** The fragment the nav host shows now. */
fun FragmentActivity.currentScreen(): Fragment = navHost().childFragmentManager.fragments.last()
