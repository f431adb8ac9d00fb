/*
 * Shared Function1 that unboxes the Boolean from showInterstitialAd's callback and ignores it;
 * used when a non-pro user leaves a screen opened with the premium extra.
 */
package com.dalravik.videotomp3.ui.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpFreeAdCallback extends Lambda implements Function1 {
    public static final NoOpFreeAdCallback INSTANCE = new NoOpFreeAdCallback();

    public final void invoke(boolean value) {
    }

    @Override
    public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public NoOpFreeAdCallback() {
        super(1);

    }
}
