/*
 * Asks the activity's current BillingManager to re-read owned purchases. When its BillingClient is
 * present, it queries subscriptions and then in-app products, each handled by a
 * PurchasesResponseHandler built with the manager and true. Both queries are asynchronous, so the
 * body returns as soon as they are issued, and the results arrive through the handlers later.
 * Nothing happens if onDestroy has already nulled the manager or the manager has no client.
 */
package com.dalravik.videotomp3.ui.activity;

import app.billing.BillingManager;
import app.billing.PurchasesResponseHandler;

import com.android.billingclient.api.BillingClient;

import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.dalravik.videotomp3.ui.activity.PremiumActivity$initViews$4$1", f = "PremiumActivity.kt", l = {}, m = "invokeSuspend")
public final class RestorePurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public RestorePurchasesCoroutine(PremiumActivity activity, Continuation<? super RestorePurchasesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Read when the body runs, so on a screen already destroyed it is null and the coroutine
        // ends without queries.
        BillingManager manager = RestorePurchasesCoroutine.this.activity.billingManager;
        if (manager != null) {
            BillingClient billingClient = manager.billingClient;
            if (billingClient != null) {
                QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                builder.setProductType("subs");
                // Both handlers get the same manager and flag, so the subscription and in-app
                // results are handled by identically built handlers.
                billingClient.queryPurchasesAsync(builder.build(), new PurchasesResponseHandler(manager, true));
            }

            // The client is read again before the second query, and each query is skipped on its
            // own if the client is null.
            BillingClient baseBillingClient = manager.billingClient;
            if (baseBillingClient != null) {
                QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                builder.setProductType("inapp");
                baseBillingClient.queryPurchasesAsync(builder.build(), new PurchasesResponseHandler(manager, true));
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // create binds a new instance to the completion, and its body runs at once with Unit as
        // the resume value; the body contains no suspension point.
        return ((RestorePurchasesCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final PremiumActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RestorePurchasesCoroutine coroutine = new RestorePurchasesCoroutine(RestorePurchasesCoroutine.this.activity, (Continuation) completion);
        return (Continuation) coroutine;
    }

}
