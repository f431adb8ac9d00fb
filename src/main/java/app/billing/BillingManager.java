/*
 * Wraps a Play Billing BillingClient. The constructor builds the client, startConnection connects
 * it, and queryProducts, queryPurchases, launchBillingFlow and handlePurchase then drive the store
 * calls. Each asynchronous result is raised on the Listener held in listener, which starts as
 * events. events forwards each result to whichever of billingListener and callback is non-null, so
 * two screens can share one manager. Purchase queries and acknowledgements reply through separate
 * PurchasesResponseHandler and PurchaseAcknowledger objects, which read the manager's listener
 * when the reply arrives. After endConnection the client is null, and every method that reaches it
 * skips the store call until build and startConnection run again.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * The app's one billing manager (ProdActivity, PremiumActivity, their coroutines and listeners).
 * It raises its own events on its {@link Listener} ({@link #listener}, set to {@link #events}),
 * which hands each on to the screen's {@link BillingListener} ({@link #billingListener},
 * ProdActivity) and {@link BillingCallback} ({@link #callback}, PremiumActivity).
 */
public final class BillingManager {
    /**
     * Internal event contract between the manager, its two response handlers and events. The
     * boolean that comes with most events is the restoring flag given to a handler or to
     * handlePurchase, and implementations pass it on unchanged.
     */
    public static abstract interface Listener {
        void onInAppDetails(List<ProductDetails> inapps);
        void onSubscriptionDetails(List<ProductDetails> subs);
        void onPurchasesLoaded(List<? extends Purchase> purchases, boolean restoring);
        void onPurchasesUpdated(List<? extends Purchase> purchases, boolean restoring);
        void onPurchasesQueryFailed(boolean restoring);
        void onPurchaseAcknowledged(Purchase purchase, boolean restoring);
        void onAcknowledgeFailed(boolean restoring);
        void onBillingReady();
    }

    /** ProdActivity's listener. */
    public interface BillingListener {
        void onPremiumChecked(boolean isPremium);
        void onBillingClientReady();
        void onProductsLoaded(List<ProductDetails> list);
        void onProductsFailed(List<ProductDetails> list);
        /**
         * From events, the second argument is the restoring flag, here under the name isPremium.
         */
        void onPurchasesUpdated(List<? extends Purchase> purchases, boolean isPremium);
        void onPurchaseFailed(List<? extends Purchase> purchases, boolean isPremium);
        void onSetupFinished(boolean success);
        void onPurchaseAcknowledged(Purchase purchase, boolean isPremium);
    }

    /** PremiumActivity's callback. */
    public interface BillingCallback {
        void onProductDetailsLoaded(List<ProductDetails> detailsList);
        void onSetupFinished(boolean successfully);
        void onSubscriptionChecked(boolean isSubscribed);
        void onPurchaseCompleted(Purchase purchase, boolean restoring);
        /**
         * From events, success carries the restoring flag, not a result code.
         */
        void onPurchasesUpdated(List<? extends Purchase> purchases, boolean success);
        void onProductsFetched(List<ProductDetails> products);
        void onPurchaseRestored(List<? extends Purchase> subscriptions, boolean success);
        void onBillingClientReady();
    }

    /**
     * Given to the BillingClient builder in build, so the outcome of launchBillingFlow arrives
     * here and not on listener; build throws if it is null.
     */
    public final PurchasesUpdatedListener purchaseListener;
    public final Context context;
    /**
     * Set by build, which the constructor calls, and set to null by endConnection; every use
     * checks it for null first.
     */
    public BillingClient billingClient;
    /**
     * Read at the moment each event is raised, so setListener takes effect for replies still in
     * flight; null silences every event.
     */
    public Listener listener;
    public BillingListener billingListener;
    public BillingCallback callback;
    /**
     * productList is queried in queryProducts and its details go to onSubscriptionDetails;
     * inAppProducts go to onInAppDetails; a null list skips that query.
     */
    public List<QueryProductDetailsParams.Product> productList,
            inAppProducts;
    public final String tag;

