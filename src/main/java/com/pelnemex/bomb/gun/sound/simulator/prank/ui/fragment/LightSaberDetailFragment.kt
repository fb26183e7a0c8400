/*
 * Shows one light saber from the navigation arguments as a hilt image and a blade image, where
 * touching or dragging anywhere on the screen stretches the blade downward from its top edge.
 * toggleSaber flips a shared isVibrating flag between an active state, with a long vibration and a
 * lightning frame animation, and a stopped state handled by stopPlayback. stopPlayback also runs
 * from onStop, so leaving the screen always ends sound, animation and vibration and resets the
 * flag. Back presses log an event and go through a full-screen ad.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.callback.LightSaberDetailAction
import app.callback.LightSaberDetailTask
import app.wallpaper.SoundPlayer
import app.wallpaper.Vibrations
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentLightSaberDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callback.LightSaberDetailFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.LightSaberDetailViewModel
import extensions.loadImage
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class LightSaberDetailFragment : BaseFragment<FragmentLightSaberDetailBinding>() {
    private val detailViewModel: LightSaberDetailViewModel by viewModel()
    private val args by navArgs<LightSaberDetailFragmentArgs>()
    /**
     * Lazy, so the navigation arguments are read only on first use, not while the fragment is
     * being constructed.
     */
    val lightSaber: LightSaber by lazy { args.lightSaber }
    private var stopSoundJob: Job? = null
    private var animation: AnimationDrawable? = null
    private val soundController: SoundPlayer by inject()

    private val vibrationController: Vibrations by inject()
    /**
     * True while the saber is active; toggleSaber reads it to choose a branch, and onStop clears
     * it so the next toggle starts again.
     */
    private var isVibrating = false
    /**
     * Last blade scale written by setScale, always in 0..1.
     */
    private var scale: Float = 0f
    override fun observeViewModel() {
        detailViewModel.background.observe(viewLifecycleOwner) {
            // A new action object is built for every emitted background value and is called with
            // that value.
            LightSaberDetailAction(this, 0)(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLightSaberDetailBinding.inflate(layoutInflater).run {
        // Assigned before returning the root so that setupViews can use binding.
        binding = this
        root
    }

    override fun setupViews() {
        super.setupViews()
        binding.toolbarWrapper.btnBack.setOnSingleClickListener { onBackClicked() }
        onBackPressed { onBackClicked() }
        // With the pivot at the top, scaleY shrinks or stretches the blade from its top edge, so
        // it grows downward like an extending beam.
        binding.ivLightSaber.pivotY = 0f
        loadImage(binding.ivHilt, lightSaber.hilt, binding.progressCircular)
        loadImage(binding.ivLightSaber, lightSaber.color)
        binding.btnSetBackground.setOnSingleClickListener(LightSaberDetailAction(this, 1))
        // Every touch on the root view drives the blade's scale through setScale.
        binding.root.setOnTouchListener { view, motionEvent ->
            view.scaleByTouch(binding.ivLightSaber, motionEvent, ::setScale)
        }
        logEvent("osv_detailed_light_saber saber", mapOf("light_saber_id" to lightSaber.name))
        loadAds("banner_play", "native_play", binding.banner, binding.nativeAdView)
    }

    fun toggleSaber() {
            if (isVibrating) {
                stopPlayback()
                isVibrating = false
            } else {
                isVibrating = true
                // Starts the vibration; stopPlayback cancels it through toggleVibration(true).
                toggleVibration(false)
                binding.ivLightning.setBackgroundResource(R.drawable.anim_lightning)
                // The cast throws ClassCastException unless anim_lightning is loaded as an
                // AnimationDrawable; the reference is kept so stopPlayback can stop it.
                animation = binding.ivLightning.background as AnimationDrawable
                animation?.start()
            }
    }

    /**
     * Stretches [target] down to the touch: the scale is the touch's distance below the target's
     * top over its full height, kept within 0..1.
     */
    private fun View.scaleByTouch(target: View, event: MotionEvent, onScale: (Float) -> Unit): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Example: target.y 100, height 400, touch at y 300 gives (300 - 100) / 400 = 0.5; a
            // touch above the top gives a negative value, which becomes 0.
            onScale(((event.y - target.y) / target.height).coerceIn(0f, 1f))
        }
        // Every event is consumed, even when it is not DOWN or MOVE, so Android keeps sending the
        // later MOVE events of the gesture to this listener.
        return true
    }

    /**
     * Touch callback from scaleByTouch; binding may be null once the view is gone, so the write
     * is skipped then.
     */
    private fun setScale(scale: Float) {
        this.scale = scale
        binding?.ivLightSaber?.scaleY = scale
    }

    private fun onBackClicked() {
        logEvent("click_back_detail_saber", mapOf("light_saber_id" to lightSaber.name))
        showFullScreenAd("full_play", LightSaberDetailTask(this, 1))
    }

    override fun onStop() {
        super.onStop()
        stopPlayback()
        isVibrating = false
    }

    // Stops the sound on the main thread and clears the lightning animation and vibration.
    private fun stopPlayback() {
        // Any earlier stop job is cancelled before a new one is launched, so only the latest stop
        // request is pending.
        stopSoundJob?.cancel()
        stopSoundJob = CoroutineScope(Dispatchers.Main).launch {
            soundController.stop()
        }
        animation?.stop()
        // Clearing the background removes the last animation frame from view.
        binding?.ivLightning?.background = null
        toggleVibration(true)
    }

    private fun toggleVibration(cancel:Boolean) {
        if (cancel) {
            vibrationController.vibrator.cancel()
        } else {
            // Vibrates for 300,000 ms and passes the enable_vibrate preference, which counts as
            // true when it has never been set.
            vibrationController.vibrate(300_000L, settings.sharedPreferences.getBoolean("enable_vibrate", true))
        }
    }

}
