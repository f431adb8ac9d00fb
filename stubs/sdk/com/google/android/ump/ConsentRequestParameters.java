// Stand-in for Google's UMP consent SDK com.google.android.ump.ConsentRequestParameters (service not
// rebuilt): takes the app's setting; the stand-in consent answers the same without it.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