    /**
     * Purchases found by a query (restoring: the Restore button's query) and acknowledged
     * purchases go to the screen; a query that finds none tells the screen there is nothing.
     */
    public final Listener events = new Listener() {
        @Override
        public void onInAppDetails(List<ProductDetails> inapps) {
            // In-app details reach only callback; billingListener is never told of them.
            if (callback != null) callback.onProductDetailsLoaded(inapps);
        }

        @Override
        public void onSubscriptionDetails(List<ProductDetails> subs) {
            // Subscription details go to both receivers, under different method names.
            if (billingListener != null) billingListener.onProductsLoaded(subs);
            if (callback != null) callback.onProductsFetched(subs);
        }

        @Override
        public void onPurchasesLoaded(List<? extends Purchase> purchases, boolean restoring) {
            // PurchasesResponseHandler raises this only for an OK, non-empty result, so
            // billingListener gets premium true whatever the restoring flag is.
            if (billingListener != null) {
                billingListener.onPremiumChecked(true);
                billingListener.onPurchasesUpdated(purchases, restoring);
            }
            if (callback != null) {
                // The restoring flag picks the callback method: true gives
                // onPurchaseRestored(purchases, true), false gives onSubscriptionChecked(true).
                if (restoring) callback.onPurchaseRestored(purchases, true);
                else callback.onSubscriptionChecked(true);
            }
        }

        @Override
        public void onPurchasesUpdated(List<? extends Purchase> purchases, boolean restoring) {
            if (billingListener != null) billingListener.onPurchasesUpdated(purchases, restoring);
            if (callback != null) callback.onPurchasesUpdated(purchases, restoring);
        }

        @Override
        public void onPurchasesQueryFailed(boolean restoring) {
            if (billingListener != null) billingListener.onPremiumChecked(false);
            if (callback != null) {
                // A restore that fails or finds nothing still answers onPurchaseRestored, with an
                // empty list and false, so the screen always hears back.
                if (restoring) callback.onPurchaseRestored(Collections.emptyList(), false);
                else callback.onSubscriptionChecked(false);
            }
        }

        @Override
        public void onPurchaseAcknowledged(Purchase purchase, boolean restoring) {
            if (billingListener != null) billingListener.onPurchaseAcknowledged(purchase, restoring);
            if (callback != null) callback.onPurchaseCompleted(purchase, restoring);
        }

        @Override
        public void onAcknowledgeFailed(boolean restoring) {
            // Only billingListener learns of a failed acknowledgement, as onPurchaseFailed with an
            // empty list; callback gets no event.
            if (billingListener != null) billingListener.onPurchaseFailed(Collections.emptyList(), restoring);
        }

        @Override
        public void onBillingReady() {
            if (billingListener != null) billingListener.onBillingClientReady();
            if (callback != null) callback.onBillingClientReady();
        }
    };

    /**
     * Because the constructor calls build, a manager can go straight to startConnection. A null
     * purchase listener makes build throw IllegalArgumentException, and a null context fails the
     * Intrinsics check before that.
     */
    public BillingManager(Context context, PurchasesUpdatedListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.purchaseListener = listener;
        tag = "BillingUtils";
        this.listener = events;
        build();
    }

    public final BillingManager connect() {
        return startConnection();
    }

    /**
     * Returns at once; setup results arrive later on the anonymous BillingClientStateListener.
     * With no client, as after endConnection, nothing starts and no setup event is raised.
     */
    public final BillingManager startConnection() {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                // setup finished
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    // Code 0 is BillingResponseCode.OK. Both screens always get onSetupFinished
                    // with the outcome, but onBillingReady is raised only when it is true.
                    boolean ready = billingResult.getResponseCode() == 0;
                    if (billingListener != null) billingListener.onSetupFinished(ready);
                    if (callback != null) callback.onSetupFinished(ready);
                    if (ready) {
                        // Read when setup finishes, so a listener set by setListener after connect
                        // still receives onBillingReady.
                        Listener listener = BillingManager.this.listener;
                        if (listener != null) {
                            listener.onBillingReady();
                        }
                    }
                }

