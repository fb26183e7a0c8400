/*
 * Shows the call models held by a fragment-scoped view model in a three-column grid, and sets up
 * the toolbar, back navigation and ads. The view model's callModels LiveData is observed in
 * observeData, and each emitted list is handed to one adapter that lives as long as the fragment.
 * initViews attaches that same adapter to the RecyclerView.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentFakeCallListBinding
import app.adapter.FakeCallListAdapter
import app.callback.ClickCallbackAdapter
import app.callback.FakeCallListFragmentAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment
import viewmodel.CallModelViewModel
import extensions.loadAds
import extensions.navigateBack
import extensions.onBackPressed

class FakeCallListFragment : BaseFragment<FragmentFakeCallListBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * ownerProducer returns the fragment itself, so the view model is kept for this fragment, not
     * shared with the activity.
     */
    private val viewModel: CallModelViewModel by viewModel(ownerProducer = { this })

    /**
     * Lazy, so one adapter exists per fragment instance and is reused if the view is recreated.
     */
    val adapter: FakeCallListAdapter by lazy { FakeCallListAdapter(FakeCallListFragmentAction(this, 1), ClickCallbackAdapter(this, 5)) }

    override fun observeData() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed, even
        // if the fragment stays.
        viewModel.callModels.observe(viewLifecycleOwner) {

            adapter.submitList(it)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.toolbarWrapper.btnBack.setOnClickListener { navigateBack() }
        // System back goes to the home destination, while the toolbar arrow uses navigateBack().
        onBackPressed {
            findNavController().navigate(R.id.homeFragment)
        }
        binding.toolbarWrapper.tvTitle.text = getString(R.string.fake_call_list)
        // Three cells per row, so seven items fill rows of 3, 3 and 1.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvCallModel.apply {
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            // The this@ qualifier is needed because plain adapter inside apply means the
            // RecyclerView's own property.
            adapter = this@FakeCallListFragment.adapter
        }
        loadAds(
            bannerId = "banner_category",
            nativeId = "native_category",
            adsBanner = binding.banner,
            adsNative = binding.nativeAdView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentFakeCallListBinding.inflate(layoutInflater)
        _binding = fragmentBinding
        return fragmentBinding.root
    }
}
