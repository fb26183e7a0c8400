/*
 * Robolectric tests of the taser and timer-bomb screens. Each test class swaps RxJava's io
 * scheduler for a trampoline in setUp, so io work runs at once on the calling thread, and restores
 * it in tearDown. Each class also makes ShadowMediaPlayer report a fixed duration with no
 * preparation delay. TaserTest additionally records the last MediaPlayer created. The open helpers
 * launch MainActivity, open a list item and cast the shown screen to the expected fragment. Tests
 * then drive the screen with synthetic touches or taps and assert on player states, vibration,
 * views and saved preferences.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TaserBackgroundDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.BombState
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TaserDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.TimerBombExplodeFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

/**
 * Sends one touch event at (1, 1) with equal down and event times.
 */
private fun touch(view: View, action: Int) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    // Idling after the dispatch lets anything the handler posted run before the caller asserts.
    idle()
}

/** The colour Glide shows in [image] once it has loaded, for work that finishes on another thread. */
private fun pixel(image: ImageView): Int {
    // Tries up to 300 times with 10 ms sleeps, about 3 s, and idles each round so Glide's
    // main-thread callback can set the drawable; the result is the bitmap's top-left pixel.
    repeat(300) {
        (image.drawable as? BitmapDrawable)?.let { return it.bitmap.getPixel(0, 0) }
        Thread.sleep(10)
        idle()
    }
    // Reached only when no BitmapDrawable appeared within all 300 rounds.
    throw AssertionError("image not loaded")
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaserTest {
    @get:Rule
    val activities = Activities()

    /** The last MediaPlayer the app made: the taser screen's sound. */
    private var sound: MediaPlayer? = null

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Every data source reports a duration of 1000 ms and a preparation delay of 0, so prepare
        // completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Overwritten on each creation, so sound always holds the most recent player.
        ShadowMediaPlayer.setCreateListener { player, _ -> sound = player }
    }

    @After
    fun tearDown() {
        // Restores the default schedulers so later tests are not left with the trampoline.
        RxJavaPlugins.reset()
    }

    private fun openTaser(position: Int): Pair<MainActivity, TaserDetailFragment> {
        val activity = activities.launch(MainActivity::class.java)
        activity.open(R.id.taserListFragment, R.id.rv_tasers, position)
        // The cast fails the test if the opened screen is not the taser detail.
        return activity to activity.currentScreen() as TaserDetailFragment
    }

    @Test
    fun listOpensTheTappedTaserAndLoadsItsSound() {
        val activity = activities.launch(MainActivity::class.java)
        activity.navHost().navController.navigate(R.id.taserListFragment)
        idle()
        assertEquals(activity.getString(R.string.feature_taser_gun), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rv_tasers)
        // Three tasers are listed; position 1 below is the second one, "Stun baton".
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val screen = activity.currentScreen() as TaserDetailFragment
        assertEquals("Stun baton", screen.argsLazy.value.taser.name)
        // The sound URL is the base URL plus taser/taser_2.ogg, so position 1 maps to file number
        // 2.
        assertEquals(DataSource.toDataSource(activity.getString(R.string.data_base_url) + "taser/taser_2.ogg"), shadowOf(sound).dataSource)
        assertEquals(View.GONE, screen.binding.layoutLoading.visibility)
    }

    @Test
    fun holdPlaysAndVibratesAndReleaseStopsBoth() {
        val (_, screen) = openTaser(0)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        // Pressing starts the player; releasing must leave it in PREPARED, ready for the next
        // press, rather than PAUSED or STOPPED.
        assertEquals(State.STARTED, shadowOf(sound).state)
        assertTrue(vibrator().isVibrating)
        assertEquals(View.VISIBLE, screen.binding.ivTaserAnim.visibility)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_UP)
        assertEquals(State.PREPARED, shadowOf(sound).state)
        assertFalse(vibrator().isVibrating)
        // The animation becomes INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, screen.binding.ivTaserAnim.visibility)
    }

    @Test
    fun cancelledTouchStopsSoundAndVibration() {
        val (_, screen) = openTaser(0)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        // A cancelled gesture must end the same way as a lift.
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_CANCEL)
        assertEquals(State.PREPARED, shadowOf(sound).state)
        assertFalse(vibrator().isVibrating)
    }

    @Test
    fun quickPressBeforeTheSoundIsPreparedAgainKeepsItWorking() {
        val (_, screen) = openTaser(0)
        // As on a device, starting a player that is still preparing puts it in its error state.
        shadowOf(sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        val now = SystemClock.uptimeMillis()
        // This lift is dispatched without idling, so it arrives before the work queued by the
        // press has run.
        screen.binding.ivTaserSound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_UP)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        // After two more presses, the third press must find a player that starts normally, so the
        // earlier error state has been recovered from.
        assertEquals(State.STARTED, shadowOf(sound).state)
    }

    @Test
    fun leavingTheScreenReleasesTheSound() {
        val (activity, _) = openTaser(0)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // END is the shadow's state after release(); the idle lets the back navigation destroy the
        // fragment first.
        assertEquals(State.END, shadowOf(sound).state)
    }

    @Test
    fun noVibrationWhenItIsSwitchedOff() {
        // commit() writes synchronously, so the setting is in place before the screen reads it.
        prefs().edit().putBoolean("enable_vibrate", false).commit()
        val (_, screen) = openTaser(0)
        touch(screen.binding.ivTaserSound, MotionEvent.ACTION_DOWN)
        assertEquals(State.STARTED, shadowOf(sound).state)
        assertFalse(vibrator().isVibrating)
    }

    @Test
    fun chosenBackgroundIsSavedAndShownAgain() {
        val (activity, screen) = openTaser(0)
        assertEquals(0xFF37474F.toInt(), pixel(screen.binding.ivBackground))
        screen.binding.btnSetBackground.tap()
        // The picker is a child fragment of the detail screen; single() also checks that only one
        // was opened.
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<TaserBackgroundDialog>().single()
        assertEquals(3, dialog.binding!!.recyclerView.adapter!!.itemCount)
        dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        // Position 2 is saved as bg_2.png, so here numbering starts at 0, unlike the sound files.
        assertEquals("file:///android_asset/taser/bg_2.png", prefs().getString("background_taser", ""))
        assertEquals(0xFF4E342E.toInt(), pixel(screen.binding.ivBackground))

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Reopening a different taser (position 2) still shows the chosen colour, because the
        // preference key names no particular taser.
        activity.open(R.id.taserListFragment, R.id.rv_tasers, 2)
        assertEquals(0xFF4E342E.toInt(), pixel((activity.currentScreen() as TaserDetailFragment).binding.ivBackground))
    }

    @Test
    fun expandSwitchesThePreviewLayoutAndBack() {
        val (activity, screen) = openTaser(0)
        // A lambda so that each check re-reads the current layout params instead of keeping an old
        // object.
        val margins = { screen.binding.contentLayout.layoutParams as MarginLayoutParams }
        screen.binding.btnExpand.tap()
        // Expanded: top margin 0, left margin _34dp, background button hidden and toolbar gone.
        assertEquals(0, margins().topMargin)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._34dp), margins().leftMargin)
        assertEquals(View.INVISIBLE, screen.binding.btnSetBackground.visibility)
        assertEquals(View.GONE, screen.binding.toolbarWrapper.root.visibility)
        screen.binding.btnExpand.tap()
        // Collapsed again: top margin _80dp, left margin _72dp, and the background button is back.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._80dp), margins().topMargin)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._72dp), margins().leftMargin)
        assertEquals(View.VISIBLE, screen.binding.btnSetBackground.visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
class TimerBombTest {
    @get:Rule
    val activities = Activities()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Each bomb sound reports 3000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun openBomb(position: Int): Pair<MainActivity, TimerBombDetailFragment> {
        val activity = activities.launch(MainActivity::class.java)
        activity.open(R.id.timerBombListFragment, R.id.rv_bombs, position)
        return activity to activity.currentScreen() as TimerBombDetailFragment
    }

    /** Starts the countdown of bomb [position] at its first time (5 s) and lets it run out. */
    private fun explode(position: Int): Pair<MainActivity, TimerBombExplodeFragment> {
        val (activity, detail) = openBomb(position)
        detail.binding.btnStart.tap()
        val screen = activity.currentScreen() as TimerBombExplodeFragment
        // 5100 ms is the default 5 s plus 100 ms, so the final tick has certainly fired.
        idleFor(5100)
        return activity to screen
    }

    @Test
    fun plusAndMinusKeepTheTimeWithinBounds() {
        val (_, screen) = openBomb(0)
        val timer = screen.binding.tvTimer
        assertEquals("00:05", timer.text.toString())
        screen.binding.btnMinus.performClick()
        screen.binding.btnMinus.performClick()
        // The step is 5 s: 5 − 5 = 0, and a second minus stays at the floor of 0.
        assertEquals("00:00", timer.text.toString())
        // 61 presses × 5 s = 305 s from 0, capped at 300 s, shown as 05:00.
        repeat(61) { screen.binding.btnPlus.performClick() }
        assertEquals("05:00", timer.text.toString())
    }

    @Test
    fun startPassesTheBombAndTheChosenTime() {
        val (activity, screen) = openBomb(1)
        screen.binding.btnPlus.performClick()
        screen.binding.btnPlus.performClick()
        screen.binding.btnStart.tap()
        val explode = activity.currentScreen() as TimerBombExplodeFragment
        // Two plus presses from 5 s give 15 s, passed on as 15000 ms.
        assertEquals(15000L, explode.argsLazy.value.time)
        assertEquals("Red bomb", explode.argsLazy.value.bomb!!.name)
        // The screen is kept on while the countdown runs; the flag is checked as cleared again
        // after the explosion.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun countdownEndsInTheExplosion() {
        val (activity, screen) = explode(0)
        assertEquals("00:00", screen.binding.tvTimer.text.toString())
        assertEquals(View.GONE, screen.binding.ivBomb.visibility)
        assertEquals(View.VISIBLE, screen.binding.vvBackground.visibility)
        assertEquals(BombState.EXPLODED, screen.state)
        // The video player is set to play, the explosion sound plays from its raw resource, and
        // the vibrator ran for 2500 ms.
        assertTrue(screen.playerHolder.value.player!!.playWhenReady)
        val explosion = shadowOf(screen.soundController.player)
        assertEquals(R.raw.bomb_explosion, explosion.sourceResId)
        assertEquals(State.STARTED, explosion.state)
        assertEquals(2500L, vibrator().milliseconds)
        assertFalse(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun explosionDoesNotVibrateWhenItIsSwitchedOff() {
        prefs().edit().putBoolean("enable_vibrate", false).commit()
        explode(0)
        assertEquals(0L, vibrator().milliseconds)
    }

    @Test
    fun leavingTheCountdownReleasesItsVideoPlayer() {
        val (activity, detail) = openBomb(0)
        detail.binding.btnStart.tap()
        // Taken before going back, because the fragment that holds it is destroyed by the back
        // press.
        val player = (activity.currentScreen() as TimerBombExplodeFragment).playerHolder.value.player!!
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(player.isReleased)
    }

    @Test
    fun endOfTheVideoGoesBack() {
        val (activity, _) = explode(2)
        var waited = 0
        // Waits up to 100 rounds of 20 ms sleep plus 100 ms idle for the video to end and the
        // screen to change.
        while (activity.currentScreen() is TimerBombExplodeFragment && waited++ < 100) {
            Thread.sleep(20)
            idleFor(100)
        }
        assertTrue(activity.currentScreen() is TimerBombDetailFragment)
    }
}
