package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** Dialog whose view comes from [inflateBinding]; [observeState] runs once the view exists. */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    var binding: VB? = null

    /**
     * Subclasses must assign binding here. Otherwise onCreateView returns null and the dialog has
     * no content view.
     */
    open fun inflateBinding() {}

    open fun observeState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }

    /** The dialog takes the screen's width, so its content lays out in full. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding stays null until the next onCreateView, so it must not be read from
        // callbacks that outlive the view.
        binding = null
    }
}
