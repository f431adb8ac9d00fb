/*
 * Asks the activity's current BillingManager to query purchases, and does nothing once that
 * manager is gone. PremiumActivity launches it on the IO dispatcher from onBillingClientReady.
 * invoke builds a fresh copy through create and runs its body once, with no suspension point in
 * between.
 */
package com.dalravik.videotomp3.ui.activity;

import app.billing.BillingManager;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.dalravik.videotomp3.ui.activity.PremiumActivity$initViews$1$onBillingClientReady$1", f = "PremiumActivity.kt", l = {}, m = "invokeSuspend")
public final class BillingReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumActivity activity;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value carries a failure, before any billing work starts.
        ResultKt.throwOnFailure(result);
        // Read when the body runs, not when the object is built, so a manager already nulled by
        // onDestroy is seen and skipped.
        BillingManager manager = BillingReadyCoroutine.this.activity.billingManager;
        if (manager != null) {
            manager.queryPurchases();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BillingReadyCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public BillingReadyCoroutine(PremiumActivity activity, Continuation<? super BillingReadyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;

    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The incoming value is ignored; each copy is bound to the same activity.
        BillingReadyCoroutine coroutine = new BillingReadyCoroutine(BillingReadyCoroutine.this.activity, (Continuation) continuation);
        return (Continuation) coroutine;
    }

}
