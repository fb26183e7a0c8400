/*
 * Shows taser backgrounds in a two-column grid. BaseGridDialog calls setupRecycler before
 * observeState, so the adapter is attached before the view model's backgrounds are observed.
 */
package app.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.TaserBackgroundAdapter
import base.BaseGridDialog
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.BackgroundGridBinding
import viewmodel.TaserDetailViewModel

/**
 * Grid picker for taser backgrounds. Its view model and adapter come from
 * TaserBackgroundDialogInitializer kinds 0 and 1; a pick goes to FunctionAdapter kind 6.
 */
class TaserBackgroundDialog : BaseGridDialog<BackgroundGridBinding>() {
    /**
     * Both are lazy, so each is built on its first .value; the casts in setupRecycler and
     * observeState give them their types.
     */
    val viewModel = lazy(TaserBackgroundDialogInitializer(this, 0))
    val adapter = lazy(TaserBackgroundDialogInitializer(this, 1))

    override fun setupRecycler() {
        // binding was set in inflateBinding during onCreateView, before onViewCreated runs this,
        // so the !! holds.
        this.binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        this.binding!!.recyclerView.adapter = adapter.value as TaserBackgroundAdapter
    }

    override fun inflateBinding() {
        this.binding = BackgroundGridBinding.inflate(layoutInflater)
    }

    override fun observeState() {
        (this.viewModel.value as TaserDetailViewModel).backgrounds.observe(this, Observer { CallbackDispatcher(this, 10)(it) })
    }
}
