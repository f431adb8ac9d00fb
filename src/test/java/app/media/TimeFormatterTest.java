/*
 * Pins the texts TimeFormatter produces: clock texts from milliseconds and seconds, binary-unit
 * file sizes, and seconds read from an ffmpeg progress line.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time and size texts the screens show. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {
    private final TimeFormatter formatter = TimeFormatter.INSTANCE;

    @Test
    public void durationsAndSecondsAreClockTexts() {
        // 3 725 000 ms is 1 h 2 min 5 s; formatDuration leaves the hour unpadded, while
        // formatSeconds pads it.
        assertEquals("1:02:05", formatter.formatDuration(3_725_000L));
        // 59 999 ms shows as 00:59, so the part second is dropped, not rounded.
        assertEquals("00:59", formatter.formatDuration(59_999L));
        assertEquals("01:02:05", formatter.formatSeconds(3725));
        assertEquals("02:05", formatter.formatSeconds(125));
    }

    @Test
    public void fileSizesUseBinaryUnitsWithOneDecimal() {
        assertEquals("512 B", formatter.formatFileSize(512L));
        assertEquals("2.0 kB", formatter.formatFileSize(2048L));
        // 1 500 000 / 1024² is about 1.43, shown as 1.4 MB.
        assertEquals("1.4 MB", formatter.formatFileSize(1_500_000L));
    }

    @Test
    public void aProgressLineWithNoTimeYetParsesToZero() {
        assertEquals(65L, formatter.parseTimeSeconds("size=512kB time=00:01:05.32 bitrate=64.0kbits/s speed=30x", 100L));
        // time=N/A gives 0 rather than an error.
        assertEquals(0L, formatter.parseTimeSeconds("size=0kB time=N/A bitrate=N/A speed=N/A", 100L));
    }
}
