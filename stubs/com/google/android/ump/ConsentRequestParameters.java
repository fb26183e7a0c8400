// Stand-in for Google's User Messaging Platform (UMP) SDK, not served here: the consent request parameters
// (the stand-in's answer does not depend on them).
package com.google.android.ump;

public class ConsentRequestParameters {

    /**
     * Setters ignore their arguments here.
     */
    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
