/*
 * Reports a failed consent info update to a ConsentFormCallback at most once, guarded by a shared
 * AtomicBoolean that the first report clears.
 */
package app.ads

import callback.ConsentFormCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsentUpdateFailureListener(
    private val consentErrorCalled: AtomicBoolean,
    private val formCallback: ConsentFormCallback,
    private val expectedFlag: Int
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {

        // Both branches behave alike, so any expectedFlag value gives the same once-only error
        // report.
        when (expectedFlag) {
            0 -> if (consentErrorCalled.getAndSet(false)) {
                formCallback.onConsentError(formError)
            }

            else -> if (consentErrorCalled.getAndSet(false)) {
                formCallback.onConsentError(formError)
            }
        }
    }


}
