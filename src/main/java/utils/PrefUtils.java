package utils;

import android.content.Context;

/** Boolean flags in the app's preference file "video_maker_preference". */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but a read in this process right after already
        // sees the value.
        context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** False when the flag was never written. */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
