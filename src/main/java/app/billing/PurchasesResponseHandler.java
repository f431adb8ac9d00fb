/*
 * Turns one reply from queryPurchasesAsync into a single manager event, passing along the
 * restoring flag fixed at construction. A non-OK code or an empty list raises
 * onPurchasesQueryFailed, and any other reply passes the whole list to onPurchasesLoaded. One
 * handler serves one query, and the event goes to the manager's listener as it stands when the
 * reply arrives.
 */
package app.billing;

import java.util.List;

import app.billing.BillingManager.Listener;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchasesResponseHandler implements PurchasesResponseListener {

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        BillingManager this$0 = manager;
        boolean restoring = this.restoring;
        {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            Intrinsics.checkNotNullParameter(list, "list");
            // An empty list is treated like an error, so owning nothing and a failed query look
            // the same to every receiver.
            if (billingResult.getResponseCode() != 0 || list.isEmpty()) {
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onPurchasesQueryFailed(restoring);
                }
            } else {
                list.size();
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onPurchasesLoaded(list, restoring);
                }
            }
        }
    }

    public final BillingManager manager;
    public final boolean restoring;

    public PurchasesResponseHandler(BillingManager manager, boolean restoring) {
        this.manager = manager;
        this.restoring = restoring;
    }
}
