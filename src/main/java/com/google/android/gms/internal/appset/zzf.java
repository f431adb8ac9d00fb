/*
 * Binder callback interface: zzb receives a Status together with an e_2 response.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import e8.e_2;

public interface zzf extends IInterface {
    void zzb(Status status, e_2 response) throws RemoteException;
}
