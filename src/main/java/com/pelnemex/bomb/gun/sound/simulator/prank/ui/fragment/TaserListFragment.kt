/*
 * Lists the taser sounds in a two-column grid. setupViews sets the title and back handling, binds
 * the adapter to the RecyclerView, calls initData, logs the screen event and loads the ads.
 * observeViewModel sends each list that the view model emits to TaserListAction. Item clicks reach
 * the adapter through a ClickCallbackAdapter built around this fragment.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import app.adapter.TaserSoundAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.callback.ClickCallbackAdapter
import app.callback.TaserListAction
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TaserListBinding
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TaserListViewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class TaserListFragment : BaseFragment<TaserListBinding>() {

    companion object {
        const val initialState = 0
    }

    private val viewModel by viewModel<TaserListViewModel>()

    /**
     * This is a fragment field, so the same adapter instance is attached again when the view is
     * recreated.
     */
    val adapter by lazy { TaserSoundAdapter(ClickCallbackAdapter(this, 20)) }

    override fun setupViews() {
        super.setupViews()

        with(binding) {
            toolbarWrapper.tvTitle.text =
                getLocalizedString(Feature.TASER_GUN.title, this@TaserListFragment)
            toolbarWrapper.btnBack.setOnSingleClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            this@TaserListFragment.onBackPressed {
                findNavController().popBackStack()
            }
            rvTasers.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
                // The qualified reference names the fragment's adapter property, not the
                // RecyclerView's own adapter.
                adapter = this@TaserListFragment.adapter
                itemAnimator = DefaultItemAnimator()
            }
            initData()
            this@TaserListFragment.logEvent("osv_taser_gun", null)
            this@TaserListFragment.loadAds(
                "banner_category",
                "native_category",
                banner,
                nativeAdView
            )
        }
    }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, and it
        // resumes with the latest list when a new view is created.
        viewModel.items.observe(viewLifecycleOwner) { list -> TaserListAction(this, 1)(list) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and ignores the container, leaving
        // attachment to the fragment manager.
        binding = TaserListBinding.inflate(layoutInflater)
        return binding.root
    }
}