                // service disconnected: reconnect
                @Override
                public void onBillingServiceDisconnected() {
                    BillingManager this$0 = BillingManager.this;
                    {
                        // Reconnects at once, with no retry limit, on each disconnect.
                        // startConnection reads billingClient again, so a disconnect after
                        // endConnection starts nothing.
                        this$0.startConnection();
                    }
                }
            });
        }
        return this;
    }

    public final void release() {
        endConnection();
    }

    public final void disconnect() {
        endConnection();
    }

    /**
     * Ends the store connection and drops the client. Later calls then skip their store work until
     * build creates a client and startConnection connects it.
     */
    public final void endConnection() {
        BillingClient client = billingClient;
        if (client != null) {
            client.endConnection();
        }
        billingClient = null;
    }
    
    public final void launchPurchase(Activity activity, ProductDetails productDetails) {
        launchBillingFlow(activity, productDetails);
    }

    /**
     * Builds one ProductDetailsParams for the given product and opens the store's purchase screen.
     * The outcome goes to purchaseListener, and only when a client exists.
     */
    public final void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        ArrayList productParamsList = new ArrayList();

        // Subscriptions need an offer token, and the offer at index 0 of the offer list is always
        // the one sent.
        if (Intrinsics.areEqual(productDetails.getProductType(), "subs")) {
            BillingFlowParams.ProductDetailsParams.Builder productDetailsParams_1 = BillingFlowParams.ProductDetailsParams.newBuilder();
            productDetailsParams_1.setProductDetails(productDetails);
            List offerDetails = productDetails.getSubscriptionOfferDetails();
            // Throws if the product has no offer list; get(0) also throws when that list is empty.
            Intrinsics.checkNotNull(offerDetails);
            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).getOfferToken();
            // An empty or null token is refused before any flow starts.
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productDetailsParams_1.setOfferToken(offerToken);
            productParamsList.add(productDetailsParams_1.build());
        } else {
            // One-time products are sent without an offer token.
            BillingFlowParams.ProductDetailsParams.Builder productDetailsParams_2 = BillingFlowParams.ProductDetailsParams.newBuilder();
            productDetailsParams_2.setProductDetails(productDetails);
            productParamsList.add(productDetailsParams_2.build());
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParamsList)
                .build();
        BillingClient client = billingClient;
        if (client != null) {
            client.launchBillingFlow(activity, billingFlowParams);
        }
    }

    /** ProdActivity's name for {@link #productList}. */
    public final List<QueryProductDetailsParams.Product> getProductQuery() {return productList;}

    public final void setProductQuery(List<QueryProductDetailsParams.Product> products) {this.productList = products;}

    public final BillingManager setListener(Listener listener) {this.listener = listener;return this;}

    /**
     * Creates a new client each time it runs and overwrites the current reference. Pending
     * purchases are enabled for one-time products only.
     */
    public final BillingManager build() {
        Context context = this.context;
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        PurchasesUpdatedListener listener = purchaseListener;
        // Both checks run before the client is built, so a failed build leaves billingClient
        // unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else {
            this.billingClient = BillingClient.newBuilder(context)
                    .setListener(listener)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .build();
        }
        return this;
    }

    public final void loadProducts() {
        queryProducts();
    }

    /**
     * Starts up to two independent asynchronous queries whose replies can arrive in either order.
     * Each query runs only when its product list and the client are both set.
     */
    public final void queryProducts() {
        List<QueryProductDetailsParams.Product> subs = productList;
        if (subs != null) {
            QueryProductDetailsParams queryProductDetailsParamsSubs = QueryProductDetailsParams.newBuilder()
                    .setProductList(subs)
                    .build();
            BillingClient client = billingClient;
            if (client != null) {
                client.queryProductDetailsAsync(queryProductDetailsParamsSubs, (billingResult, list) -> {
                    // An OK reply goes to listener, read at reply time. Any other code goes only
                    // to billingListener.onProductsFailed, with whatever list was returned.
                    if (billingResult.getResponseCode() == 0) {
                        if (listener != null) listener.onSubscriptionDetails(list);
                    } else if (billingListener != null) {
                        billingListener.onProductsFailed(list);
                    }
                });
            }
        }
        final List<QueryProductDetailsParams.Product> onePackList = inAppProducts;
        if (onePackList != null) {
            QueryProductDetailsParams queryProductDetailsParamsInApp = QueryProductDetailsParams.newBuilder()
                    .setProductList(onePackList)
                    .build();
            BillingClient billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.queryProductDetailsAsync(queryProductDetailsParamsInApp, (billingResult, list) -> {
                    // A failed in-app details query raises no event at all.
                    if (billingResult.getResponseCode() == 0) {
                        if (listener != null) listener.onInAppDetails(list);
                    }
                });
            }
        }
    }

    /** The purchases the user already owns, subscriptions first, then one-time products. */
    public final void queryPurchases() {
        // Both queries use a handler with restoring false and reply separately. A user who owns
        // only a subscription therefore gets onPurchasesLoaded from the first reply and
        // onPurchasesQueryFailed from the empty one-time reply, in either order.
        BillingClient client = billingClient;
        if (client != null) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    new PurchasesResponseHandler(this, false));
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    new PurchasesResponseHandler(this, false));
        }
    }

    /**
     * A purchased item not yet acknowledged is acknowledged (PurchaseAcknowledger then sets
     * pref_is_pro); one acknowledged already only sets pref_is_pro and is reported as
     * acknowledged. A pending purchase waits for its next update.
     */
    public final void handlePurchase(Purchase purchase, boolean restoring) {
        // Only PURCHASED goes on; PENDING and UNSPECIFIED_STATE return without writing the
        // preference or raising an event.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase, restoring);
        } else {
            // Mode 0 is MODE_PRIVATE; apply updates the in-memory value at once and writes to disk
            // in the background.
            context.getSharedPreferences("video_maker_preference", 0).edit().putBoolean("pref_is_pro", true).apply();
            if (listener != null) listener.onPurchaseAcknowledged(purchase, restoring);
        }
    }

    /**
     * Asks the store to acknowledge the purchase, and a PurchaseAcknowledger carrying this
     * purchase and flag handles the reply. A null token throws before any store call. With no
     * client nothing is sent and no event is raised.
     */
    public final void acknowledgePurchase(Purchase purchase, boolean restoring) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            PurchaseAcknowledger acknowledgeListener = new PurchaseAcknowledger(this, purchase, restoring);
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
        }

    }
}
