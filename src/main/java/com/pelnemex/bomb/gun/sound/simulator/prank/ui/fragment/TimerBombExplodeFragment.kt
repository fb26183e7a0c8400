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

import com.bumptech.glide.d_2
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.BombState

import base.BaseFragment
import databinding.TimerBombExplodeBinding
import app.callback.TimerBombExplodeFragmentArgs
import timer.CountDownHolder
import toolbar.ToolbarBinding
import util.BombCountDownTimer
import app.wallpaper.ConsentForm2
import app.wallpaper.PlayerEndListener
import app.wallpaper.VideoPlayerHolder
import gl.j0_2
import kotlin.jvm.internal.g0_2
import java.util.concurrent.TimeUnit

class TimerBombExplodeFragment : BaseFragment<TimerBombExplodeBinding>() {
    private val viewModel: TimerBombExplodeFragmentArgs by navArgs()
    private val bomb by lazy { viewModel.bombState?.timerBomb }
    /**
     * Falls back to -1 when there is no bombState or it has no duration.
     */
    private val durationMillis by lazy { viewModel.bombState?.durationMillis ?: -1L }
    private val extraLazy by lazy { durationMillis < -1 }

    private val playerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VideoPlayerHolder(requireContext())
    }
    private val extraHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VideoPlayerHolder(requireContext())
    }
    private val soundController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConsentForm2(requireContext())
    }

    private var state: BombState = BombState.STARTED
    /**
     * Set in onStop and never cleared. After the first stop, onResume never restarts the
     * countdown, so the cancelled timer stays cancelled.
     */
    private var wasStopped = false

    override fun setupViews() {
        super.setupViews()

        d_2.t0(binding.toolbar.btnBack) { findNavController().popBackStack() }
        g0_2.K(this) { findNavController().popBackStack() }

        d_2.t0(binding.vvBackground) { }

        j0_2.q1(binding.ivDetailBg, 2131231116)
        j0_2.o1(binding.ivBomb, bomb?.imageUrl)

        // Keeps the screen awake while the countdown runs.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        playerHolder.onReady = { }
        val holder = playerHolder


        // Detaches the view from any earlier player before attaching this holder's player.
        binding.vvBackground.player = null

        binding.vvBackground.player = holder.player
        val videoRawUri = RawResourceDataSource.buildRawResourceUri(R.raw.explosion)
        val mediaItem = MediaItem.fromUri(videoRawUri)

        // Failures here are only printed. The screen still opens, and onResume still starts the
        // countdown.
        try {
            holder.player?.o(mediaItem)
            holder.player?.V(false)
            holder.player?.b0(0.0f)
            holder.player?.N()
            holder.player?.l?.b(PlayerEndListener({ findNavController().popBackStack() }, holder, mediaItem))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        g0_2.d0(this, "osv_countdown_time_bomb",null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
        if (wasStopped) {
            g0_2.M(this, null)
        } else {
            g0_2.B(this)

            this.state = BombState.STARTED
            BombCountDownTimer(
                durationMillis,
                { millisUntilFinished: Long ->
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished).toInt()
                    // For example, 65000 ms shows 1 minute and 5 seconds.
                    val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60).toInt()
                    binding.tvTimer.text = getString(R.string.title_format_timer, minutes, seconds)
                },
                { binding.vvBackground.player?.play() }
            ).also { CountDownHolder.timer = it }.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stop and release happen together, and only while sound is playing.
        if (soundController.isPlaying) {
            soundController.stop()
            soundController.release()
        }

        CountDownHolder.timer?.cancel()
        g0_2.U(this)
        wasStopped = true
    }


    companion object {
        const val defaultValue = 0
    }
}
