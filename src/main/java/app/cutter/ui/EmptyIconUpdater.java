/*
 * Coroutine body that counts the fragment's adapter items whose path is longer than five
 * characters. On the activity's UI thread it then runs a SwitchRunnable with argument 1 when none
 * are counted, or an ActionRunnable with argument 2 otherwise. It never suspends, so one
 * invokeSuspend call runs the whole body. Nothing is posted when the fragment has no activity.
 */
package app.cutter.ui;

import android.app.Activity;

import actions.ActionRunnable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.export.FileItem;
import runnables.SwitchRunnable;
import kotlin.ResultKt;

/** Counts the remaining studio files and updates the empty icon on the UI thread. */
@DebugMetadata(c="com.dalravik.videotomp3.ui.fragment.StudioVideoFragment$updateEmptyIcon$1", f="StudioVideoFragment.kt", l={}, m="invokeSuspend")
public final class EmptyIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StudioFragment fragment;

    // Arity 2 matches invoke's (scope, continuation) pair.
    public EmptyIconUpdater(StudioFragment fragment, Continuation<? super EmptyIconUpdater> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EmptyIconUpdater(fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given continuation, runs its body directly and
        // returns Unit.
        EmptyIconUpdater updater = new EmptyIconUpdater(fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int count = 0;
        for (FileItem item : fragment.adapter.items) {
            // Empty-path entries and any path of five characters or fewer are not counted: "" has
            // length 0 and is skipped, while "/a.mp3" has length 6 and counts.
            if (item.filePath.length() > 5) {
                count++;
            }
        }
        if (count <= 0) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new SwitchRunnable(this.fragment, 1));
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ActionRunnable(this.fragment, 2));
            }
        }
        return Unit.INSTANCE;
    }
}
