package studio;

import com.dalravik.videotomp3.ui.activity.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * End of the splash's consent step (form dismissed, not needed, or failed): ads are initialized
 * either way; initAdsSdk() runs only once.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;
    public final int kind;

    public ConsentCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // formError is ignored, so a dismissed form, no form needed, or a failure all go on to
        // ads.
        activity.initAdsSdk();
    }
}
