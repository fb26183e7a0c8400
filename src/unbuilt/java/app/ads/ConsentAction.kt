/*
 * Acts as a no-argument callback that shows the consent form at most once per shared flag. invoke
 * atomically clears isConsentSuccessCalled and shows the form only if the flag was set, so repeat
 * calls do nothing.
 */
package app.ads

import android.app.Activity
import app.ads.ConsentFormListener
import java.util.concurrent.atomic.AtomicBoolean

class ConsentAction(
    val isConsentSuccessCalled: AtomicBoolean,
    val consentHelper: ConsentManager,
    val activity: Activity,
    val resultConsentForm: ConsentResultCallback,
    val allowPersonalized: Boolean,
    val mode: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (this.mode) {
            else -> { if (isConsentSuccessCalled.getAndSet(false)) ConsentManager.showConsentForm(activity, resultConsentForm, allowPersonalized) }
        }
    }
}
