package studio;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** A failed consent-info update ends the consent step like a dismissed form, so the app goes on. */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentForm.OnConsentFormDismissedListener listener;
    public final int kind;

    public ConsentFailureListener(ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The error is passed on unchanged. A ConsentCallback as listener ignores it and starts
        // ads.
        listener.onConsentFormDismissed(formError);
    }
}
