/*
 * Handles the billing library's purchase updates for the product screen. On an OK result (code 0),
 * each non-null purchase is passed to the activity's BillingManager with false as the second
 * argument. If that manager is null, the purchase is skipped. Any other result, including user
 * cancellation, only logs an analytics event.
 */
package app.ui;

import app.billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The product screen's purchase listener: source is the ProdActivity whose billing manager handles
 * each purchase.
 */
public final class CallbackHub implements PurchasesUpdatedListener {

    /**
     * Must be a ProdActivity; the cast in onPurchasesUpdated throws otherwise.
     */
    public final Object source;

    public CallbackHub(Object source) {
        this.source = source;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        ProdActivity activity = (ProdActivity) this.source;
        int defaultArg = ProdActivity.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Zero is the billing library's OK response code.
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                purchases.size();
            }

            // A null list on an OK result does nothing.
            if (purchases != null) {
                Iterator iterator = purchases.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Purchase purchase = (Purchase) iterator.next();
                    BillingManager billingManager;
                    // billingClient is read again for each purchase, so a manager set partway
                    // through the loop is picked up.
                    if (purchase != null && (billingManager = activity.billingClient) != null) {
                        billingManager.handlePurchase(purchase, false);
                    }
                }
            }
        } else {
            // Errors and cancellations are not told apart here; each one logs the same event.
            FirebaseAnalytics.getInstance(activity).logEvent("vtmp3_event_prod_not_buy", null);
        }

    }
}
