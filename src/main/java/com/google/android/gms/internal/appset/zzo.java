/*
 * Callback that settles a task. It copies fields g and h of the response into a b_2, or uses null
 * when there is no response.
 */
package com.google.android.gms.internal.appset;

import androidx.appcompat.widget.n_2;

import api.ApiException;

import com.google.android.gms.common.api.Status;

import e8.b_2;
import e8.e_2;

import tasks.TaskCompletionSource;

final class zzo extends zze {
    public final TaskCompletionSource zza;

    public zzo(zzp zzp, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.appset.zzf
    public final void zzb(Status status, e_2 appSetIdResponse) {
        b_2 appSetIdInfo = appSetIdResponse != null ? new b_2(appSetIdResponse.g, appSetIdResponse.h) : null;
        TaskCompletionSource taskCompletionSource = this.zza;
        // When status.a() is true, the task gets the b_2, which may be null, through p. Otherwise
        // it gets an ApiException built from the status through o.
        if (status.a()) {
            taskCompletionSource.a.p(appSetIdInfo);
        } else {
            ApiException apiException = n_2.e(status);
            taskCompletionSource.a.o(apiException);
        }
    }
}
