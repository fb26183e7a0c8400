/*
 * Lists the electric fire touch items in a two-column grid fed by the view model's items.
 * observeViewModel forwards every emitted list to the adapter. setupViews first wires the
 * localized title, the toolbar back action through ElectricListFragmentAction and a system back
 * press that pops the navigation stack. It then builds the grid before calling initData, logging
 * the screen event and loading the category banner and native ads.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import adapter.ElectricListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.callback.ElectricListFragmentAction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentElectricListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ElectricListViewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class ElectricListFragment : BaseFragment<FragmentElectricListBinding>() {
    private val viewModel: ElectricListViewModel by viewModel()
    /**
     * Built lazily and kept for the fragment's lifetime, so repeated view creation reuses one
     * adapter.
     */
    val adapter by lazy { ElectricListAdapter(this) }

    override fun observeViewModel() {
        // viewLifecycleOwner limits updates to while the fragment's view exists, so submitList is
        // never fed after that view is gone.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun setupViews() {
        super.setupViews()
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(Feature.ELECTRIC_TOUCH.title, this)
        binding.toolbarWrapper.btnBack.setOnSingleClickListener(ElectricListFragmentAction(this, 0))
        onBackPressed { findNavController().popBackStack() }
        // Two spans per row, which gives the two-column grid.
        binding.rvElectrics.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvElectrics.adapter = adapter
        binding.rvElectrics.itemAnimator = DefaultItemAnimator()
        initData()

        logEvent("osv_electric_fire_touch", null)
        loadAds(
            "banner_category",
            "native_category",
            binding.banner,
            binding.nativeAdView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflated binding is kept in binding because setupViews reads rvElectrics, the
        // toolbar and the ad views through it.
        val viewBinding = FragmentElectricListBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
