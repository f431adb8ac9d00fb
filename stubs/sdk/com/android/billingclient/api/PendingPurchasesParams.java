// Stand-in for Play Billing's com.android.billingclient.api.PendingPurchasesParams (service not
// rebuilt).
package com.android.billingclient.api;

public final class PendingPurchasesParams {

    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean oneTimeProducts;

        public Builder enableOneTimeProducts() {
            this.oneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            if (!oneTimeProducts) {
                throw new IllegalArgumentException("one-time products not enabled");
            }
            // The built params keep no flag; this stub's BillingClient ignores them anyway.
            return new PendingPurchasesParams();
        }
    }
}
