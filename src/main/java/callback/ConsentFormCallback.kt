package callback

import com.google.android.ump.FormError

/** Outcomes of the consent flow, reported to the screen that started it. */
interface ConsentFormCallback {
    /**
     * error is the UMP FormError that describes the failure.
     */
    fun onConsentError(error: FormError)

    fun onConsentAllFailed()

    fun onConsentSomeOptions(purposeAmount: Int, vendorsAmount: Int)

    fun onConsentAllSuccess(acceptAll: Boolean)

    fun onConsentNoAction()

    fun onOsvCmpMessage()
}
