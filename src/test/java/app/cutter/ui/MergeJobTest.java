/*
 * Drives the audio-merge flow end to end under Robolectric. Generated sine tones are written to
 * the Music folder and picked in the picker that Home's merge tile opens. They are reordered and
 * pruned on the merge screen, then saved so that ExportActivity and MergeService write one mp3.
 * The checks read back the list order, the ExportTask handed over in the intent, the output's
 * codec, rate, channels and length through JobHost's probe, and each segment's pitch from ffmpeg's
 * astats filter. A second test checks that the merge screen's total survives a view rebuild, and
 * that a seek after both clips have played loads the first clip.
 */
package app.cutter.ui;

import static app.cutter.ui.Mp3CutterJobTest.pickerFromHome;
import static app.cutter.ui.Mp3CutterJobTest.tapRow;
import static jobs.JobHost.await;
import static jobs.JobHost.ffmpeg;
import static jobs.JobHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportModel;
import app.export.ExportTask;
import app.ui.AudioPlayer;
import app.videoexport.VideoDatabaseHelper;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.service.MergeService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jobs.JobHost;

import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Home's merge tile -> pick three clips -> reorder, remove one, reorder -> Save -> MergeService -> one mp3. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class MergeJobTest {
    /**
     * Set anew by setUp for each test; the tests use it for string lookups, for the services it
     * starts and for the export database.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // JobHost.start returns the Application that the grant and free-space calls below, and
        // every later check, work on.
        app = JobHost.start();
        JobHost.grantMedia(app);
        JobHost.freeSpace(app);
    }

    /**
     * Writes a sine tone through ffmpeg's lavfi source into Music/Clips/name and returns the file.
     * For example, tone("two.mp3", 2, 44100, 440) builds the source
     * "sine=frequency=440:sample_rate=44100:duration=2". The clips get different rates and pitches
     * so that the merged output shows which clip ended up where.
     */
    private static File tone(String name, int seconds, int rate, int hz) throws Exception {
        return ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Clips/" + name),
                "-f", "lavfi", "-i", "sine=frequency=" + hz + ":sample_rate=" + rate + ":duration=" + seconds);
    }

    /** ffmpeg's output lines for the file (or a slice of it) run through the filter. */
    private static List<String> ffmpegLog(File file, String from, String length, String filter) throws Exception {
        // -ss and -t before -i decode only the slice, and "-f null -" discards the decoded audio.
        // redirectErrorStream folds stderr into the stream read below, because ffmpeg prints its
        // log and filter statistics there.
        Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-ss", from, "-t", length, "-i", file.getPath(),
                "-af", filter, "-f", "null", "-").redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // The whole output is read to its end before waitFor, so the child process cannot
            // stall on a full pipe while this thread waits for it.
            for (String line; (line = r.readLine()) != null; ) lines.add(line);
        }
        p.waitFor();
        return lines;
    }

    /** The tone's pitch in the slice, from the zero crossings of its first channel. */
    private static double pitch(File file, double from, double length) throws Exception {
        // astats counts zero crossings, and a sine crosses zero twice per cycle, so Hz = crossings
        // / length / 2. For example, 880 Hz over 2.6 s gives about 4576 crossings, and 4576 / 2.6
        // / 2 = 880. The first "Zero crossings:" line is taken.
        for (String line : ffmpegLog(file, String.valueOf(from), String.valueOf(length), "astats")) {
            if (line.contains("Zero crossings:")) {
                // The greedy ".*: " strips everything up to the last ": ", which leaves only the
                // number.
                return Double.parseDouble(line.replaceAll(".*: ", "")) / length / 2;
            }
        }
        // Reached when ffmpeg printed no statistics, for example when it could not read the file.
        throw new AssertionError("no astats for " + file);
    }

    /**
     * Returns one comma-separated line in the order codec, sample rate, channels, duration, which
     * the merge test splits by index.
     */
    private static String probe(File file) throws Exception {
        return JobHost.probeAudio(file, "stream=codec_name,sample_rate,channels:format=duration");
    }

    @Test
    public void mergeTileJoinsTheKeptClipsInTheirNewOrder() throws Exception {
        // Created in the order two, three, one, with lengths 2, 3 and 1 s, so each clip's position
        // can be followed by its length and its pitch.
        File two = tone("two.mp3", 2, 44100, 440);
        File three = tone("three.mp3", 3, 22050, 880);
        File one = tone("one.mp3", 1, 48000, 660);
        // Taps the merge tile and checks that the picker was started with the MERGE_AUDIO tool.
        SelectAudioActivity picker = pickerFromHome(R.id.layout_merge_audio, "MERGE_AUDIO");
        TextView start = SelectAudioActivity.bindingOf(picker).textStart;

        // one pick is not enough to merge
        tapRow(picker, two);
        // Apply with only one clip selected gives the need-at-least-two toast and opens nothing.
        start.performClick();
        assertEquals(app.getString(R.string.msg_need_atleast_2_audio), ShadowToast.getTextOfLatestToast());

        // a free user's third pick: the overlay, whose rewarded ad unlocks the pick
        tapRow(picker, three);
        tapRow(picker, one);
        // The third pick shows the overlay. Its watch-ad button unlocks the pick, and the Apply
        // label counts the picks, so "Apply(3)" means the third one was taken.
        picker.findViewById(R.id.textWatchAd).performClick();
        await(() -> "Apply(3)".equals(start.getText().toString()));
        assertEquals("Apply(3)", start.getText().toString());

        start.performClick();
        // Waits until the picker has put a resumed ConvertFragment on screen.
        ConvertFragment merge = mergeScreenOf(picker);
        assertNotNull(merge);
        RecyclerView rows = merge.getBinding().rvAudios;
        // RecyclerView creates view holders only once it is measured and laid out. At 1080×1920
        // all three rows fit, so the holder for position 2 exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View third = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("one.mp3", ((TextView) third.findViewById(R.id.text_name)).getText().toString());
        // The duration text starts with the length, 00:01 for the one-second clip, followed by " |
        // ".
        assertTrue(((TextView) third.findViewById(R.id.text_duration)).getText().toString().startsWith("00:01 | "));

        // drag the 1 s clip from the bottom to the top, through the list's touch helper: the rows between move down
        ItemTouchHelper helper = null;
        // ItemTouchHelper adds itself to the list as an item decoration when it is attached, so it
        // is found by scanning the decorations.
        for (int i = 0; i < rows.getItemDecorationCount(); i++) {
            if (rows.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rows.getItemDecorationAt(i);
        }
        // The helper's private mCallback is read by reflection so that onMove and clearView can be
        // called directly instead of simulating a drag gesture.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(helper, "mCallback");
        // Moving position 2 to 0 turns [two, three, one] into [one, two, three], and the list rows
        // in between move down by one.
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(2), rows.findViewHolderForAdapterPosition(0));
        // clearView ends the drag, as the helper does when the finger lifts.
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(0));
        assertEquals(one.getPath(), merge.getAudioList().get(0).filePath);
        assertEquals(three.getPath(), merge.getAudioList().get(2).filePath);

        // remove it: its delete icon asks, OK removes it
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is [two, three] after the removal.
        assertEquals(2, merge.getAudioList().size());

        // drag the 2 s clip below the 3 s one
        RecyclerView.ViewHolder moving = rows.findViewHolderForAdapterPosition(0);
        drag.onMove(rows, moving, rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, moving);
        assertEquals(three.getPath(), merge.getAudioList().get(0).filePath);
        assertEquals(two.getPath(), merge.getAudioList().get(1).filePath);

        // Save is debounced on the clock, so one simulated second passes before the menu tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        merge.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        Intent exportIntent = nextStarted(picker);
        assertNotNull(exportIntent);
        // Render type 1 marks a merge; the single exports in StudioJobTest send 0.
        assertEquals(1, exportIntent.getIntExtra("extra_render_type", -1));
        ExportTask task = (ExportTask) exportIntent.getSerializableExtra("extra_render_split_reverse");
        // 3 s + 2 s = 5000 ms, within 150 ms; the removed 1 s clip is not counted.
        assertEquals(5000, task.totalDuration, 150);
        ExportActivity screen = Robolectric.buildActivity(ExportActivity.class, exportIntent).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MergeService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the service is built and its
        // start command is delivered by hand.
        Robolectric.buildService(MergeService.class, service).create().startCommand(0, 1);
        await(screen::isExportComplete);
        assertTrue(screen.isExportComplete());

        File out = new File(task.exportPath);
        // The merged file goes to Music/VideoToMp3 and is named Audio_ followed by digits and
        // underscores, with the .mp3 extension.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoToMp3"),
                out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("Audio_[0-9_]+\\.mp3"));
        String[] probed = probe(out).split(",");
        assertEquals("mp3", probed[0]);
        // The output is 44100 Hz and two channels, even though its first clip was written at 22050
        // Hz.
        assertEquals("44100", probed[1]);
        assertEquals("2", probed[2]);
        assertEquals(5.0, Double.parseDouble(probed[3]), 0.15);
        // the first 3 s are the 880 Hz clip, the last 2 s the 440 Hz one
        assertEquals(880, pitch(out, 0.2, 2.6), 20);
        assertEquals(440, pitch(out, 3.2, 1.6), 20);
        // The per-clip intermediate files listed in the task are removed once the merge finishes.
        for (ExportModel part : task.items) assertFalse(new File(part.exportPath).exists());
        // Exactly one row in table_video must point at the output path.
        try (Cursor c = VideoDatabaseHelper.Companion.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT * FROM table_video WHERE video_path=?", new String[] {out.getPath()})) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aNewViewKeepsTheTotalAndASeekAfterTheLastClipPlaysTheFirstOne() throws Exception {
        // Both clips use 44100 Hz this time, in the order a (2 s) then b (3 s), for a 5000 ms
        // total.
        File two = tone("a.mp3", 2, 44100, 440);
        File three = tone("b.mp3", 3, 44100, 880);
        SelectAudioActivity picker = pickerFromHome(R.id.layout_merge_audio, "MERGE_AUDIO");
        tapRow(picker, two);
        tapRow(picker, three);
        SelectAudioActivity.bindingOf(picker).textStart.performClick();
        ConvertFragment merge = mergeScreenOf(picker);
        long total = merge.getTotalDurationMs();
        assertEquals(5000, total, 150);

        // the screen's view made anew (detached and attached again) shows the same total
        FragmentManager fm = picker.getSupportFragmentManager();
        // Detaching destroys the fragment's view but keeps the fragment. Attaching builds the view
        // again, so the total must come from state that outlives the view.
        fm.beginTransaction().detach(merge).commitNow();
        fm.beginTransaction().attach(merge).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, merge.getTotalDurationMs());
        // The time label reads current/total, and the total is 00:05.
        assertTrue(merge.getBinding().textCurrentTime.getText().toString().endsWith("/00:05"));

        // play both clips to the end, then drag the bar to 20%: inside the first clip
        merge.getBinding().layoutPlay.performClick();
        // 70 steps of 100 ms make 7 s, beyond the 5 s of audio, so playback runs through both
        // clips. Stepping lets the player's timed updates run in between.
        for (int i = 0; i < 70; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        AudioPlayer player = merge.getPlayer();
        assertFalse(player.isPlayingNow());
        View bar = merge.getBinding().seekbar;
        // A 1000 px bar makes x = 200 about 20 %, which is about 1000 ms of 5000. That lies inside
        // the first clip, the 2 s a.mp3.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the seek, the player's data source is the first clip's file, and it is playing.
        assertEquals(DataSource.toDataSource(merge.getAudioList().get(0).filePath),
                shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.isPlayingNow());
        // and the play button then pauses it, without loading it again
        merge.getBinding().layoutPlay.performClick();
        assertFalse(player.isPlayingNow());
        // Pausing keeps a position above 500 ms, near the roughly 1000 ms seek target. If the clip
        // had been loaded again, the position would start from zero.
        assertTrue(player.mediaPlayer.getCurrentPosition() > 500);
    }

    /** The merge screen once the picker has opened and resumed it. */
    private static ConvertFragment mergeScreenOf(SelectAudioActivity picker) throws InterruptedException {
        // A one-element array lets the lambda store what it finds. If several resumed
        // ConvertFragments are listed, the last one wins.
        ConvertFragment[] found = {null};
        await(() -> {
            for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConvertFragment && f.isResumed()) found[0] = (ConvertFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
