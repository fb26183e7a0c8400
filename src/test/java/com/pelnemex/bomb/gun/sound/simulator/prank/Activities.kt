package com.pelnemex.bomb.gun.sound.simulator.prank

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Launches activities and tears them down after each test, then stops Koin (App.onCreate starts it
 * for every test).
 */
class Activities : ExternalResource() {
    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        // An installed app always has a signing certificate; Robolectric's package has none.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        val c = Robolectric.buildActivity(type, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    override fun after() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Taps the view as a user would: the app ignores a second tap within 500 ms, and Robolectric's clock
 * starts near zero, so the clock first moves past that window.
 */
fun View.tap() {
    ShadowSystemClock.advanceBy(Duration.ofMillis(600))
    performClick()
    idle()
}

fun FragmentActivity.navHost(): NavHostFragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/** The fragment the nav host shows now. */
fun FragmentActivity.currentScreen(): Fragment = navHost().childFragmentManager.fragments.last()
