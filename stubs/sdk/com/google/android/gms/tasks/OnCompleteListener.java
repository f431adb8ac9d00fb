// Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks, brought only
// by the Firebase stand-ins).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
