/*
 * Forwards the splash's one-time purchase query result to the shared handler in
 * StudioAudioFragment, which counts answers on the activity's counter together with the
 * subscription answer.
 */
package handlers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dalravik.videotomp3.ui.activity.SplashActivity;

import java.util.List;

import studio.StudioAudioFragment;

/** The splash's answer to its "inapp" purchase query; same rule as the "subs" answer. */
public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final SplashActivity activity;

    public InAppPurchasesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Whichever of the two answers arrives second is the one that can move the splash on,
        // since the handler returns while the counter is below two.
        StudioAudioFragment.onPurchasesAnswered(activity, billingResult, purchases);
    }
}
