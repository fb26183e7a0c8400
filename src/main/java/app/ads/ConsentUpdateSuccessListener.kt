package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import callback.ConsentFormCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsentUpdateSuccessListener(
    private val privacyOptionsRequired: Boolean,
    private val consentManager: ConsentManager,
    activity: FragmentActivity,
    private val formCallback: ConsentFormCallback,
    private val consentErrorCalled: AtomicBoolean,
    private val consentSuccessCalled: AtomicBoolean,
    private val canRequestAds: Boolean
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private val activity: Activity = activity

    /**
     * Does nothing when privacyOptionsRequired is false; only the privacy options flow is
     * handled here.
     */
    override fun onConsentInfoUpdateSuccess() {
        if (privacyOptionsRequired) {
            ConsentManager.markConsentMessageShown(activity)
            // Reports the form as shown before it is displayed, so onOsvCmpMessage fires even if
            // showing later fails.
            formCallback.onOsvCmpMessage()

            UserMessagingPlatform.showPrivacyOptionsForm(
                activity, ConsentFormDismissListener(
                    consentErrorCalled, formCallback, consentSuccessCalled,
                    consentManager, activity, canRequestAds
                )
            )
        }
    }

}
