/*
 * Shows the list of languages, sends the user's pick to LanguageViewModel and restarts
 * MainActivity once the view model reports success. setupViews wires the toolbar, back handling,
 * skip button and adapter, and observeData reacts to the view model's two LiveData streams. Each
 * change to the selected language code rebuilds the adapter list, and a click on a row calls
 * changeLanguage. The isFirstRun navigation argument chooses between a first-run layout with a
 * skip button and a normal layout with a back button.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import app.adapter.LanguageAdapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import app.base.BaseFragment

import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.activity.MainActivity

import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.FragmentLanguagesBinding


import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

import navigation.LanguagesFragmentArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodel.LanguageViewModel
import extensions.getLocalizedString
import extensions.logEvent
import extensions.navigateBack
import extensions.navigateTo
import extensions.onBackPressed
import extensions.setOnSingleClickListener

class LanguagesFragment :
    BaseFragment<FragmentLanguagesBinding>() {
    private val viewModel: LanguageViewModel by viewModel()
    private val args: LanguagesFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments on first use, so it is only touched once
     * setupViews runs and the arguments exist.
     */
    private val isFirstRun: Boolean by lazy { args.isFirstRun }
    /**
     * The click callback casts each item to Language before passing it on, so the adapter must
     * only hold Language items.
     */
    private val languageAdapter by lazy { LanguageAdapter { onLanguageSelected(it as Language) } }

    var shown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater, not the passed-in one
        val languagesBinding = FragmentLanguagesBinding.inflate(layoutInflater)
        binding = languagesBinding
        return languagesBinding.root
    }

    override fun setupViews() {
        binding.toolbarWrapper.tvTitle.text = getLocalizedString(R.string.choose_language_text, this)


        binding.toolbarWrapper.btnBack.setOnSingleClickListener {
            navigateBack(null)
            logEvent("click_back_language", null)
        }

        // The system back action navigates back without logging the click event that the toolbar
        // button logs.
        onBackPressed {
            navigateBack(null)
        }

        // Exactly one of skip and back is visible: for example, isFirstRun true shows skip and
        // hides back.
        binding.btnSkip.isVisible = isSplashFlow()
        binding.toolbarWrapper.btnBack.isVisible = !isSplashFlow()

        binding.rvLanguages.adapter = languageAdapter
        // Skip goes straight to home without changing the language.
        binding.btnSkip.setOnSingleClickListener {
            navigateTo(R.id.homeFragment, null)
        }

        logEvent("osv_languages", null)
    }

    override fun observeData() {
        viewModel.selectedLanguage.observe(viewLifecycleOwner) { code ->
            languageAdapter.submitList(Language.toList(code)){
                // The scroll waits until the fragment is at least started, so the RecyclerView is
                // laid out before jumping to the first row.
                lifecycleScope.launchWhenStarted {
                    withContext(Main) {
                        binding.rvLanguages.scrollToPosition(0)
                    }
                }
            }
        }

        viewModel.success.observe(viewLifecycleOwner) {
            // Restart the app on the main screen without the full splash
            val context = requireContext()
            val intent = Intent(context, MainActivity::class.java)
            // A new task that clears the old one, so the activity is created again in the new language.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("PREF_SHOULD_SHOW_FULL_SPLASH", false)
            context.startActivity(intent)
        }
    }

    private fun onLanguageSelected(language: Language) {
        viewModel.changeLanguage(language)
    }


    fun isSplashFlow(): Boolean {
        return isFirstRun
    }
}
