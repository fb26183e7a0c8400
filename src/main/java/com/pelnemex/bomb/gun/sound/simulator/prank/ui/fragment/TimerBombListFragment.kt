/*
 * Shows the timer-bomb list in a two-column grid. onCreateView builds the binding by hand.
 * setupViews then sets the localized title, the back handling, the grid and its lazily created
 * adapter, and loads the data, the log event and the ads. observeViewModel forwards each emission
 * of viewModel.items to TimerBombListFragmentAction kind 0, bound to the view lifecycle.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.ads.NativeAdView
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature

import app.adapter.TimerBombAdapter
import app.base.BaseFragment
import app.callback.ClickCallbackAdapter
import app.callback.TimerBombListFragmentAction
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.TimerBombListBinding
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.ToolbarBinding
import viewmodel.TimerBombListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class TimerBombListFragment : BaseFragment<TimerBombListBinding>(){

    /**
     * Obtained through Koin's viewModel delegate on first access.
     */
    private val viewModel: TimerBombListViewModel by viewModel()

    /**
     * Created on first use; row taps go to ClickCallbackAdapter kind 23.
     */
    val adapter = lazy {
        TimerBombAdapter(ClickCallbackAdapter(this, 23))
    }

    override fun setupViews() {
        super.setupViews()

        // The title comes from Feature.TIME_BOMB's title key, resolved through getLocalizedString.
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(Feature.TIME_BOMB.title, this)
        binding.toolbarWrapper.btnBack.setOnSingleClickListener { findNavController().popBackStack() }
        onBackPressed { findNavController().popBackStack() }

        // Two columns per row.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvBombs.apply {
            this.layoutManager = layoutManager
            // Inside apply, a bare adapter means the RecyclerView's own property. The this@
            // qualifier picks the fragment's Lazy, and .value creates the TimerBombAdapter on
            // first use.
            adapter = this@TimerBombListFragment.adapter.value
        }
        // Called after the adapter is attached.
        initData()
        logEvent("osv_list_timer_bomb", null)
        // Uses the category placements, with the banner container and the native ad view.
        loadAds("banner_category","native_category",binding.banner, binding.nativeAdView)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's layoutInflater and no parent. Each required id throws a
        // NullPointerException naming it if it is absent.
        val rootView = layoutInflater.inflate(R.layout.fragment_timer_bomb_list, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        // Only checked for presence, not kept in the binding.
        val barrierAdsBarrier = rootView.findViewById<Barrier>(R.id.ads_barrier) ?: throw missingView(R.id.ads_barrier)
        val frameLayoutBanner = rootView.findViewById<FrameLayout>(R.id.banner) ?: throw missingView(R.id.banner)
        val nativeAdViewNativeAdView = rootView.findViewById<NativeAdView>(R.id.nativeAdView) ?: throw missingView(R.id.nativeAdView)
        val recyclerViewRvBombs = rootView.findViewById<RecyclerView>(R.id.rv_bombs) ?: throw missingView(R.id.rv_bombs)
        val rootView2 = rootView.findViewById<View>(R.id.toolbar_wrapper) ?: throw missingView(R.id.toolbar_wrapper)
        val toolbarWrapper =  ToolbarBinding.bind(rootView2)
        val root =   rootView as ConstraintLayout
        // Keeps only the views the list screen uses.
        binding = TimerBombListBinding(root,frameLayoutBanner,nativeAdViewNativeAdView,recyclerViewRvBombs,toolbarWrapper)
        return root
    }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // action never runs against a released binding.
        viewModel.items.observe(viewLifecycleOwner) {
            TimerBombListFragmentAction(this, 0)(it)
        }
    }


    companion object {

        const val defaultValue = 0
    }
}
