package callbacks;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** Consent info is up to date: the form is shown if the user must answer it, then listener runs. */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentForm.OnConsentFormDismissedListener listener;

    public ConsentSuccessListener(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Shows the form only when consent is required; otherwise listener is called at once
        // without showing anything.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
    }
}
