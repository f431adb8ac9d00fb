package util;

import java.util.ArrayList;

import app.export.FormatOptions;

/**
 * The video container formats the app knows, in the order of the format dialog's video list
 * (mp4 first, so it is the fallback label of the video grid).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static ArrayList<FormatOptions> getFormats(boolean originalAvailable) {
        ArrayList<FormatOptions> list = new ArrayList<>();
        // mp4 never offers the original option, whatever originalAvailable is.
        list.add(new FormatOptions("mp4", false, false, false, 12));
        for (String format : new String[]{"3gp", "mov", "flv", "mkv", "avi", "mts", "ts", "m4v", "webm"}) {
            // The other formats offer the original only when originalAvailable is true.
            list.add(new FormatOptions(format, originalAvailable, false, false, 12));
        }
        return list;
    }
}
