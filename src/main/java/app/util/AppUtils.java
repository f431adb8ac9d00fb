package app.util;

import app.export.FormatOptions;

import java.util.ArrayList;

/** Format lists shared by the pickers. */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The audio formats offered when the source gives no other list: mp3, aac, wma, flac and wav,
     * with flac marked by the given flag as the format dialog's audio list marks it.
     */
    public static ArrayList<FormatOptions> defaultFormats(boolean originalAvailable) {
        // A new list on every call, so callers may change it freely.
        ArrayList<FormatOptions> list = new ArrayList<>();
        // List order is the order the formats are offered in.
        list.add(new FormatOptions("mp3", false, false, false, 12));
        list.add(new FormatOptions("aac", false, false, false, 12));
        list.add(new FormatOptions("wma", false, false, false, 12));
        // Only flac takes the flag; the other entries always pass false.
        list.add(new FormatOptions("flac", originalAvailable, false, false, 12));
        list.add(new FormatOptions("wav", false, false, false, 12));
        return list;
    }
}
