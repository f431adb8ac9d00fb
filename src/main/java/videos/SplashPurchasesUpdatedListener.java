package videos;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The purchase-updates listener of the splash's billing client. The splash only reads existing
 * purchases and never starts a purchase flow, so updates carry nothing for it and are dropped.
 */
public final class SplashPurchasesUpdatedListener implements PurchasesUpdatedListener {
    /**
     * One shared instance: it holds no state, so every splash can use it.
     */
    public static final SplashPurchasesUpdatedListener instance = new SplashPurchasesUpdatedListener();

    private SplashPurchasesUpdatedListener() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Nothing was bought from the splash; the paywalls have their own listeners.
    }
}
