/*
 * Runs the bomb countdown and holds the explosion video. setupViews loads the images, keeps the
 * screen on, and prepares a muted, paused explosion clip whose end listener pops back. onResume
 * starts a SimpleCountDownTimer over durationMillis, stores it in CountDownHolder.timer, and
 * forwards each tick as minutes and seconds. When the timer finishes, it invokes two callbacks.
 * onStop tears down the sound, the timer and the player, restores the window, and sets wasStopped,
 * so the next onResume navigates back instead of counting again.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.BombState

import app.base.BaseFragment
import app.callback.ClickCallbackAdapter
import app.callback.FragmentCallbackReference
import app.callback.FragmentTwoArgCallback
import app.callback.TimerBombExplodeProvider
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TimerBombExplodeBinding
import app.callback.TimerBombExplodeFragmentArgs
import timer.CountDownHolder
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ToolbarBinding
import ui.holder.ExplodeViewHolder
import utils.SimpleCountDownTimer
import app.wallpaper.SoundPlayer
import app.wallpaper.PlayerEndListener
import app.wallpaper.Vibrations
import app.wallpaper.VideoPlayerHolder
import java.util.concurrent.TimeUnit
import extensions.hideSystemBars
import extensions.loadDrawable
import extensions.loadImage
import extensions.logEvent
import extensions.navigateBack
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showSystemBars

class TimerBombExplodeFragment : BaseFragment<TimerBombExplodeBinding>() {
    /**
     * Kept as the Lazy itself; bomb and durationMillis read its value.
     */
    @JvmField val argsLazy = navArgs<TimerBombExplodeFragmentArgs>()
    private val bomb by lazy { argsLazy.value.bomb }
    /**
     * Falls back to 0 when the arguments hold no time.
     */
    private val durationMillis by lazy { argsLazy.value.time }
    /**
     * Built from TimerBombExplodeProvider kind 2 and computed only on first access.
     */
    val vibrateEnabledLazy = lazy(TimerBombExplodeProvider(this, 2))

    /**
     * requireContext throws if the fragment is detached, so first access must happen while
     * attached, as in setupViews.
     */
    val playerHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VideoPlayerHolder(requireContext())
    }
    val vibrationsHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Vibrations(requireActivity().application)
    }
    /**
     * If nothing touched it earlier, the first access in onStop creates a SoundPlayer there only
     * to stop and release it.
     */
    val soundController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SoundPlayer(requireContext())
    }

    /**
     * Reset to STARTED each time a countdown begins in onResume.
     */
    @JvmField var state: BombState = BombState.STARTED
    var holder: ExplodeViewHolder? = null
    /**
     * Set in onStop and never cleared here, so once stopped the fragment leaves on its next
     * resume.
     */
    private var wasStopped = false

    override fun setupViews() {
        super.setupViews()

        binding.toolbarWrapper.btnBack.setOnSingleClickListener { findNavController().popBackStack() }
        onBackPressed { findNavController().popBackStack() }

        // Taps on the video view go to ClickCallbackAdapter kind 22.
        binding.vvBackground.setOnSingleClickListener(ClickCallbackAdapter(this, 22))
        this.holder = ExplodeViewHolder(binding.vvBackground)

        binding.ivDetailBg.loadDrawable(R.drawable.default_gun_bg)
        loadImage(binding.ivBomb, bomb?.imageUrl)

        // Cleared again in onStop.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The ready callback is set before the player is attached and prepared.
        playerHolder.value.onReady = FragmentCallbackReference(this, 4)
        val holder = playerHolder.value


        // Clearing the view's player before assigning detaches any player it held earlier.
        binding.vvBackground.player = null

        binding.vvBackground.player = holder.player
        val videoRawUri = RawResourceDataSource.buildRawResourceUri(R.raw.explosion)
        val mediaItem = MediaItem.fromUri(videoRawUri)

        // Every call uses ?., so a null player skips setup silently. Any exception is only
        // printed, and setup continues to the log event.
        try {
            holder.player?.setMediaItem(mediaItem)
            // Prepared paused and muted; nothing in this method starts playback.
            holder.player?.setPlayWhenReady(false)
            holder.player?.setVolume(0.0f)
            holder.player?.prepare()
            // The listener receives a lambda that pops this screen, along with the holder and the
            // media item.
            holder.player?.addListener(PlayerEndListener({ findNavController().popBackStack() }, holder, mediaItem))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        logEvent("osv_countdown_time_bomb", null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same manual binding as the other screens: each missing id throws a NullPointerException
        // naming it, and the root must be a ConstraintLayout.
        val rootView = layoutInflater.inflate(R.layout.fragment_timer_bomb_explode, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        val imageViewIvBomb = rootView.findViewById<ImageView>(R.id.iv_bomb) ?: throw missingView(R.id.iv_bomb)
        val imageViewIvDetailBg = rootView.findViewById<ImageView>(R.id.iv_detail_bg) ?: throw missingView(R.id.iv_detail_bg)
        val rootView2 = rootView.findViewById<View>(R.id.toolbar_wrapper) ?: throw missingView(R.id.toolbar_wrapper)
        val toolbarWrapper = ToolbarBinding.bind(rootView2)
        val textViewTvTimer = rootView.findViewById<TextView>(R.id.tv_timer) ?: throw missingView(R.id.tv_timer)
        val playerViewVvBackground = rootView.findViewById<PlayerView>(R.id.vv_background) ?: throw missingView(R.id.vv_background)
        val root =  rootView as ConstraintLayout
         binding =  TimerBombExplodeBinding(root,imageViewIvBomb,imageViewIvDetailBg,toolbarWrapper,textViewTvTimer,playerViewVvBackground)
         return  root
    }


    override fun onResume() {
        super.onResume()
        // Coming back after onStop leaves the screen rather than restarting a countdown with a
        // released player.
        if (wasStopped) {
            navigateBack(null)
        } else {
            hideSystemBars()

            this.state = BombState.STARTED
            // Each tick turns the remaining time into minutes and seconds. For example, 65000 ms
            // remaining passes 1 and 5 to callback kind 1.
            SimpleCountDownTimer(
                durationMillis,
                { millisUntilFinished: Long ->
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished).toInt()
                    val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60).toInt()
                    FragmentTwoArgCallback(this, 1)(minutes, seconds)
                },
                { TimerBombExplodeProvider(this, 3).invoke(); FragmentCallbackReference(this, 5).invoke() }
            ).also { CountDownHolder.timer = it }.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stop only while sound is playing; the player is released either way.
        if (soundController.isPlaying()) {
            soundController.stop()
        }
        soundController.release()

        // Null-safe, so stopping before any countdown started is a no-op here.
        CountDownHolder.timer?.cancel()
        playerHolder.value.releaseAll()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        showSystemBars()
        wasStopped = true
    }


    companion object {
        const val defaultValue = 0
    }
}
