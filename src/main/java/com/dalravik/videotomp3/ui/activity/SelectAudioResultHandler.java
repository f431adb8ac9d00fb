package com.dalravik.videotomp3.ui.activity;

import app.export.TypedName;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Callback that stores the chosen TypedName on the activity and sets the ringtone, asking for the
 * write-settings permission first.
 */
public final class SelectAudioResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SelectAudioActivity activity;

    public SelectAudioResultHandler(SelectAudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object it) {
        TypedName typedName = (TypedName) it;
        Intrinsics.checkNotNullParameter(typedName, "it");
        // Stored first so checkWriteSettingsAndSetRingtone reads the new selection.
        this.activity.setTypedName(typedName);
        this.activity.checkWriteSettingsAndSetRingtone(true);
        return Unit.INSTANCE;
    }
}
