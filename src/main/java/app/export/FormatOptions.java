/*
 * Immutable output settings: a format string plus audio and video enable flags.
 */
package app.export;

public final class FormatOptions {
    public final boolean audioEnabled;
    public final String format;
    public final boolean videoEnabled;

    public FormatOptions(String format, boolean audioEnabled, boolean extraFlag, boolean videoEnabled) {
        this.format = format;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

    // Bits set in defaultsMask replace the matching arguments with their defaults
    public FormatOptions(String format, boolean audioEnabled, boolean extraFlag, boolean videoEnabled, int defaultsMask) {
        // Bit 2 clears audioEnabled, bit 4 clears extraFlag and bit 8 clears videoEnabled; format
        // is always passed through. For example, a mask of 10 forces audio and video off and keeps
        // extraFlag as given.
        this(format, (defaultsMask & 2) != 0 ? false : audioEnabled, (defaultsMask & 4) != 0 ? false : extraFlag, (defaultsMask & 8) != 0 ? false : videoEnabled);
    }
}
