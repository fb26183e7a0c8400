/*
 * Robolectric tests for the electric and fire effects and the crack wallpapers, each reached from
 * MainActivity's list through its detail screen. ElectricTest applies an effect with a timer
 * entry, checks the extras of the intent for TransparentActivity, then launches that intent to
 * check drawn lightning, the fire gif, the sound and when the layer finishes. CrackScreenTest
 * applies a wallpaper through its settings dialog against Robolectric's wallpaper shadow,
 * including an unsupported device and a failing write. Timers, image loads and navigation only
 * advance when the main looper is idled, so each step is followed by idle, idleFor or waitFor.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.callback.ElectricDetailFragmentArgs
import app.ui.ElectricGuidanceDialog
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.github.raw.RawFileServer
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.TransparentActivity
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackDetailFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.CrackListFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment.ElectricDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import ui.ElectricView
import java.io.File
import java.io.IOException
import java.time.Duration

/** Opens [destination] from the app's start and taps the list row at [position]. */
private fun Activities.openRow(destination: Int, list: Int, position: Int): MainActivity =
    launch(MainActivity::class.java).apply { open(destination, list, position) }

/**
 * A bare ACTION_DOWN at (x, y), sent through dispatchTouchEvent so the target's normal touch
 * handling receives it.
 */
private fun touchDown(target: View, x: Float, y: Float) =
    target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))

/**
 * NATIVE graphics mode makes drawing into a Bitmap produce real pixels, which the lightning test
 * reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElectricTest {
    @get:Rule
    val activities = Activities()

    /** The device plays the sounds: Robolectric's media player needs to be told their length. */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }

    /** Opens the effect at [position], picks the timer entry [timer] and taps Apply. */
    private fun apply(position: Int, timer: Int): Intent {
        // Returns the intent Apply started; Apply must also finish the main activity.
        val activity = activities.openRow(R.id.electricListFragment, R.id.rv_electrics, position)
        // idle lets the spinner report the new selection before Apply reads it.
        activity.findViewById<Spinner>(R.id.sp_timer_value).setSelection(timer)
        idle()
        activity.findViewById<View>(R.id.btn_apply).performClick()
        idle()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun listOpensTheChosenEffect() {
        val activity = activities.openRow(R.id.electricListFragment, R.id.rv_electrics, 2)
        val detail = activity.currentScreen() as ElectricDetailFragment
        // The row at position 2 passes "Yellow electric" in its navigation arguments.
        assertEquals("Yellow electric", ElectricDetailFragmentArgs.fromBundle(detail.requireArguments()).electric.name)
        waitFor { activity.findViewById<ImageView>(R.id.iv_preview).drawable != null }
        assertEquals("Unlimited", activity.findViewById<TextView>(R.id.tv_timer_value).text.toString())
    }

    @Test
    fun applyStartsTheLayerWithTheColourAndTime() {
        // Row 1 with timer entry 2 gives colour value 2 and a stop time of 30 000 ms.
        val started = apply(1, 2)
        assertEquals(TransparentActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("electric_color", 0))
        assertEquals(30_000L, started.getLongExtra("time_stop", -1))
    }

    @Test
    fun touchDrawsLightningInTheEffectColourWithItsSound() {
        // Timer entry 0 is unlimited, so the layer stays open while it is checked.
        val layer = activities.launch(TransparentActivity::class.java, apply(1, 0))
        val view = layer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ElectricView
        touchDown(view, 100f, 200f)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Every bolt starts at the touch point with a round cap, so the pixel at (100, 200) has
        // the effect's colour whatever angles were drawn.
        assertEquals(ContextCompat.getColor(layer, R.color.electric_purple), bitmap.getPixel(100, 200))
        assertTrue(view.player.isPlaying)
    }

    @Test
    fun touchShowsTheFireGifAtTheTouchPoint() {
        val started = apply(3, 0)
        // Row 3 is a fire effect: it passes a relative gif path rather than a colour.
        assertEquals("fire/fire_orange.gif", started.getStringExtra("url_fire"))
        val layer = activities.launch(TransparentActivity::class.java, started)
        // use closes the server when the block ends, even if an assertion fails.
        RawFileServer(File("remote")).start().use {
            touchDown(layer.window.decorView, 300f, 500f)
            val fire = layer.findViewById<ViewGroup>(R.id.activity_transparent).getChildAt(0) as ImageView
            // A touch at (300, 500) places the gif at (100, 300), 200 px to the left of and above
            // the touch point.
            assertEquals(100f, fire.x)
            assertEquals(300f, fire.y)
            // The gif loads on another thread; waitFor idles the looper until a GifDrawable is
            // set.
            waitFor { fire.drawable is GifDrawable }
        }
    }

    @Test
    fun layerFinishesAfterTheChosenTime() {
        val layer = activities.launch(TransparentActivity::class.java, apply(0, 1))
        // Timer entry 1 ends the layer between 9 s and 11 s: still open at 9 s, finishing by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertFalse(layer.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(layer.isFinishing)
    }

    @Test
    fun unlimitedLayerDoesNotStop() {
        val started = apply(0, 0)
        // Unlimited is sent as 0; the -1 default shows that the extra is actually present.
        assertEquals(0L, started.getLongExtra("time_stop", -1))
        val layer = activities.launch(TransparentActivity::class.java, started)
        // Ten minutes of looper time without finishing shows that a stop time of 0 never ends the
        // layer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertFalse(layer.isFinishing)
    }

    @Test
    fun guidanceDialogOpensAndCloses() {
        val activity = activities.openRow(R.id.electricListFragment, R.id.rv_electrics, 0)
        activity.findViewById<View>(R.id.btn_question).performClick()
        idle()
        // The guidance dialog is the detail screen's only child fragment; single() fails if any
        // other is present.
        val dialog = activity.currentScreen().childFragmentManager.fragments.single() as ElectricGuidanceDialog
        assertTrue(dialog.requireDialog().isShowing)
        dialog.requireDialog().findViewById<View>(R.id.btn_close).performClick()
        idle()
        // Closing must remove the dialog fragment, not just hide its dialog.
        assertTrue(activity.currentScreen().childFragmentManager.fragments.isEmpty())
    }
}

