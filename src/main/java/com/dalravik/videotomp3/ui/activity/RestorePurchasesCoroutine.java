package com.dalravik.videotomp3.ui.activity;

import billing.BillingManager;
import billing.InAppQueryCallback;

import common.ViewBindings;

import continuation.Continuation;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda;

import functions.Function2;

import jobs.CoroutineScope;

import playbilling.QueryRequest;

import queries.SubscriptionQueryCallback;

import runtime.Unit;

/**
 * Restores purchases by querying both subscription ("subs") and one-time ("inapp") purchases.
 */
@DebugMetadata(c = "com.dalravik.videotomp3.ui.activity.PremiumActivity$initViews$4$1", f = "PremiumActivity.kt", l = {}, m = "invokeSuspend")
public final class RestorePurchasesCoroutine extends SuspendLambda implements Function2 {

    public RestorePurchasesCoroutine(PremiumActivity activity, Continuation<? super RestorePurchasesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewBindings.throwOnFailure(result);
        BillingManager manager = RestorePurchasesCoroutine.this.activity.billingManager;
        // Returns without any query if the activity's manager was already cleared in onDestroy.
        if (manager != null) {
            android.support.v4.media.c_2 billingClient = manager.billingClient;
            if (billingClient != null) {
                QueryRequest.Builder builder = new QueryRequest.Builder();
                builder.productType = "subs";
                // The true flag is passed to both query callbacks; the subscription query is
                // issued before the in-app one.
                billingClient.m(builder.build(), new SubscriptionQueryCallback(manager, true));
            }

            // The client is read again before the second query.
            android.support.v4.media.c_2 baseBillingClient = manager.billingClient;
            if (baseBillingClient != null) {
                QueryRequest.Builder builder = new QueryRequest.Builder();
                builder.productType = "inapp";
                baseBillingClient.m(builder.build(), new InAppQueryCallback(manager, true));
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RestorePurchasesCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final PremiumActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RestorePurchasesCoroutine coroutine = new RestorePurchasesCoroutine(RestorePurchasesCoroutine.this.activity, (Continuation) completion);
        return (Continuation<Unit>) coroutine;
    }

}
