package app.billing;

import java.util.List;

import app.billing.BillingManager.Listener;

import kotlin.jvm.internal.Intrinsics;

import y4.e_2;
import y4.i;

public final class PurchasesResponseHandler implements i {

    @Override
    public final void c(e_2 billingResult, List list) {
        BillingManager this$0 = manager;
        boolean restoring = this.restoring;
        {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            Intrinsics.checkNotNullParameter(list, "list");
            if (billingResult.a != 0 || list.isEmpty()) {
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
