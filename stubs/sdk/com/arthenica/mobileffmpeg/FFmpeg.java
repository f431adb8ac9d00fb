// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (a native library that can't load
// on this JVM): runs the machine's `ffmpeg` with the app's own argument array; executeAsync runs it
// off the calling thread and calls back there with the return code; cancel ends the process.
package com.arthenica.mobileffmpeg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final AtomicLong executionIds = new AtomicLong();
    private static final ExecutorService asyncExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mobile-ffmpeg");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpeg() {
    }

    /** Runs synchronously and returns ffmpeg's return code (RETURN_CODE_CANCEL when cancelled). */
    public static int execute(String[] arguments) {
        return Config.run(executionIds.incrementAndGet(), arguments);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = executionIds.incrementAndGet();
        asyncExecutor.execute(() -> {
            int returnCode = Config.run(executionId, arguments);
            if (executeCallback != null) {
                executeCallback.apply(executionId, returnCode);
            }
        });
        return executionId;
    }

    public static void cancel(long executionId) {
        Config.cancel(executionId);
    }
}
