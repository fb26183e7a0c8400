/*
 * Covers the gun and light saber detail screens under Robolectric. Each test launches
 * MainActivity, opens a list row through open, and then drives the screen with raw touch events,
 * taps, sensor events and background picks. GunTest counts shots through the ShadowMediaPlayer
 * create listener and checks vibration on the vibrator shadow; LightSaberTest checks the blade's
 * scale, the lightning animation and vibration. Both classes route RxJava's io scheduler to
 * trampoline in setUp and reset the plugins in tearDown, so the change stays inside each test.
 * Image checks go through assertShows, which polls the Glide request kept on the image view.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BackgroundSelectDialog
import com.bumptech.glide.request.Request
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.GunDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.LightSaberDetailFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/**
 * Sends one event at x=1 and the given y, with down time and event time both set to now and no
 * meta state; because it goes through dispatchTouchEvent, the view's touch handling receives it
 * like a real touch.
 */
private fun touch(view: View, action: Int, y: Float = 1f) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, y, 0))
}

/**
 * Works only for rows the RecyclerView has already bound; otherwise the !! throws.
 */
private fun MainActivity.row(list: Int, position: Int): View =
    findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

/** Waits until [image] shows the picture at [url]: Glide loads it on other threads. */
private fun assertShows(url: String, image: ImageView) {
    var request: Request? = null
    // Up to 300 checks 10 ms apart, about three seconds plus idling, before giving up.
    repeat(300) {
        // Glide keeps its current request as a tag on the view, and it is read again each round
        // because a new load replaces it; the comma after the URL in the check below stops a
        // longer model that begins with the same text from matching.
        request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?
        if (request?.isComplete == true && request.toString().contains("model=$url,")) return
        Thread.sleep(10)
        // Idling the main looper lets Glide's main-thread completion run between checks.
        idle()
    }
    // The last request seen goes into the message, so a failure shows what was loaded instead.
    throw AssertionError("$url not shown: $request")
}

@RunWith(RobolectricTestRunner::class)
class GunTest {
    @get:Rule
    val activities = Activities()

    /** Each shot creates the MediaPlayer that plays its sound. */
    private var shots = 0

    @Before
    fun setUp() {
        // Trampoline runs io work at once on the subscribing thread, so its results arrive before
        // the next assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Each shot's player reports 5 s with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // shots counts player creations across the whole test, not per screen.
        ShadowMediaPlayer.setCreateListener { _, _ -> shots++ }
    }

    @After
    fun tearDown() {
        // Resetting keeps the trampoline handler from carrying over into later tests in the same
        // JVM.
        RxJavaPlugins.reset()
    }

    private fun openGun(position: Int): Pair<MainActivity, GunDetailFragment> {
        val activity = activities.launch(MainActivity::class.java)
        activity.open(R.id.gunListFragment, R.id.rv_guns, position)
        return activity to activity.currentScreen() as GunDetailFragment
    }

