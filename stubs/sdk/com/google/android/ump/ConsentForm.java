// Stand-in for Google's UMP consent SDK com.google.android.ump.ConsentForm (service not rebuilt):
// only its dismissed-listener type is used, since no form is ever required.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
