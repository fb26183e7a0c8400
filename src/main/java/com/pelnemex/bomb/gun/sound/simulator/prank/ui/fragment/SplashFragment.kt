/*
 * Shows the launch screen with a version label and hands off to the next screen through
 * proceedToNextScreen. That method is called once the view is ready and again from the consent
 * callbacks. Navigation is skipped while the fragment is detached or has no activity, and also
 * whenever the App's isHasNitifyShow flag is set. Before navigating, it may set isShowSplash on
 * the App, based on the launch intent.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.google.android.ump.FormError
import com.pelnemex.bomb.gun.sound.simulator.prank.App
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import callback.ConsentFormCallback
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.SplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment
import extensions.logEvent
import extensions.navigateTo

/**
 * First screen. It continues to fr_start (Home once Home has been shown) directly and after every
 * consent outcome except onOsvCmpMessage.
 */
class SplashFragment : BaseFragment<SplashBinding>(), ConsentFormCallback {

    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val viewModel: SplashViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val splashBinding = SplashBinding.inflate(layoutInflater)
        binding = splashBinding
        return splashBinding.root
    }

    override fun setStatusBarColors() {
        // The status bar and navigation bar both get the white color resource, and nothing is
        // painted if there is no activity.
        val color = ResourcesCompat.getColor(resources, R.color.white, null)
        activity?.window?.statusBarColor = color
        activity?.window?.navigationBarColor = color
    }

    override fun onViewReady() {
        binding.tvVersion.text = getString(R.string.version_name_format, "1.4.6")

        try {
            // Returning here skips navigation but not the osv_splash event below.
            if (isDetached || activity == null) return

            proceedToNextScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        logEvent("osv_splash", null)
    }

    override fun onConsentError(error: FormError) {
        proceedToNextScreen()
    }

    override fun onConsentAllFailed() {
        logEvent("consent_all_failed", null)
        proceedToNextScreen()
    }

    override fun onConsentSomeOptions(purposeAmount: Int, vendorsAmount: Int) {
        logEvent(
            "consent_some_options", mapOf(
                "purpose_amount" to purposeAmount.toString(),
                "vendors_amount" to vendorsAmount.toString()
            )
        )
        proceedToNextScreen()
    }

    override fun onConsentAllSuccess(acceptAll: Boolean) {
        // The event is logged only when acceptAll is false, and navigation follows in both cases.
        if (!acceptAll) {
            logEvent("consent_all_success", null)
        }
        proceedToNextScreen()
    }

    override fun onConsentNoAction() {
        proceedToNextScreen()
    }

    override fun onOsvCmpMessage() {
        logEvent("osv_cmp_message", null)
    }

    // Without the extra in the launch intent the full splash is shown
    fun shouldShowFullSplash(): Boolean {
        // Bundle.getBoolean returns false for a key stored with a non-boolean value, so only a
        // present key holding false or another type can make this return false.
        activity?.intent?.extras ?: return true
        if (activity?.intent?.extras?.containsKey("PREF_SHOULD_SHOW_FULL_SPLASH") != true) {
            return true
        }
        return activity?.intent?.extras?.getBoolean("PREF_SHOULD_SHOW_FULL_SPLASH") ?: true
    }

    /**
     * This can run several times, from onViewReady and from any consent callback, and each call
     * that passes the checks navigates again.
     */
    fun proceedToNextScreen() {
        try {
            if (isDetached || activity == null) return

            // runOnUiThread runs the block at once when already on the main thread; otherwise it
            // posts the block there.
            requireActivity().runOnUiThread {
                // While the App's isHasNitifyShow is true, nothing navigates, so the splash stays
                // on screen.
                if (!(requireActivity().application as App).isHasNitifyShow) {
                    // This method only ever sets isShowSplash to true and never clears it.
                    if (shouldShowFullSplash()) {
                        (requireActivity().application as App).isShowSplash = true
                    }
                    // The first-run language list leads on until Home has been shown once.
                    navigateTo(if (settings.isFirstTimeUsing()) R.id.fr_start else R.id.homeFragment, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
