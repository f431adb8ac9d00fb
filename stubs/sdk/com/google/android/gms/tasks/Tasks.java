// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks, brought only by the
// Firebase stand-ins): makes completed tasks; nothing reads their results.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        // The result is dropped, whereas the real task returns it from getResult.
        return new Task<>();
    }
}
