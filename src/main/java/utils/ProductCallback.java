package utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import java.util.List;

import app.billing.BillingManager;

/**
 * The premium screen's purchase listener: each purchase of a successful flow goes to the screen's
 * billing manager, which acknowledges it and reports back through its callback. Other results
 * (the user cancelled, an error) leave the screen as it is.
 */
public final class ProductCallback implements PurchasesUpdatedListener {
    public final PremiumActivity activity;
    public final int kind;

    public ProductCallback(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The purchases list can be null even on OK, so both are checked. A cancel or an error
        // falls through untouched.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Read for each purchase. With no manager, the purchase is skipped here, not kept
                // for later.
                BillingManager billingManager = activity.billingManager;
                if (purchase != null && billingManager != null) {
                    billingManager.handlePurchase(purchase, false);
                }
            }
        }
    }
}
