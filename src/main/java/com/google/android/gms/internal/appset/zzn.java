/*
 * Client builder. Every buildClient call constructs a new zzd from the context, looper, client
 * settings and both connection callbacks. The obj argument is not passed on.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import api.Api;

import apiinternal.ConnectionCallbacks;
import apiinternal.OnConnectionFailedListener;

import commoninternal.ClientSettings;

final class zzn extends Api.AbstractClientBuilder {
    public zzn() {}

    @Override // api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new zzd(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
