package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import app.adapter.TaserSoundAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.ResultUtils
import app.ui2.setOnClick
import base.BaseFragment
import binding.TaserListBinding
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import injection.lazyViewModel
import viewmodel.TaserListViewModel

/**
 * Lists the taser sounds in a two-column grid.
 */
class TaserListFragment : BaseFragment<TaserListBinding>() {

    companion object {
        const val initialState = 0
    }

    private val viewModel by lazyViewModel<TaserListViewModel>()

    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so it outlives a
     * recreated view.
     */
    private val adapter by lazy { TaserSoundAdapter(this) }

    override fun setupViews() {
        super.setupViews()

        with(binding!!) {
            toolbarWrapper.tvTitle.text =
                ResultUtils.getLocalizedString(this@TaserListFragment, Feature.TASER_GUN.title)
            toolbarWrapper.btnBack.setOnClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            ResultUtils.handleBackPress(this@TaserListFragment) {
                findNavController().popBackStack()
            }
            rvTasers.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = this@TaserListFragment.adapter
                itemAnimator = DefaultItemAnimator()
            }
            onViewsReady()
            ResultUtils.logEvent(this@TaserListFragment, "osv_taser_gun", null)
            ResultUtils.loadBannerAndNative(
                this@TaserListFragment,
                "banner_category",
                "native_category",
                banner,
                nativeAdView
            )
        }
    }

    override fun observeViewModel() {
        // Bound to the view lifecycle, so list updates stop once the view is destroyed and resume
        // with a new view.
        viewModel.taserSounds.observe(viewLifecycleOwner) { list -> adapter.submitList(list) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaserListBinding.inflate(layoutInflater)
        return binding!!.root
    }
}
