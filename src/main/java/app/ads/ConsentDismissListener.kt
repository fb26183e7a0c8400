/*
 * Routes a consent form's dismissal to two lambdas: a null FormError runs the success lambda, and
 * any non-null error goes to the error lambda.
 */
package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    private val onSuccessListener: () -> Unit,
    private val onErrorListener: (FormError) -> Unit
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        when (formError) {
            null -> onSuccessListener.invoke()

            else -> onErrorListener.invoke(formError)
        }
    }
}
