// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (service not rebuilt). It
// connects; product queries answer the queried ids with plain prices (see ProductDetails);
// purchase queries answer none (unpaid); a purchase flow ends with USER_CANCELED; acknowledging
// succeeds. Results come on the main thread; calls made before the connection is ready answer
// SERVICE_DISCONNECTED. It never reports a purchase by itself: only a test's own call to
// reportPurchaseForTest does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> ownedSubs = new ArrayList<>();
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
                return;
            }
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(ProductDetails.answerFor(product));
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
                return;
            }
            synchronized (ownedSubs) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                        ProductType.SUBS.equals(params.getProductType()) ? new ArrayList<>(ownedSubs) : new ArrayList<>());
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The user leaves the purchase sheet without paying.
        int code = ready ? BillingResponseCode.USER_CANCELED : BillingResponseCode.SERVICE_DISCONNECTED;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), null));
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED)));
    }

    /**
     * Test only: reports the purchase to this client's PurchasesUpdatedListener as a finished
     * purchase flow would, and keeps it owned, so later "subs" purchase queries answer it.
     */
    public void reportPurchaseForTest(Purchase purchase) {
        synchronized (ownedSubs) {
            ownedSubs.add(purchase);
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.OK), Collections.singletonList(purchase)));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * This build never checks that enablePendingPurchases was called and ignores its params;
         * Play Billing throws when it was not called.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("no listener");
            }
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }
}
