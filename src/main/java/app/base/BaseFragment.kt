package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.settings.SettingsStore
import org.koin.android.ext.android.inject

/**
 * Base of every screen: holds the view binding while the view exists and calls the set-up hooks
 * in a fixed order once the view is created. Each screen overrides the hooks it needs.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null before the view exists and after onDestroyView, so no view is held past its life.
     */
    var _binding: VB? = null

    /**
     * Throws NullPointerException outside that window. Read it only between view creation and
     * onDestroyView.
     */
    var binding: VB
        get() = _binding!!
        set(value) {
            _binding = value
        }

    val settings: SettingsStore by inject()

    /**
     * The hooks run in this fixed order, view set-up first and observers last. Moving one changes
     * what is ready when it runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColors()
        setupView()
        setupViews()
        initViews()
        onViewReady()
        observeViewModel()
        observeState()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun setStatusBarColors() {}

    open fun setupView() {}

    open fun setupViews() {}

    open fun initViews() {}

    open fun onViewReady() {}

    open fun observeViewModel() {}

    open fun observeState() {}

    open fun observeData() {}

    /** Runs once the list or detail views are set up. */
    open fun initData() {}

    /** Runs when the user triggers the screen's effect. */
    open fun onFeatureUsed() {}

    /** Runs when the user leaves the screen to apply its effect. */
    open fun onLeaveScreen() {}
}
