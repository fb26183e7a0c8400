package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.adapter.LightSaberAdapter
import base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import databinding.FragmentLightSaberListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.LightSaberViewModel

class LightSaberListFragment : BaseFragment<FragmentLightSaberListBinding>() {
    private val viewModel: LightSaberViewModel by viewModel()
    /**
     * Held by the fragment rather than the view, so the same adapter is reused when the view is
     * recreated.
     */
    private val lightSaberAdapter by lazy { LightSaberAdapter() }
    override fun observeViewModel() {
        // Each emitted list is handed to the adapter, which replaces what the list shows.
        viewModel.lightSaberStateFlow.observe(this) { lightSabers ->
            lightSaberAdapter.submitList(lightSabers)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLightSaberListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setupViews() {
        super.setupViews()
        binding!!.toolbarWrapper.title.text = safeGetString(R.string.light_saber_text)
        binding!!.toolbarWrapper.btnBack.clickThrottleFirst { findNavController().popBackStack() }
        // System back goes through the ad wrapper; the toolbar button above pops directly.
        backPressWithAd { findNavController().popBackStack() }
        binding!!.rvLightSaber.run {
            adapter = lightSaberAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Called after the adapter is attached, so incoming data has a list to fill.
        initData()
        logEvent("osv_list_light_saber", null)
        setupAndDisplayBanner("banner_category", "native_category", binding!!.banner, binding!!.nativeAdView)
    }

}
