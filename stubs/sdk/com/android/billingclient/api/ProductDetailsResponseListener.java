// Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (service
// not rebuilt), in the list form of Play Billing 5-7.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
