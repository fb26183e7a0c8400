/*
 * Shows the available gun backgrounds in a two-column grid and forwards each new list from the
 * shared GunDetailViewModel to CallbackDispatcher kind 8.
 */
package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BackgroundAdapter
import base.BaseGridDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundGridBinding
import androidx.lifecycle.Observer
import viewmodel.GunDetailViewModel

/**
 * Grid picker for backgrounds. Its view model and adapter come from
 * BackgroundSelectDialogInitializer kinds 0 and 1.
 */
class BackgroundSelectDialog : BaseGridDialog<BackgroundGridBinding>() {
    /**
     * Each lazy runs its initializer once, on the first value read, so the dialog must by then be
     * attached under a parent fragment.
     */
    val viewModel = lazy(BackgroundSelectDialogInitializer(this, 0))
    val adapter = lazy(BackgroundSelectDialogInitializer(this, 1))

    override fun setupRecycler() {
        this.binding!!.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        this.binding!!.recyclerView.setAdapter(adapter.value as BackgroundAdapter)
    }

    override fun inflateBinding() {
        this.binding = BackgroundGridBinding.inflate(getLayoutInflater())
    }

    override fun observeState() {
        val dialogViewModel = this.viewModel.value as GunDetailViewModel
        val backgrounds = dialogViewModel.backgrounds
        // Observed with the dialog as lifecycle owner, so no list is delivered after the dialog is
        // destroyed.
        val observer = Observer<List<*>> {
            CallbackDispatcher(this, 8)(it) }
        backgrounds.observe(this, observer)
    }
}
