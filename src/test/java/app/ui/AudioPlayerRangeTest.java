/*
 * Checks AudioPlayer's range mode on a real four-second tone made by the machine's ffmpeg, with
 * MediaHost installed and media retrieval shadowed. The player gets a range of 1000 to 2500 ms and
 * a listener that records every progress position and completion. It is loaded, then played from
 * the range start while the main looper's clock moves in two steps: the first checks behaviour
 * mid-range, the second checks the stop at the range end.
 */
package app.ui;

import mediahost.ShadowMediaRetriever;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediahost.MediaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The cutter's preview: playback inside the chosen range runs on and stops at the range end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class AudioPlayerRangeTest {

    @Test
    public void rangePlaybackReportsProgressAndStopsAtTheRangeEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaHost.install();
        File tone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tone.mp3");
        tone.getParentFile().mkdirs();
        // ffmpeg must be on the PATH; a non-zero exit fails the test before the player is touched.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=4",
                tone.getPath()).inheritIO().start().waitFor());

        List<Integer> progress = new ArrayList<>();
        // A one-element array lets the anonymous listener set the flag.
        boolean[] completed = {false};
        AudioPlayer player = new AudioPlayer(context);
        player.rangeEnabled = true;
        player.rangeStart = 1000;
        player.rangeEnd = 2500;
        player.listener = new AudioPlayer.PlayerListener() {
            @Override public void onPrepared(MediaPlayer mp) { }
            @Override public void onCompletion(MediaPlayer mp) { completed[0] = true; }
            @Override public void onLoadFailed() { }
            @Override public void onProgress(int position) { progress.add(position); }
        };
        player.load(tone.getPath());
        // Preparation is delivered through the main looper, so it is drained before prepared is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.prepared);

        player.seekTo(1000);
        player.play();
        // 700 ms on from 1000 puts playback near 1700, inside the range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // half way through the range it still plays and reports positions inside the range
        assertTrue(player.isPlayingNow());
        assertFalse(completed[0]);
        assertFalse(progress.isEmpty());
        for (int p : progress) {
            assertTrue("progress " + p, p >= 1000 && p < 2500);
        }

        // Another 1200 ms would carry plain playback to about 2900, past 2500, so the range end
        // must have been reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // past the range end: paused at the end, and the end reported once as completion
        assertFalse(player.isPlayingNow());
        assertTrue(completed[0]);
        assertEquals(2500, (int) progress.get(progress.size() - 1));
        // 60 ms of slack allows for where the pause actually lands.
        assertEquals(2500, player.mediaPlayer.getCurrentPosition(), 60);
    }
}
