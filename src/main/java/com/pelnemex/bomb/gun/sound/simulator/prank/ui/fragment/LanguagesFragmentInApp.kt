/*
 * Shows the language choice list, with its adapter and a skip flag both obtained from
 * LanguagesProvider. Language selections and success results from LanguageViewModel are each
 * forwarded to LanguagesFragmentInAppAction with their own code, and the skip button uses a third
 * code. The skip flag decides whether the skip button or the back button appears. The screen also
 * logs a view event and shows a native ad when its placement is enabled.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import app.adapter.LanguageAdapter
import app.ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.callback.LanguagesFragmentInAppAction
import app.callback.LanguagesFragmentInAppArgs
import app.callback.LanguagesProvider
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.LanguagesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.LanguageViewModel
import extensions.getLocalizedString
import extensions.logEvent
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class LanguagesFragmentInApp : BaseFragment<LanguagesBinding>() {
    val args: LanguagesFragmentInAppArgs by navArgs()
    /**
     * Holds the Lazy itself, so observeViewModel reads the view model through .value.
     */
    val languagesViewModelLazy = viewModel<LanguageViewModel>()
    /**
     * The cast throws ClassCastException if the provider returns anything other than a Boolean.
     * The adapter lazy below works the same way with LanguageAdapter.
     */
    private val isSkipEnabledLazy = lazy { LanguagesProvider(this, 0).invoke() as Boolean }
    val isSkipEnabled by isSkipEnabledLazy
    val languageAdapterLazy = lazy { LanguagesProvider(this, 1).invoke() as LanguageAdapter }
    private val languageAdapter by languageAdapterLazy

    // Set by a row click, so the list committed next applies the chosen language.
    var pendingTarget = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun observeViewModel() {
        languagesViewModelLazy.value.apply {
            // Each selected-language emission goes to action code 0, and each success emission
            // goes to action code 1.
            selectedLanguage.observe(viewLifecycleOwner) {
                LanguagesFragmentInAppAction(this@LanguagesFragmentInApp, 0)(it)
            }
            success.observe(
                viewLifecycleOwner
            ) { LanguagesFragmentInAppAction(this@LanguagesFragmentInApp, 1)(it) }
        }
    }

    override fun initViews() {
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(R.string.choose_language_text, this)
        // The toolbar back button and the system back both navigate up, so they behave the same.
        binding.toolbarWrapper.btnBack.setOnSingleClickListener {
            findNavController().navigateUp()
        }
        onBackPressed {
            findNavController().navigateUp()
        }

        // Exactly one of the skip and back buttons is visible at a time.
        binding.btnSkip.isVisible = isSkipEnabled
        binding.toolbarWrapper.btnBack.isVisible = !isSkipEnabled

        binding.rvLanguages.adapter = languageAdapter

        // Skip goes on to home without changing the language.
        binding.btnSkip.setOnSingleClickListener(LanguagesFragmentInAppAction(this, 3))

        logEvent("osv_languages", null)

        // When the placement is disabled, the ad container is hidden so it takes no space.
        if (AdManager.isPlacementEnabled(requireActivity(), "native_language")) {
            AdManager.getInstance(requireContext()).showNativeAd(this, binding.adView, "native_language")
        } else {
            binding.adView.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = LanguagesBinding.inflate(layoutInflater).also { binding = it }.root
}
