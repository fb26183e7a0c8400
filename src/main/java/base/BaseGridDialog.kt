package base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/** Dialog showing a grid of choices; [setupRecycler] runs before the state is observed. */
abstract class BaseGridDialog<VB : ViewBinding> : BaseDialog<VB>() {

    open fun setupRecycler() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before super so that the recycler exists before observeState delivers data to
        // it.
        setupRecycler()
        super.onViewCreated(view, savedInstanceState)
    }
}
