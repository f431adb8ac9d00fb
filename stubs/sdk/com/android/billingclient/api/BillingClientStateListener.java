// Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener (service not
// rebuilt).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
