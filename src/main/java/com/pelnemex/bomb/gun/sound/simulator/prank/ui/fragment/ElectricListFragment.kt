package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import adapter.ElectricListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.bumptech.glide.d_2
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import databinding.FragmentElectricListBinding
import kotlin.jvm.internal.g0_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ElectricListViewModel

/**
 * Lists electric touch effects in a two-column grid, with a back action and banner and native ad
 * slots.
 */
class ElectricListFragment : BaseFragment<FragmentElectricListBinding>() {
    private val viewModel: ElectricListViewModel by viewModel()
    private val adapter by lazy { ElectricListAdapter(this) }

    override fun observeViewModel() {
        // Bound to the view lifecycle so submitList only runs while the RecyclerView exists.
        viewModel.electrics.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun setupViews() {
        super.setupViews()
        binding!!.toolbarWrapper.tvToolbarTitle.text = g0_2.w(this, Feature.ELECTRIC_TOUCH.title)
        d_2.t0(binding!!.toolbarWrapper.btnBack) { findNavController().popBackStack() }
        // The system back action pops the same destination as the toolbar button.
        g0_2.K(this) { findNavController().popBackStack() }
        binding!!.rvElectrics.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.rvElectrics.adapter = adapter
        binding!!.rvElectrics.itemAnimator = DefaultItemAnimator()
        onAdded()

        // Reports that this screen was shown before the category ad slots are requested.
        g0_2.d0(this, "osv_electric_fire_touch", null)
        g0_2.R(
            this,
            "banner_category",
            "native_category",
            binding!!.banner,
            binding!!.nativeAdView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before setupViews, whose !! accesses depend on it.
        val viewBinding = FragmentElectricListBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
