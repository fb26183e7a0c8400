package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import adapter.LanguageAdapter
import ads.isNativeAdEnabled
import ads.showNativeAd
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callback.LanguagesFragmentInAppArgs
import base.BaseFragment
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import databinding.LanguagesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.clickWithDebounce
import utils.localizedString
import utils.logOSV
import utils.setOnBackPressed
import viewmodel.LanguagesFragmentInAppViewModel

class LanguagesFragmentInApp : BaseFragment<LanguagesBinding>() {
    private val languagesViewModel: LanguagesFragmentInAppArgs by navArgs()
    private val languagesViewModelLazy: LanguagesFragmentInAppViewModel by viewModel()
    private val isSkipEnabledLazy = lazy { languagesViewModel.isSkipEnabled }
    private val isSkipEnabled by isSkipEnabledLazy
    private val languageAdapterLazy = lazy { LanguageAdapter() }
    private val languageAdapter by languageAdapterLazy

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun observeViewModel() {
        languagesViewModelLazy.apply {
            challengeLanguagesResponse.observe(viewLifecycleOwner, ::challengeLanguagesResponseObs)
            challengeSaveLanguageResponse.observe(
                viewLifecycleOwner, ::challengeSaveLanguageResponseObs
            )
        }
    }

    override fun initViews() {
        binding.toolbarWrapper.title.text = localizedString(R.string.choose_language_text)
        binding.toolbarWrapper.btnBack.clickWithDebounce {
            findNavController().navigateUp()
        }
        setOnBackPressed {
            findNavController().navigateUp()
        }

        // When skipping is allowed the back arrow is hidden, so Skip is the only toolbar way
        // forward.
        binding.btnSkip.isVisible = isSkipEnabled
        binding.toolbarWrapper.btnBack.isVisible = !isSkipEnabled

        binding.rvLanguages.adapter = languageAdapter

        binding.btnSkip.clickWithDebounce {
            // Skip saves the first entry in the list; with an empty list nothing is saved and the
            // screen stays.
            if (languageAdapter.currentList.isNotEmpty()) {
                languagesViewModelLazy.saveLanguage(languageAdapter.currentList[DEFAULT_INDEX])
            }
        }

        logOSV("osv_languages", null)

        // The ad slot is hidden when native ads are off for this placement, so no empty space is
        // left.
        if (isNativeAdEnabled(requireActivity(), "native_language")) {
            showNativeAd(this, binding.adView, "native_language")
        } else {
            binding.adView.isVisible = false
        }
    }

    private fun challengeLanguagesResponseObs(dataResponse: List<Language>?) {
        // A null response clears the adapter rather than keeping a stale list.
        languageAdapter.setValueForAdapter(dataResponse?.toMutableList() ?: mutableListOf())
    }

    private fun challengeSaveLanguageResponseObs(value: Boolean) {
        // Navigation happens only after a successful save; a false result leaves the user on this
        // screen.
        if (value) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = LanguagesBinding.inflate(layoutInflater).also { binding = it }.root
}
