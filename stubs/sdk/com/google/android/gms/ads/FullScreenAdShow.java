// Part of the AdMob stand-in (not an SDK class): the show sequence the full-screen ad stand-ins
// share. On the main thread the ad reports shown, runs what happens while it is up, then reports
// dismissed; each report goes to the callback set at that moment.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class FullScreenAdShow {
    private FullScreenAdShow() {
    }

    public static void show(Supplier<FullScreenContentCallback> callback, Runnable whileShown) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            FullScreenContentCallback shown = callback.get();
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
            }
            whileShown.run();
            handler.post(() -> {
                FullScreenContentCallback current = callback.get();
                if (current != null) {
                    current.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
