package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import apiinternal.RemoteCall;

import e8.c_2;

import tasks.TaskCompletionSource;

/**
 * Remote call: accept casts the client to zzd and its service to zzg. It then sends a c_2 built
 * from two nulls, with a zzo that wraps the given completion source.
 */
public final class zzm implements RemoteCall {
    public final zzp zza;

    @Override // apiinternal.RemoteCall
    public final void accept(Object anyClient, Object taskCompletionSource) throws RemoteException {
        ((zzg) ((zzd) anyClient).getService()).zzc(new c_2(null, null), new zzo(this.zza, (TaskCompletionSource) taskCompletionSource));
    }

    public zzm(zzp zza) {
        this.zza = zza;
    }
}
