// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics (a native library that can't
// load on this JVM): one progress line (time=) of the running ffmpeg's output; time is in
// milliseconds.
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {

    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Only the time is kept; the real Statistics also gives frame number, fps, size, bitrate and
     * speed.
     */
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Reads a progress line of ffmpeg's output; null when the line carries no time=. */
    static Statistics parse(String line) {
        Matcher matcher = TIME.matcher(line);
        if (!matcher.find()) {
            return null;
        }
        int millis = (int) Math.round((Integer.parseInt(matcher.group(1)) * 3600
                + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3))) * 1000);
        return new Statistics(millis);
    }

    public int getTime() {
        return time;
    }
}
