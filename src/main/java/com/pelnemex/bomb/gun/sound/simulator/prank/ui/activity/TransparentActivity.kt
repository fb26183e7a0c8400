/*
 * Shows a full-screen electric effect or a transparent layout, and closes after an optional
 * timeout or once the user leaves it. onCreate reads the color and timeout extras, starts a
 * countdown kept in ElectricFireTimerHolder, and picks the content view. onTouchEvent places a
 * GIF, loaded with auth headers, at each touch and plays a sound. onPause marks the activity
 * paused so that the next onResume returns to MainActivity, and onDestroy stops the players and
 * cancels the timer and the scope.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ads.AdCountDownTimer
import app.core.ElectricFireTimerHolder
import app.wallpaper.SoundPlayer
import remoteconfig.RemoteConfigReader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ui.ElectricView

class TransparentActivity : Activity() {
    private val soundPlayer: SoundPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SoundPlayer>()
    }

    /**
     * A main-thread scope whose SupervisorJob keeps one failed launch from cancelling the others;
     * it is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var electricView: ElectricView? = null

    /**
     * Set in onPause and never cleared, so any return after a pause goes back to MainActivity.
     */
    private var paused = false

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent().apply {
            setClass(this@TransparentActivity, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to portrait on every API level except 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Bundle.getInt and getLong return 0 for a missing key, so these values are null only when
        // the Intent has no extras.
        val color: Int? = intent?.extras?.getInt("electric_color")
        val time: Long? = intent?.extras?.getLong("time_stop")
        // A time of 0, or no extras at all, means no auto-close timer is started.
        if (time != null && time != 0L) {
            val timer = AdCountDownTimer(time) { finish() }
            // The timer is kept in ElectricFireTimerHolder so onDestroy can cancel it.
            ElectricFireTimerHolder.timer = timer
            timer.start()
        }
        electricView = ElectricView(this)
        electricView?.setColorPaint(
            ContextCompat.getColor(
                this,
                ElectricColor.getColorWithId(
                    color ?: 1
                )
            )
        )
        // Color 0 selects the transparent layout; any other value, or no extras, shows the
        // ElectricView painted with the looked-up color, using id 1 when the extra is null.
        if (color == null || color != 0) {
            setContentView(electricView)
        } else {
            setContentView(R.layout.activity_transparent)
        }

        // Lets the window draw under the system bars, which are then made transparent.
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val w = this.window
        w.statusBarColor = Color.TRANSPARENT
        w.navigationBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()
        if (soundPlayer.isPlaying()) {
            soundPlayer.stop()
            soundPlayer.release()
        }
        // Cancelling keeps the timer from calling finish on a destroyed activity, and clearing the
        // holder drops its reference to the timer.
        ElectricFireTimerHolder.timer?.cancel()
        ElectricFireTimerHolder.timer = null

        electricView?.apply {
            player.stop()
            player.release()
        }
        electricView = null
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        electricView?.player?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            val intent = Intent().apply {
                setClass(this@TransparentActivity, MainActivity::class.java)
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Handle touch events
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val img = ImageView(this)
            val intent = getIntent()
            val bundle = intent?.extras
            val url: String? = bundle?.getString("url_fire")
            if (url != null) {
                val accessToken = RemoteConfigReader().getString("tg_access_token")// Get access token github
                val header = LazyHeaders.Builder()
                header.addHeader("Accept", "application/vnd.github.v3.raw")
                header.addHeader("Authorization", "token $accessToken")
                val headers = header.build()
                val path = getString(R.string.fire_base_url) + url
                val imageRequest = GlideUrl(
                    path, headers
                ) // "url" GitHub content: [path]/[file name].[file extension]
                Glide.with(this).asGif().load(imageRequest).into(img)
                img.layoutParams = FrameLayout.LayoutParams(400, 400)
                // Offsets by half of the 400-pixel size so the image is centered on the touch; for
                // example, a touch at (500, 800) places it at (300, 600).
                img.x = x - 200f
                img.y = y - 200f
                val layout = findViewById<ViewGroup>(R.id.activity_transparent)
                layout.addView(img)
                scope.launch(Dispatchers.IO) {
                    soundPlayer.play()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        const val defaultValue = 0
    }
}
