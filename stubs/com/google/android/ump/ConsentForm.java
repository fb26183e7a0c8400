// Stand-in for Google's User Messaging Platform (UMP) SDK, not served here: the consent form's callback.
package com.google.android.ump;

/**
 * Has no show method, unlike the SDK's form.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
