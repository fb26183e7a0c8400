package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import i7.ConsentFormCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsentUpdateSuccessListener(
    private val type: Boolean,
    private val initConsentArgs: ConsentManager,
    activity: FragmentActivity,
    private val resultForm: ConsentFormCallback,
    private val consentErrorCalled: AtomicBoolean,
    private val consentSuccessCalled: AtomicBoolean,
    private val consentCallbackValue: Boolean
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private val activity: Activity = activity

    /**
     * Does nothing when type is false; only the privacy options flow is handled here.
     */
    override fun onConsentInfoUpdateSuccess() {
        if (type) {
            ConsentManager.markConsentMessageShown(activity)
            // Reports the form as shown before it is displayed, so onOsvCmpMessage fires even if
            // showing later fails.
            resultForm.onOsvCmpMessage()

            UserMessagingPlatform.showPrivacyOptionsForm(
                activity, ConsentFormDismissListener(
                    consentErrorCalled, resultForm, consentSuccessCalled,
                    initConsentArgs, activity, consentCallbackValue
                )
            )
        }
    }

}
