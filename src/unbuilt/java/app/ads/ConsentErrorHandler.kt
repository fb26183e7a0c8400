/*
 * Reports a consent form error to the callback at most once per shared flag. getAndSet(false) lets
 * only the first invocation that finds the flag true call onError, and both kind branches behave
 * the same.
 */
package app.ads

import callback.ConsentFormCallback
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

class ConsentErrorHandler(
    private val isConsentErrorCalled: AtomicBoolean,
    private val resultConsentForm: ConsentFormCallback,
    private val kind: Int
) : (FormError) -> Unit {
    override fun invoke(formError: FormError) {
        when (kind) {
            0 -> {
                if (isConsentErrorCalled.getAndSet(false)) {
                    resultConsentForm.onError(formError)
                }
            }
            else -> {
                if (isConsentErrorCalled.getAndSet(false)) {
                    resultConsentForm.onError(formError)
                }
            }
        }
    }
}
