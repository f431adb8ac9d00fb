/*
 * Shared Function1 that unboxes and ignores the ad callback's Boolean; used when a pro or
 * special-region user leaves a screen opened with the premium extra.
 */
package com.dalravik.videotomp3.ui.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpProAdCallback extends Lambda implements Function1 {
    public static final NoOpProAdCallback INSTANCE = new NoOpProAdCallback();

    public final void invoke(boolean value) {
    }

    @Override
    public Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public NoOpProAdCallback() {
        super(1);
    }
}
