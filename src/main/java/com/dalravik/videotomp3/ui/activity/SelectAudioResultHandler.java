package com.dalravik.videotomp3.ui.activity;

import app.export.TypedName;

import functions.Function1;

import intrinsics.Intrinsics;

import kotlincore.Unit;

import lambdas.Lambda;

/**
 * Callback that stores the chosen TypedName on the activity and reloads its list.
 */
public final class SelectAudioResultHandler extends Lambda implements Function1 {
    public final SelectAudioActivity activity;

    public SelectAudioResultHandler(SelectAudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        TypedName typedName = (TypedName) it;
        Intrinsics.checkNotNullParameter(typedName, "it");
        // Stored before refreshList so the refresh reads the new selection.
        this.activity.selectedTypedName = typedName;
        this.activity.refreshList(true);
        return Unit.INSTANCE;
    }
}
