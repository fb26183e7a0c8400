/*
 * Shows the gun list in a RecyclerView and wires up the toolbar, back navigation, analytics and
 * ads around it. Each list from the view model's items LiveData goes to a new GunListAction.
 * setupView sets the toolbar title and back button, attaches the adapter, then calls initData,
 * logs the screen event and loads the banner and native ads. onCreateView inflates the layout and
 * stores the binding in the inherited _binding field before returning its root.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Feature
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentGunListBinding
import app.adapter.GunAdapter
import app.callback.ClickCallbackAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callback.GunListAction
import app.base.BaseFragment
import viewmodel.GunListViewModel
import extensions.getLocalizedString
import extensions.loadAds
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class GunListFragment : BaseFragment<FragmentGunListBinding>() {

    private val viewModel: GunListViewModel by viewModel()
    /**
     * Lazy and held by the fragment, not the view, so the same adapter is reused if the view is
     * destroyed and recreated.
     */
    val adapter by lazy { GunAdapter(ClickCallbackAdapter(this, 7)) }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself stays alive on the back stack.
        viewModel.items.observe(viewLifecycleOwner) { GunListAction(this, 0)(it) }
    }

    override fun setupView() {
        super.setupView()
        binding.toolbarWrapper.apply {
            tvTitle.text = getLocalizedString(Feature.REAL_GUN.title, this@GunListFragment)
            btnBack.setOnSingleClickListener(GunListAction(this@GunListFragment, 1))
        }

        onBackPressed { findNavController().popBackStack() }
        binding.rvGuns.apply {
            // The this@GunListFragment qualifier is needed because a bare adapter inside apply
            // resolves to the RecyclerView's own adapter property.
            adapter = this@GunListFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
        initData()
        logEvent("osv_list_gun_sound", null)
        loadAds("banner_category", "native_category", binding.banner, binding.nativeAdView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentGunListBinding.inflate(layoutInflater)
        _binding = inflated
        return inflated.root
    }
}
