package app.ui2

import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BackgroundAdapter
import app.ui.CallbackDispatcher
import base.BaseGridDialog
import databinding.BackgroundGridBinding
import kotlin.jvm.internal.g0_2
import livedata.ObserverAdapter
import viewmodel.AdListener2

/**
 * Grid picker for saber backgrounds. Its view model and adapter come from ViewModelInitializer2
 * kinds 0 and 1.
 */
class SaberBackgroundDialog : BaseGridDialog<BackgroundGridBinding>() {
    val viewModel = g0_2.I(ViewModelInitializer2(this, 0))
    val adapter = g0_2.I(ViewModelInitializer2(this, 1))

    override fun setupRecycler() {
        // Two-column grid.
        this.binding!!.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        this.binding!!.recyclerView.setAdapter(adapter.value as BackgroundAdapter)
        // Logged each time the recycler is set up.
        g0_2.d0(this, "osv_change_bg_saber", null)
    }

    override fun inflateBinding() {
        this.binding = BackgroundGridBinding.inflate(getLayoutInflater())
    }

    override fun observeState() {
        val objectValue = this.viewModel.value as AdListener2
        val carAdapterAction = objectValue.state
        val observer = ObserverAdapter(
            4,
            CallbackDispatcher(this, 9))
        carAdapterAction.e(this, observer)
    }
}