    @Test
    fun listOpensTheTappedGun() {
        val activity = activities.launch(MainActivity::class.java)
        activity.navHost().navController.navigate(R.id.gunListFragment)
        idleFor(1000)
        assertEquals(activity.getString(R.string.feature_real_gun), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // There are four guns, and row 1 is the assault rifle.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rv_guns).adapter!!.itemCount)
        activity.row(R.id.rv_guns, 1).tap()
        assertEquals("Assault rifle", (activity.currentScreen() as GunDetailFragment).gun.name)
    }

    @Test
    fun singleTapFiresOnceAndVibratesOnlyWhenEnabled() {
        // Vibration is switched off before the gun screen opens.
        prefs().edit().putBoolean("enable_vibrate", false).commit()
        val (activity, screen) = openGun(0)
        touch(screen.binding.blinkView, MotionEvent.ACTION_DOWN)
        idle()
        // The player is already started on the down event, before any up.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer!!).state)
        touch(screen.binding.blinkView, MotionEvent.ACTION_UP)
        idleFor(1000)
        assertEquals(1, shots)
        // With vibration off the vibrator shadow records 0 ms.
        assertEquals(0L, vibrator().milliseconds)

        // After vibration is switched on, row 0 is opened again and fired; shots is cumulative, so
        // that shot makes 2 and it vibrates for 200 ms.
        prefs().edit().putBoolean("enable_vibrate", true).commit()
        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(1000)
        activity.row(R.id.rv_guns, 0).tap()
        touch((activity.currentScreen() as GunDetailFragment).binding.blinkView, MotionEvent.ACTION_DOWN)
        idle()
        assertEquals(2, shots)
        assertEquals(200L, vibrator().milliseconds)
    }

    @Test
    fun autoRepeatsWhileHeld() {
        val (_, screen) = openGun(1)
        // Auto mode is chosen before the finger goes down.
        screen.binding.buttonAuto.tap()
        // Frames stop moving the clock on their own, so idling ends while the gun keeps firing.
        ShadowChoreographer.setPaused(true)
        touch(screen.binding.blinkView, MotionEvent.ACTION_DOWN)
        // Holding for 450 ms must give at least 4 shots; after release, 1 s of idling may add at
        // most one more, so firing stops with the finger.
        idleFor(450)
        val held = shots
        assertTrue("$held shots", held >= 4)
        touch(screen.binding.blinkView, MotionEvent.ACTION_UP)
        idleFor(1000)
        assertTrue(shots <= held + 1)
    }

    @Test
    fun burstIsOfferedOnlyForGunsThatHaveIt() {
        val (activity, rifle) = openGun(1)
        assertEquals(View.VISIBLE, rifle.binding.buttonBurst.visibility)
        // In burst mode a single down and up fires 3 shots.
        rifle.binding.buttonBurst.tap()
        touch(rifle.binding.blinkView, MotionEvent.ACTION_DOWN)
        touch(rifle.binding.blinkView, MotionEvent.ACTION_UP)
        idleFor(1000)
        assertEquals(3, shots)

        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(1000)
        // Row 2 is a gun without burst, so its button is gone.
        activity.row(R.id.rv_guns, 2).tap()
        assertEquals(View.GONE, (activity.currentScreen() as GunDetailFragment).binding.buttonBurst.visibility)
    }

    @Test
    fun shakeFiresOnlyInShakeMode() {
        val activity = activities.launch(MainActivity::class.java)
        // The accelerometer is added to the shadow before the gun screen opens; the event reads 30
        // on the x axis and 0 on the others.
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val shake = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build()
        activity.open(R.id.gunListFragment, R.id.rv_guns, 0)
        val screen = activity.currentScreen() as GunDetailFragment
        // Before shake mode the same event fires nothing; after the shake button is tapped it
        // fires exactly one shot.
        sensors.sendSensorEventToListeners(shake)
        idle()
        assertEquals(0, shots)

        screen.binding.buttonShake.tap()
        sensors.sendSensorEventToListeners(shake)
        idle()
        assertEquals(1, shots)
    }

    @Test
    fun chosenBackgroundIsSavedAndShownAgain() {
        val (activity, screen) = openGun(0)
        // The default background is loaded by resource id, so the Glide model is that id's number
        // as text.
        assertShows(R.drawable.default_gun_bg.toString(), screen.binding.ivBackground)
        screen.binding.btnSetBackground.tap()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<BackgroundSelectDialog>().single()
        dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        // The pick is saved under background_gun as an asset URL, and that URL is also the Glide
        // model.
        assertEquals("file:///android_asset/background/bg_2.png", prefs().getString("background_gun", ""))
        assertShows("file:///android_asset/background/bg_2.png", screen.binding.ivBackground)

        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(1000)
        // Another gun, row 3, shows the same saved background, so the choice is shared across
        // guns.
        activity.row(R.id.rv_guns, 3).tap()
        assertShows("file:///android_asset/background/bg_2.png", (activity.currentScreen() as GunDetailFragment).binding.ivBackground)
    }
}

@RunWith(RobolectricTestRunner::class)
class LightSaberTest {
    @get:Rule
    val activities = Activities()

    @Before
    fun setUp() {
        // Same trampoline routing as GunTest, without the media player setup.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun openSaber(position: Int): Pair<MainActivity, LightSaberDetailFragment> {
        val activity = activities.launch(MainActivity::class.java)
        activity.open(R.id.lightSaberListFragment, R.id.rv_light_saber, position)
        return activity to activity.currentScreen() as LightSaberDetailFragment
    }

    @Test
    fun listOpensTheTappedSaberWithItsImages() {
        val (_, screen) = openSaber(1)
        // Row 1 is the blue saber; its blade and hilt load from asset URLs.
        assertEquals("Blue saber", screen.lightSaber.name)
        assertShows("file:///android_asset/saber/blade_blue.png", screen.binding.ivLightSaber)
        assertShows("file:///android_asset/saber/hilt.png", screen.binding.ivHilt)
    }

    @Test
    fun buttonStartsTheEffectAndASecondTapStopsIt() {
        val (_, screen) = openSaber(0)
        // btnSetBackground toggles the effect: the first tap starts vibration and the lightning
        // animation, and the second stops both and clears the lightning background.
        screen.binding.btnSetBackground.tap()
        assertTrue(vibrator().isVibrating)
        assertTrue((screen.binding.ivLightning.background as AnimationDrawable).isRunning)
        screen.binding.btnSetBackground.tap()
        assertFalse(vibrator().isVibrating)
        assertNull(screen.binding.ivLightning.background)

        // With vibration off, starting the effect again does not vibrate.
        prefs().edit().putBoolean("enable_vibrate", false).commit()
        screen.binding.btnSetBackground.tap()
        assertFalse(vibrator().isVibrating)
    }

    @Test
    fun dragStretchesTheBlade() {
        val (_, screen) = openSaber(0)
        val blade = screen.binding.ivLightSaber
        // An untouched blade starts at full scale.
        assertEquals(1f, blade.scaleY, 0f)
        // Touching at blade.y plus half its height gives a scale near 0.5.
        touch(screen.binding.root, MotionEvent.ACTION_DOWN, blade.y + blade.height / 2)
        assertEquals(0.5f, blade.scaleY, 0.01f)
        // Moving to a quarter of the height changes the scale again, so a drag updates it as well
        // as the down.
        touch(screen.binding.root, MotionEvent.ACTION_MOVE, blade.y + blade.height / 4)
        assertNotEquals(0.5f, blade.scaleY)
    }

    @Test
    fun leavingTheScreenStopsEverything() {
        val (activity, screen) = openSaber(0)
        screen.binding.btnSetBackground.tap()
        assertTrue(vibrator().isVibrating)
        // Back leaves the screen while the effect runs; after 1 s of idling the vibration has
        // stopped.
        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(1000)
        assertFalse(vibrator().isVibrating)
        assertFalse(activity.currentScreen() is LightSaberDetailFragment)
    }
}
