package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BackgroundAdapter
import app.ui.CallbackDispatcher
import base.BaseGridDialog
import databinding.BackgroundGridBinding
import kotlin.jvm.internal.g0_2
import livedata.ObserverAdapter
import viewmodel.AdsConsent

/**
 * Grid picker for backgrounds. Its view model and adapter come from ViewModelInitializer kinds 0
 * and 1.
 */
class BackgroundSelectDialog : BaseGridDialog<BackgroundGridBinding>() {
    val viewModel = g0_2.I(ViewModelInitializer(this, 0))
    val adapter = g0_2.I(ViewModelInitializer(this, 1))

    override fun setupRecycler() {
        // Two-column grid.
        this.binding!!.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        this.binding!!.recyclerView.setAdapter(adapter.value as BackgroundAdapter)
    }

    override fun inflateBinding() {
        this.binding = BackgroundGridBinding.inflate(getLayoutInflater())
    }

    override fun observeState() {
        val objectValue = this.viewModel.value as AdsConsent
        val carAdapterAction = objectValue.state
        val observer = ObserverAdapter(
            3,
            CallbackDispatcher(this, 8))
        carAdapterAction.e(this, observer)
    }
}
