/*
 * Shows a two-column grid of crack wallpaper items and keeps it in sync with the view model's
 * items. observeViewModel hands each new list to the adapter. setupViews sets the localized
 * toolbar title, the back handling and the grid, then calls initData, logs the screen event and
 * loads the banner and native ads. The toolbar back button goes through CrackListHandler. The
 * system back press pops the navigation stack directly.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import adapter.CrackListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.callback.CrackListHandler
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentCrackListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.CrackListViewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class CrackListFragment : BaseFragment<FragmentCrackListBinding>() {
    private val viewModel: CrackListViewModel by viewModel()
    /**
     * Created on first use and then kept for the fragment's lifetime, so each view the fragment
     * creates reuses the same adapter instance.
     */
    val adapter by lazy { CrackListAdapter(this) }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so lists reach
        // the adapter only while the RecyclerView exists.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun setupViews() {
        super.setupViews()
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(Feature.CRACK_WALLPAPER.title, this)
        binding.toolbarWrapper.btnBack.setOnSingleClickListener(CrackListHandler(this, 0))
        onBackPressed { findNavController().popBackStack() }
        // A span count of 2 lays the wallpapers out two per row.
        binding.rvWallpapers.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvWallpapers.adapter = adapter
        binding.rvWallpapers.itemAnimator = DefaultItemAnimator()
        binding.rvWallpapers.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvWallpapers.adapter = adapter
        initData()

        logEvent("osv_crack_screen_wallpaper", null)
        loadAds("banner_category", "native_category", binding.banner,
            binding.nativeAdView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated from the fragment's own layoutInflater without a parent and
        // stored in binding, which setupViews later reads for every view it configures.
        val viewBinding = FragmentCrackListBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
