/*
 * Dispatches process lifecycle events to VideoToMP3Application, calling onMoveToForeground on
 * ON_START and ignoring every other event.
 */
package com.dalravik.videotomp3.provider;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class VideoToMP3Application_LifecycleAdapter implements GeneratedAdapter {
    public final VideoToMP3Application app;

    public VideoToMP3Application_LifecycleAdapter(VideoToMP3Application app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        boolean loggerPresent = logger != null;
        // When this flag is true nothing is called. With a logger, approveCall returns false if
        // onMoveToForeground was already called for this event, which skips a second call.
        if (hasLogger) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (loggerPresent) {
                boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.app.onMoveToForeground();
        }
    }
}
