package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import databinding.FragmentLightSaberDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.SoundController
import media.VibrationController
import navigation.LightSaberDetailFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.LightSaberDetailViewModel

/**
 * Detail screen for one light saber: the button starts and stops vibration, and touch on the root
 * stretches the blade.
 */
class LightSaberDetailFragment : BaseFragment<FragmentLightSaberDetailBinding>() {
    private val detailViewModel: LightSaberDetailViewModel by viewModel()
    private val args by navArgs<LightSaberDetailFragmentArgs>()
    /**
     * Read lazily, so the navigation arguments are only touched on first use.
     */
    private val lightSaber: LightSaber by lazy { args.lightSaber }
    private var animationJob: Job? = null
    private var animation: AnimationDrawable? = null
    private val soundController: SoundController by inject()

    private val vibrationController: VibrationController by inject()
    private var isVibrating = false
    private var scale: Float = 0f
    override fun observeViewModel() {
        detailViewModel.deleteLiveData.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLightSaberDetailBinding.inflate(layoutInflater).run {
        // Assigned before returning the root so that setupViews can use binding!!.
        binding = this
        root
    }

    override fun setupViews() {
        super.setupViews()
        binding!!.toolbarWrapper.btnBack.clickThrottleFirst { onBackClicked() }
        backPressWithAd { onBackClicked() }
        // Pivot at the top edge keeps the blade's top fixed, so scaleY stretches it downward from
        // the hilt.
        binding!!.ivLightSaber.pivotY = 0f
        binding!!.ivHilt.setImageResourceById(lightSaber.hilt, binding!!.progressCircular)
        binding!!.ivLightSaber.setImageColor(lightSaber.color)
        binding!!.btnSetBackground.clickThrottleFirst {
            // Second tap stops playback, which also cancels vibration, then clears the flag so the
            // next tap starts again.
            if (isVibrating) {
                stopPlayback()
                isVibrating = false
            } else {
                isVibrating = true
                toggleVibration(false)
            }
        }
        binding!!.root.setOnTouchListener { view, motionEvent ->
            view.scaleByTouch2(binding!!.ivLightSaber, motionEvent, ::setScale)
        }
        logEvent("osv_detailed_light_saber saber", mapOf("light_saber_id" to lightSaber.name))
        setupAndDisplayBanner("banner_play", "native_play", binding!!.banner, binding!!.nativeAdView)
    }

    /**
     * Touch callback from scaleByTouch2; binding may be null once the view is gone, so the write
     * is skipped then.
     */
    private fun setScale(scale: Float) {
        this.scale = scale
        binding?.ivLightSaber?.scaleY = scale
    }

    private fun onBackClicked() {
        logEvent("click_back_detail_saber", mapOf("light_saber_id" to lightSaber.name))
        doAfterAd("full_play") { findNavController().popBackStack() }
    }

    /**
     * Stops sound, animation and vibration whenever the fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        stopPlayback()
    }

    // Stops the sound on the main thread and clears the lightning animation and vibration.
    private fun stopPlayback() {
        // The previous stop job is cancelled first, so only one is pending at a time.
        animationJob?.cancel()
        animationJob = CoroutineScope(Dispatchers.Main).launch {
            soundController.stop()
        }
        animation?.stop()
        binding?.ivLightning?.background = null
        toggleVibration(true)
    }

    /**
     * True cancels the vibrator; false starts a 300_000L vibration, passing the "enable_vibrate"
     * preference, read with default true.
     */
    private fun toggleVibration(on:Boolean) {
        if (on) {
            vibrationController.vibrator.cancel()
        } else {
            vibrationController.vibrate(300_000L, prefs.sharedPreferences.getBoolean("enable_vibrate", true))
        }
    }

}
