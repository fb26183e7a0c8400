/*
 * Builds the settings screen and sends each of its rows to an action. onViewReady sets up the
 * toolbar and back handling, and shows or hides the privacy and language rows based on remote
 * config and consent state. It also ties the vibrate and flash switches to stored preferences,
 * sends every row click to onSettingClick and requests a native ad. onSettingClick picks an action
 * by view id and logs one analytics event for it. The privacy row starts a consent info update,
 * whose listeners report back through the ConsentFormCallback methods at the end, and those mostly
 * log events or show a toast.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import remoteconfig.RemoteConfigReader
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import app.ui.RateAppDialog
import app.ads.AdManager
import app.ads.ConsentManager
import app.ads.ConsentUpdateFailureListener
import app.ads.ConsentUpdateSuccessListener
import callback.ConsentFormCallback
import java.util.concurrent.atomic.AtomicBoolean
import com.pelnemex.bomb.gun.sound.simulator.prank.databinding.SettingsBinding
import app.base.BaseFragment
import extensions.logEvent
import extensions.navigateTo
import extensions.onBackPressed
import extensions.setOnSingleClickListener
import extensions.showToast

class SettingsFragment : BaseFragment<SettingsBinding>(), ConsentFormCallback {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with the fragment's own layoutInflater, not the inflater
        // parameter. It is stored in the inherited binding before the root is returned, so
        // onViewReady can read it.
        val settingsBinding = SettingsBinding.inflate(layoutInflater)
        binding = settingsBinding
        return settingsBinding.root
    }

    override fun onViewReady() {
        // super runs first, then every view on the screen is wired.
        super.onViewReady()

        binding.toolbarWrapper.tvTitle.text = requireContext().getText(R.string.setting_text)
        val btnBack = binding.toolbarWrapper.btnBack
        // The toolbar back button navigates to Home, while the system back action below closes the
        // whole task.
        btnBack.setOnSingleClickListener {
            navigateTo(
                R.id.homeFragment,
                null
            )
        }

        onBackPressed {
            // finishAffinity finishes this activity and every activity below it in the same task,
            // so system back leaves the app instead of returning to Home.
            requireActivity().finishAffinity()
        }
        // With no activity, this block is skipped and the privacy row keeps the visibility set in
        // the layout.
        activity?.let { activity ->
            val gdprView = binding.settingGdprContainer
            // The privacy settings entry is shown only when the remote "cmp_script_no" switch is on
            val gdprEnable = if (AdManager.getInstance(activity).isConsentObtained(activity)) {
                val cmpScriptNo: Long? = RemoteConfigReader().getLong("cmp_script_no")
                (cmpScriptNo ?: 1L).toInt() != 0
            } else {
                false
            }
            gdprView.visibility = if (gdprEnable) View.VISIBLE else View.GONE
        }

        val languageView = binding.settingLanguageContainer
        // An empty remote string is treated as "disabled", and only the exact value "enabled"
        // shows the language row.
        val languageConfig = RemoteConfigReader().getString("tg_enable_language_v2")
        languageView.visibility =
            if (languageConfig.ifEmpty { "disabled" } == "enabled") View.VISIBLE else View.GONE

        val vibrateSwitch = binding.switchVibrate
        // Each switch defaults to on when its key has never been stored, and each change is
        // written back at once under the same key.
        vibrateSwitch.isChecked =
            settings.sharedPreferences.getBoolean("enable_vibrate", true)
        vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            settings.putData(
                "enable_vibrate",
                isChecked
            )
        }
        val flashSwitch = binding.switchFlash
        flashSwitch.isChecked =
            settings.sharedPreferences.getBoolean("enable_flash", true)
        flashSwitch.setOnCheckedChangeListener { _, isChecked ->
            settings.putData(
                "enable_flash",
                isChecked
            )
        }

        // All six rows go through onSettingClick, which tells them apart by view id, so a row only
        // does something if its id matches a branch there.
        binding.settingFeedbackContainer.setOnSingleClickListener { onSettingClick(it) }
        binding.settingShareContainer.setOnSingleClickListener { onSettingClick(it) }
        binding.settingRateContainer.setOnSingleClickListener { onSettingClick(it) }
        binding.settingPolicyContainer.setOnSingleClickListener { onSettingClick(it) }
        binding.settingGdprContainer.setOnSingleClickListener { onSettingClick(it) }
        binding.settingLanguageContainer.setOnSingleClickListener { onSettingClick(it) }

        logEvent("osv_setting", null)

        val adView = binding.adView
        // The ad is requested with this fragment, the ad view and the "native_setting" key each
        // time onViewReady runs, after the screen's own setup.
        AdManager.getInstance(requireContext()).showNativeAd(
            this,
            adView,
            "native_setting"
        )
    }

    fun onSettingClick(view: View) {
        // Every branch that does not return early assigns event, so logEvent at the end runs once
        // per handled click; an unmatched id returns before anything is logged.
        val event: String
        when (view.id) {
            R.id.setting_feedback_container -> {
                navigateTo(R.id.feedbackFragment, null)
                event = "click_feedback"
            }

            R.id.setting_share_container -> {
                // The local copy shadows the fragment's context property, so the null check holds
                // for the rest of the branch.
                val context = context
                if (context != null) {
                    val shareBody = getString(R.string.app_name)
                    try {
                        val packageName = context.packageName
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\n               I would like invite you to download this app\n\nhttps://play.google.com/store/apps/details?id=$packageName\n               ".trimIndent()
                        )
                        context.startActivity(Intent.createChooser(intent, "Choose one"))
                    } catch (e: Exception) {
                        // Sharing is best-effort; failures are ignored
                    }
                }
                // The share event is logged even when context was null or starting the chooser
                // failed.
                event = "click_share_app"
            }

            R.id.setting_rate_container -> {
                val appName = getString(R.string.app_name)
                // The dialog is shown only while the fragment is added and not detached, because
                // childFragmentManager needs a host; the rate event is logged either way.
                if (isAdded && !isDetached) {
                    val dialogRate = RateAppDialog()
                    dialogRate.arguments = bundleOf(
                        "email" to "feedback@studio.example",
                        "appName" to appName
                    )
                    dialogRate.show(
                        childFragmentManager,
                        "RateAppBottomSheetFragment"
                    )
                }
                event = "click_rate_app"
            }

            R.id.setting_policy_container -> {
                val context = context
                if (context != null) {
                    try {
                        // If no app can handle the ACTION_VIEW intent, the exception is printed
                        // and the click is still logged.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://studio.example/privacy-policy.php")
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                event = "click_policy"
            }

            R.id.setting_language_container -> {
                navigateTo(R.id.languagesFragment, null)
                event = "click_language"
            }

            else -> {
                // The privacy row falls into this branch; any other unmatched id leaves without
                // logging.
                if (view.id != R.id.setting_gdpr_container) {
                    return
                }
                val activityRef = activity
                if (activityRef != null) {
                    val consentManager = AdManager.getInstance(activityRef).consentManager
                    // Both flags start true and go to the listeners, and firstUpdateCallback is
                    // shared by the success and failure listeners.
                    val firstFormShow = AtomicBoolean(true)
                    val firstUpdateCallback = AtomicBoolean(true)
                    // These values are read before the update request, so the listeners receive
                    // the consent state from before this refresh.
                    val canRequestAds = ConsentManager.canRequestAds(activityRef)
                    val consentInformation = UserMessagingPlatform.getConsentInformation(activityRef)
                    val privacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                    // The request is asynchronous: results come back through the listeners, which
                    // get this fragment as their callback, while the click event is logged at once
                    // without waiting.
                    consentInformation.requestConsentInfoUpdate(
                        activityRef,
                        ConsentRequestParameters.Builder()
                            .setConsentDebugSettings(null)
                            .setTagForUnderAgeOfConsent(false)
                            .build(),
                        ConsentUpdateSuccessListener(
                            privacyOptionsRequired,
                            consentManager,
                            activityRef,
                            this,
                            firstUpdateCallback,
                            firstFormShow,
                            canRequestAds
                        ),
                        ConsentUpdateFailureListener(firstUpdateCallback, this, 0)
                    )
                }
                event = "click_cmp_setting"
            }
        }
        logEvent(event, null)
    }

    /**
     * The form error's message is shown as a toast, and nothing else on this screen changes.
     */
    override fun onConsentError(error: FormError) {
        val message = error.message
        showToast(message)
    }

    override fun onConsentAllFailed() {
        logEvent("consent_all_failed", null)
    }

    override fun onConsentSomeOptions(purposeAmount: Int, vendorsAmount: Int) {
        logEvent(
            "consent_some_options", mapOf(
                "purpose_amount" to purposeAmount.toString(),
                "vendors_amount" to vendorsAmount.toString(),
            )
        )
    }

    override fun onConsentAllSuccess(acceptAll: Boolean) {
        // The event is logged whatever acceptAll is.
        logEvent("consent_all_success", null)
    }

    /**
     * This outcome leaves the screen as it is and logs nothing.
     */
    override fun onConsentNoAction() {

    }

    override fun onOsvCmpMessage() {
        logEvent("osv_cmp_message", null)
    }
}
