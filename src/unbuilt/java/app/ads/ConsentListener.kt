/*
 * Handles a successful consent-info update by branching on the reported consent status and
 * reporting the outcome through resultConsentForm. When a form is needed, it clears stored consent
 * and signals that the message is being shown. It then asks UserMessagingPlatform to load the
 * form, passing a CallbackAdapter that wraps a ConsentAction and a ConsentErrorHandler. The two
 * AtomicBooleans are shared with those handlers; ConsentAction uses isConsentSuccessCalled so the
 * form is shown at most once across them.
 */
package app.ads

import android.app.Activity
import app.callbacks.CallbackAdapter
import app.ads.ConsentFormListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class ConsentListener(
    val consentInformation: ConsentInformation,
    resultConsentForm: ConsentResultCallback,
    val consentHelper: ConsentManager,
    val activity: Activity,
    val allowPersonalized: Boolean,
    val isConsentSuccessCalled: AtomicBoolean,
    val isConsentErrorCalled: AtomicBoolean,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    val resultConsentForm: ConsentResultCallback = resultConsentForm
    val needsReset = false

    override fun onConsentInfoUpdateSuccess() {
        // consentStatus is an Int constant, so a value outside the four listed statuses matches no
        // branch and fires no callback.
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED -> {
                // Consent is obtained and stored locally, so the caller's allowPersonalized is
                // reported at once and no form is loaded.
                if (ConsentManager.hasStoredConsent(activity)) {
                    resultConsentForm.onConsentResult(allowPersonalized)
                } else if (this.needsReset) {
                    ConsentManager.resetConsent(activity)
                    resultConsentForm.onCmpMessageShown()
                    val showConsentForm = ConsentAction(isConsentSuccessCalled, consentHelper, activity, resultConsentForm, allowPersonalized, 1)
                    val failureHandler = ConsentErrorHandler(isConsentErrorCalled, resultConsentForm, 1)
                    UserMessagingPlatform.loadConsentForm(
                        activity,
                        CallbackAdapter(activity, failureHandler, showConsentForm, 5),
                        ConsentFormListener(0, failureHandler)
                    )
                } else {
                    // Without stored consent, both codes being zero counts as total failure.
                    // Otherwise the two codes are read again and passed on as a partial choice.
                    if (ConsentManager.getConsentCodeA(activity) == 0 && ConsentManager.getConsentCodeB(activity) == 0) {
                        resultConsentForm.onConsentAllFailed()
                    } else {
                        resultConsentForm.onConsentSomeOptions(
                            ConsentManager.getConsentCodeA(activity),
                            ConsentManager.getConsentCodeB(activity)
                        )
                    }
                }
            }

            // The order here matters: stored consent is cleared first, then the caller hears that
            // the CMP message is shown, and only then is the form load requested.
            ConsentInformation.ConsentStatus.REQUIRED -> {
                ConsentManager.resetConsent(activity)
                resultConsentForm.onCmpMessageShown()
                val showConsentForm = ConsentAction(isConsentSuccessCalled, consentHelper, activity, resultConsentForm, allowPersonalized, 0)
                val failureHandler = ConsentErrorHandler(isConsentErrorCalled, resultConsentForm, 0)
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    CallbackAdapter(activity, failureHandler, showConsentForm, 5),
                    ConsentFormListener(0, failureHandler)
                )
            }

            // Both statuses end the flow as a dismissal, and no form is loaded.
            ConsentInformation.ConsentStatus.UNKNOWN, ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                resultConsentForm.onConsentDismissed()
            }
        }
    }
}
