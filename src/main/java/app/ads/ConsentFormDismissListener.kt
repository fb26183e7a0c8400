/*
 * Handles a dismissed consent form by reporting either an error or a follow-up consent check to a
 * ConsentFormCallback. Two shared AtomicBoolean flags make sure each outcome is delivered at most
 * once across the listeners that share them.
 */
package app.ads

import android.app.Activity
import callback.ConsentFormCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsentFormDismissListener(
    private val consentErrorCalled: AtomicBoolean,
    private val formCallback: ConsentFormCallback,
    private val consentSuccessCalled: AtomicBoolean,
    private val consentManager: ConsentManager,
    private val activity: Activity,
    private val canRequestAds: Boolean
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {

            // getAndSet(false) both tests and clears the flag, so only the first dismissal that
            // finds it true reports the error; later ones return silently.
            if (!consentErrorCalled.getAndSet(false)) return
            formCallback.onConsentError(formError)
        } else {
            if (!consentSuccessCalled.getAndSet(false)) return

            ConsentManager.checkConsent(
                activity, formCallback, canRequestAds
            )
        }
    }

}
