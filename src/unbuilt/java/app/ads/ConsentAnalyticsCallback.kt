/*
 * Turns consent-form outcomes into analytics events, then continues the app flow through
 * onComplete. Every callback except onCmpMessageShown runs onComplete exactly once. Form errors
 * and dismissals log nothing. Partial consent logs the purpose and vendor counts as strings, so 3
 * purposes becomes "3". Full failure logs a named event, and so does the CMP message, which does
 * not run onComplete.
 */
package app.ads

import analytics.AdAnalytics
import android.app.Activity
import callbacks.ConsentFormCallback
import com.google.android.ump.FormError

class ConsentAnalyticsCallback(private val activity: Activity, private val onComplete: CallbackRunner) :
    ConsentFormCallback {

    override fun onConsentFormError(formError: FormError) {
        onComplete.run()
    }

    override fun onConsentAllFailed() {
        AdAnalytics.logEvent(
            activity,
            "consent_all_failed"
        )

        onComplete.run()
    }

    override fun onConsentSomeOptions(
        purposeConsents: Int,
        vendorsConsents: Int
    ) {

        AdAnalytics.logEvent(
            activity,
            "consent_some_options",
            hashMapOf(
                "purpose_amout" to purposeConsents.toString(),

                "vendors_amout" to vendorsConsents.toString()
            )
        )

        onComplete.run()
    }

    override fun onConsentResult(consentAllTrue: Boolean) {
        // The success event is logged only when consentAllTrue is true.
        if (consentAllTrue) {
            AdAnalytics.logEvent(activity, "consent_all_success")
        }

        onComplete.run()
    }

    override fun onConsentDismissed() {
        onComplete.run()
    }

    override fun onCmpMessageShown() {
        AdAnalytics.logEvent(activity, "cmp_message_show")
    }
}
