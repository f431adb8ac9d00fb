// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener
// (service not rebuilt).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
