/*
 * Handles the store's reply to one acknowledgement request started by
 * BillingManager.acknowledgePurchase, with the manager, purchase and restoring flag fixed at
 * construction. On response code 0 it sets pref_is_pro to true and raises onPurchaseAcknowledged.
 * On any other code it raises onAcknowledgeFailed and leaves the preference as it was. The
 * manager's listener is read when the reply arrives, so a null listener drops the event.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import app.billing.BillingManager.Listener;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledger implements AcknowledgePurchaseResponseListener {

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult resultAcknowledge) {
        BillingManager this$0 = manager;
        Purchase purchases = purchase;
        boolean restoring = this.restoring;
        {
            // Both values come from final fields set in the constructor, so these checks fail only
            // if it was given null.
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(purchases, "$purchases");
            if (resultAcknowledge.getResponseCode() == 0) {
                Context context = this$0.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
                // Written before the event, so a receiver that reads pref_is_pro during
                // onPurchaseAcknowledged already sees true.
                sharedPreferences.edit().putBoolean("pref_is_pro", true).apply();
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onPurchaseAcknowledged(purchases, restoring);
                }
            } else {
                Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onAcknowledgeFailed(restoring);
                }
            }
        }
    }

    public final BillingManager manager;
    public final Purchase purchase;
    public final boolean restoring;

    public PurchaseAcknowledger(BillingManager manager, Purchase purchase, boolean restoring) {
        this.manager = manager;
        this.purchase = purchase;
        this.restoring = restoring;
    }
}
