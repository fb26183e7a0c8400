/*
 * Shows one crack wallpaper received through navigation arguments, together with its image, ads
 * and analytics events. Both the toolbar back button and system back go through onBackClicked,
 * which shows a full-screen ad and passes navigateUp as its callback. Apply is handed to
 * CrackDetailClickHandler. reloadContent and resetView are public so other code can refresh the
 * image and re-enable Apply, and both read _binding, so they do nothing once the view is gone.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callback.CrackDetailClickHandler
import app.callback.CrackDetailFragmentArgs
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.CrackDetailBinding
import extensions.loadAds
import extensions.loadImage
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class CrackDetailFragment : BaseFragment<CrackDetailBinding>() {

    val args by navArgs<CrackDetailFragmentArgs>()
    /**
     * Read from args on first use and then kept, so every later use shows the same wallpaper.
     */
    val wallpaper: CrackWallpaper by lazy {
        args.wallpaper
    }

    override fun setupViews() {
        super.setupViews()
        binding.toolbarWrapper.btnBack.setOnSingleClickListener { onBackClicked() }

        onBackPressed { onBackClicked() }

        val ivBackground = binding.ivBackground
        loadImage(ivBackground, wallpaper.screenUrl, binding.progressCircular)

        // Apply opens the wallpaper options; the chosen one is set by CrackDetailCallback.
        binding.btnApply.setOnSingleClickListener(CrackDetailClickHandler(this, 1))

        // Logged on each setupViews run, with the wallpaper id converted to a string.
        logEvent("osv_detailed_one_crack", mapOf("effect_id" to wallpaper.id.toString()))
        loadAds("banner_play", "native_play", binding.banner, binding.nativeAdView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CrackDetailBinding.inflate(layoutInflater).also { binding = it }.root
    }

    fun onBackClicked() {
        showFullScreenAd("full_play") { findNavController().navigateUp() }
        logEvent("click_back_detailed_crack", mapOf("effect_id" to wallpaper.id.toString()))
    }

    /** Shows the wallpaper again once it has been set. */
    fun reloadContent() {
        _binding?.let { loadImage(it.ivBackground, wallpaper.screenUrl, it.progressCircular) }
    }

    /** Lets Apply be used again. */
    fun resetView() {
        _binding?.btnApply?.isEnabled = true
    }
}
