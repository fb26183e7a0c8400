/*
 * Shows saber backgrounds in a two-column grid and passes each new list from the parent's
 * LightSaberDetailViewModel to CallbackDispatcher kind 9.
 */
package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BackgroundAdapter
import base.BaseGridDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundGridBinding
import androidx.lifecycle.Observer
import viewmodel.LightSaberDetailViewModel
import extensions.logEvent

/**
 * Grid picker for saber backgrounds. Its view model and adapter come from
 * SaberBackgroundDialogInitializer kinds 0 and 1.
 */
class SaberBackgroundDialog : BaseGridDialog<BackgroundGridBinding>() {
    /**
     * Each lazy runs its initializer once, on the first value read. The view model one needs the
     * dialog to be attached under a parent fragment.
     */
    val viewModel = lazy(SaberBackgroundDialogInitializer(this, 0))
    val adapter = lazy(SaberBackgroundDialogInitializer(this, 1))

    override fun setupRecycler() {
        this.binding!!.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        this.binding!!.recyclerView.setAdapter(adapter.value as BackgroundAdapter)
        // Logged on each setupRecycler call, after the adapter is attached.
        logEvent("osv_change_bg_saber", null)
    }

    override fun inflateBinding() {
        this.binding = BackgroundGridBinding.inflate(getLayoutInflater())
    }

    override fun observeState() {
        val dialogViewModel = this.viewModel.value as LightSaberDetailViewModel
        val backgrounds = dialogViewModel.backgrounds
        // Tied to the dialog's lifecycle, so no list is delivered after the dialog is destroyed.
        val observer = Observer<List<*>> {
            CallbackDispatcher(this, 9)(it) }
        backgrounds.observe(this, observer)
    }
}
