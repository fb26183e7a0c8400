/*
 * Fills a RecyclerView with light sabers that the list view model emits, and gives the adapter a
 * click callback bound to this fragment. The toolbar back button pops the back stack at once,
 * while the system back press shows a full-screen ad first and pops afterward. setupViews wires
 * the views, loads data, logs the screen event and loads ads.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.adapter.LightSaberAdapter
import app.base.BaseFragment
import app.callback.ClickCallbackAdapter
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentLightSaberListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.LightSaberListViewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showFullScreenAd

class LightSaberListFragment : BaseFragment<FragmentLightSaberListBinding>() {
    private val viewModel: LightSaberListViewModel by viewModel()
    /**
     * Lazy, so one adapter is built on first use and reused for the fragment's lifetime.
     */
    private val lightSaberAdapter by lazy { LightSaberAdapter(ClickCallbackAdapter(this, 11)) }
    override fun observeViewModel() {
        viewModel.items.observe(this) { lightSabers ->
            lightSaberAdapter.submitList(lightSabers as List<LightSaber>?)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before the root is returned so that setupViews can use binding.
        binding = FragmentLightSaberListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        super.setupViews()
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(R.string.light_saber_text, this)
        binding.toolbarWrapper.btnBack.setOnSingleClickListener { findNavController().popBackStack() }
        // Unlike the toolbar button, the system back press waits for the full-screen ad before it
        // pops.
        onBackPressed { showFullScreenAd("full_category") { findNavController().popBackStack() } }
        binding.rvLightSaber.run {
            adapter = lightSaberAdapter
            itemAnimator = DefaultItemAnimator()
        }
        initData()
        logEvent("osv_list_light_saber", null)
        loadAds("banner_category", "native_category", binding.banner, binding.nativeAdView)
    }

}
