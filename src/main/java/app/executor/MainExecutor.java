/*
 * Offers two ways to run work: mainExecutor posts each Runnable to a Handler on the main Looper,
 * and executor wraps the Executor supplied to the constructor in an ExecutorWrapper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import tasks.ExecutorWrapper;

import java.util.concurrent.Executor;

public class MainExecutor implements ExecutorProvider {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            MainExecutor.this.mainHandler.post(runnable);
        }
    };
    public final ExecutorWrapper executor;

    public MainExecutor(Executor executor) {
        this.executor = new ExecutorWrapper(executor);
    }
}
