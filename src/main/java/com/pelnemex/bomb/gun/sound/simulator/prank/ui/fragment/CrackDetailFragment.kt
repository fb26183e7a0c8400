package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callback.CrackDetailFragmentArgs
import base.BaseFragment
import com.bumptech.glide.d_2
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import databinding.CrackDetailBinding
import extensions.loadImage
import kotlin.jvm.internal.g0_2

class CrackDetailFragment : BaseFragment<CrackDetailBinding>() {

    private val viewModel by navArgs<CrackDetailFragmentArgs>()
    /**
     * The wallpaper argument is read once, on first use, and reused for the loaded image and both
     * analytics events.
     */
    private val wallpaper: CrackWallpaper by lazy {
        viewModel.wallpaper
    }

    override fun setupViews() {
        super.setupViews()
        d_2.t0(binding!!.toolbarWrapper.btnBack as ImageView) { onBackClicked() }

        g0_2.K(this) { onBackClicked() }

        val ivBackground = binding!!.ivBackground
        loadImage(ivBackground, wallpaper.screenUrl, binding!!.progressCircular)

        // Apply only navigates back. Nothing else is done with the wallpaper here.
        d_2.t0(binding!!.btnApply) { findNavController().navigateUp() }

        g0_2.d0(this, "osv_detailed_one_crack", mapOf("effect_id" to wallpaper.id.toString()))
        g0_2.R(this, "banner_play", "native_play", binding!!.banner, binding!!.nativeAdView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CrackDetailBinding.inflate(layoutInflater).also { binding = it }.root
    }

    /**
     * Navigation is handed over as a callback instead of being called directly. The back event is
     * logged with the wallpaper id on every press.
     */
    private fun onBackClicked() {
        g0_2.S(this, "full_play") { findNavController().navigateUp() }
        g0_2.d0(this, "click_back_detailed_crack", mapOf("effect_id" to wallpaper.id.toString()))
    }
}
