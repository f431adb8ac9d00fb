/*
 * Binder proxy for the IAppSetService descriptor. zzc writes the request and then the callback
 * into a parcel and sends it under transaction code 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import e8.c_2;

public final class zzg extends zza {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void zzc(c_2 appSetIdRequest, zzf zzf) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzb(parcel, appSetIdRequest);
        // The write order is fixed: the receiving side reads the request before the callback
        // binder.
        zzc.zzc(parcel, zzf);
        zzb(1, parcel);
    }
}
