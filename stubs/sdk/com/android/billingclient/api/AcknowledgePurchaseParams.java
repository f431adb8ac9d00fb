// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams (service not
// rebuilt).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("no purchase token");
            }
            // The built params keep no token, while Play Billing's expose it through
            // getPurchaseToken.
            return new AcknowledgePurchaseParams();
        }
    }
}