/** A device whose wallpaper store cannot be written. */
@Implements(WallpaperManager::class)
class FailingWallpaperManager : ShadowWallpaperManager() {
    /**
     * Replaces the overload that takes a crop hint, a backup flag and a which flag; the
     * IOException drives the app's failure path.
     */
    @Implementation
    override fun setBitmap(fullImage: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        throw IOException("no space left")
}

@RunWith(RobolectricTestRunner::class)
class CrackScreenTest {
    @get:Rule
    val activities = Activities()

    /**
     * The shadow records the bitmap set for each FLAG_SYSTEM and FLAG_LOCK target separately,
     * which the tests read back.
     */
    private fun wallpapers() = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))

    /** Taps Apply, then the option [option] of the wallpaper settings dialog. */
    private fun applyWith(activity: MainActivity, option: Int) {
        activity.findViewById<View>(R.id.btn_apply).performClick()
        idle()
        // The wallpaper settings dialog is expected as the detail screen's only child fragment.
        val dialog = activity.currentScreen().childFragmentManager.fragments.single() as DialogFragment
        dialog.requireDialog().findViewById<View>(option).performClick()
        idle()
    }

    @Test
    fun listOpensTheChosenWallpaper() {
        val activity = activities.openRow(R.id.crackListFragment, R.id.rv_wallpapers, 1)
        val detail = activity.currentScreen() as CrackDetailFragment
        // The row at position 1 is "Broken corner".
        assertEquals("Broken corner", detail.wallpaper.name)
        waitFor { activity.findViewById<ImageView>(R.id.iv_background).drawable != null }
        // The image loads off the main thread, so both the drawable and the hidden progress circle
        // are waited for.
        waitFor { !activity.findViewById<View>(R.id.progress_circular).isShown }
    }

    @Test
    fun applySetsTheBitmapForTheChosenMode() {
        val activity = activities.openRow(R.id.crackListFragment, R.id.rv_wallpapers, 0)
        applyWith(activity, R.id.btn_lock_screen)
        // Lock screen only: the lock bitmap is written, and the home bitmap stays null.
        waitFor { wallpapers().getBitmap(WallpaperManager.FLAG_LOCK) != null }
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun unsupportedDeviceGetsAToast() {
        // Set before the screen opens, so Apply sees a device without wallpaper support.
        wallpapers().setIsWallpaperSupported(false)
        val activity = activities.openRow(R.id.crackListFragment, R.id.rv_wallpapers, 0)
        applyWith(activity, R.id.btn_both)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.des_unsupported_wallpaper), ShadowToast.getTextOfLatestToast())
        // Choosing both must write nothing when wallpapers are unsupported.
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    @Config(shadows = [FailingWallpaperManager::class])
    fun aFailedWriteClosesTheProgressDialog() {
        val activity = activities.openRow(R.id.crackListFragment, R.id.rv_wallpapers, 0)
        applyWith(activity, R.id.btn_home_screen)
        // The progress dialog must appear and then close even though the write threw.
        waitFor { ShadowDialog.getLatestDialog() is ProgressDialog }
        val progress = ShadowDialog.getLatestDialog()
        waitFor { !progress.isShowing }
    }

    @Test
    fun backLeavesTheScreen() {
        val activity = activities.openRow(R.id.crackListFragment, R.id.rv_wallpapers, 0)
        assertTrue(activity.currentScreen() is CrackDetailFragment)
        // The toolbar's back button pops the detail screen, returning to the crack list.
        activity.findViewById<ViewGroup>(R.id.toolbar_wrapper).findViewById<View>(R.id.btn_back).performClick()
        idle()
        assertTrue(activity.currentScreen() is CrackListFragment)
    }
}
