/*
 * Exercises the mp3-cutter flow. Home's cutter tile opens the audio picker, and a tapped row opens
 * AudioCutterFragment with its waveform. The +/- buttons narrow the range to 1–3 s, and Save hands
 * an ExportModel to ExportActivity so that ExportService writes an mp3, which is checked with
 * ffprobe. Further checks cover a MediaStore row with no path left out of the picker, a sub-second
 * song picked in the file manager being refused, and merge mode's third-pick overlay. The static
 * helpers pickerFromHome, tapRow, rows and rampTone are package-visible, and MergeJobTest imports
 * two of them.
 */
package app.cutter.ui;

import static jobs.JobHost.await;
import static jobs.JobHost.ffmpeg;
import static jobs.JobHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioCheckAdapter;
import app.binding.CutterBinding;
import app.export.ExportModel;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.service.ExportService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.HomeActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import java.io.File;
import java.time.Duration;

import jobs.JobHost;

import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home's mp3-cutter tile -> audio picker -> cutter with its waveform -> export -> a 2 s mp3. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class Mp3CutterJobTest {
    /**
     * Set anew by setUp for each test; used for strings and started services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
        JobHost.grantMedia(app);
        JobHost.freeSpace(app);
    }

    /** A 440 Hz tone of the given length whose loudness rises from silence, so its waveform varies. */
    static File rampTone(String name, double seconds, String codec) throws Exception {
        return ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Songs/" + name),
                "-f", "lavfi", "-i", "aevalsrc=0.9*sin(2*PI*440*t)*t/" + seconds + ":s=44100:d=" + seconds, "-c:a", codec);
    }

    /** Taps Home's tile and opens the audio picker it starts, with its list loaded. */
    static SelectAudioActivity pickerFromHome(int tile, String tool) throws InterruptedException {
        // The looper is idled before the tap so that Home finishes the work it posts at startup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        Intent intent = nextStarted(home);
        // The started intent must carry the expected tool name, such as MP3_CUTTER or MERGE_AUDIO,
        // before the picker is built from it.
        assertEquals(tool, intent.getStringExtra("extra_current_tool"));
        SelectAudioActivity picker = Robolectric.buildActivity(SelectAudioActivity.class, intent).setup().get();
        // The progress bar going to GONE is the sign that the picker's list has loaded.
        await(() -> SelectAudioActivity.bindingOf(picker).progressBar.getVisibility() == View.GONE);
        return picker;
    }

    static AudioCheckAdapter rows(SelectAudioActivity picker) {
        return (AudioCheckAdapter) SelectAudioActivity.bindingOf(picker).rvAudio.getAdapter();
    }

    /** Taps the picker's row of the file. */
    static void tapRow(SelectAudioActivity picker, File file) {
        // Measures and lays out the list so that the row holders exist; a row lying beyond the
        // 1920 px height would have none. Rows are matched by filePath, and the looper is idled so
        // the click's posted work runs. A file that is not listed fails the test.
        RecyclerView list = SelectAudioActivity.bindingOf(picker).rvAudio;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AudioCheckAdapter adapter = rows(picker);
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).filePath.equals(file.getPath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("not listed: " + file);
    }

    /** The cutter the picker opened, once its waveform has loaded. */
    private static AudioCutterFragment cutter(SelectAudioActivity picker) throws InterruptedException {
        // The cutter counts as ready only once it is resumed, has a binding, and shows its
        // waveform view; the waveform's data arrives after the screen opens.
        AudioCutterFragment[] found = {null};
        await(() -> {
            for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
                if (f instanceof AudioCutterFragment && f.isResumed()) found[0] = (AudioCutterFragment) f;
            }
            return found[0] != null && found[0].getBinding() != null
                    && found[0].getBinding().wave.getVisibility() == View.VISIBLE;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /**
     * Each tap is sent as a down then an up touch event at the view's origin, repeated the given
     * number of times.
     */
    private static void press(View button, int times) {
        for (int i = 0; i < times; i++) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    private static void save(CutterBinding binding) {
        // Save is debounced on the clock: let it pass the debounce before the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
    }

    /** Runs the export screen and ExportService on the cut; returns "codec,duration" of the output file. */
    private String export(SelectAudioActivity picker) throws Exception {
        // Reads the ExportModel from the intent before running the export, because its exportPath
        // is needed to locate the output.
        Intent intent = nextStarted(picker);
        assertNotNull(intent);
        ExportModel model = (ExportModel) intent.getSerializableExtra("extra_render_model");
        ExportActivity screen = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        // The export screen starts ExportService, and the test builds that service from the
        // started intent and delivers its start command.
        Robolectric.buildService(ExportService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(screen::isExportComplete);
        assertTrue(screen.isExportComplete());
        File out = new File(model.exportPath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoToMp3"),
                out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("Audio_[0-9_]+\\.mp3"));
        // Returns, for example, "mp3,2.000000": the codec, then the format's duration in seconds.
        return JobHost.probeAudio(out, "stream=codec_name:format=duration");
    }

    /** A device's MediaStore answering the picker's query with a row that has no file path, then a song's row. */
    public static class RowWithNoPathProvider extends ContentProvider {
        static File song;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data", "mime_type", "duration", "title", "album_id", "date_added"});
            // _data is null here, which is the row the picker must skip. The other columns are
            // filled so that only the missing path can decide.
            c.addRow(new Object[] {null, "audio/mpeg", 5000, "no path", 1, 1_700_000_000});
            c.addRow(new Object[] {song.getPath(), "audio/mpeg", 5000, "ramp", 1, 1_700_000_000});
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Test
    public void thePickerLeavesOutAMediaRowWithNoPath() throws Exception {
        RowWithNoPathProvider.song = rampTone("ramp.mp3", 5, "libmp3lame");
        // Installs the provider for this test, taking the place of the MediaStore answer the
        // picker would otherwise get.
        Robolectric.setupContentProvider(RowWithNoPathProvider.class, "media");
        SelectAudioActivity picker = pickerFromHome(R.id.layout_mp3_cutter, "MP3_CUTTER");
        // Of the two rows, only the one with a path reaches the adapter.
        assertEquals(1, rows(picker).items.size());
        assertEquals(RowWithNoPathProvider.song.getPath(), rows(picker).items.get(0).filePath);
    }

    @Test
    public void cutterTileCutsOneToThreeSecondsOfAPickedSongIntoAnMp3() throws Exception {
        File mp3 = rampTone("ramp.mp3", 5, "libmp3lame");
        File m4a = rampTone("ramp.m4a", 5, "aac");
        SelectAudioActivity picker = pickerFromHome(R.id.layout_mp3_cutter, "MP3_CUTTER");
        // Both five-second songs, the mp3 and the m4a, are listed.
        assertEquals(2, rows(picker).items.size());

        tapRow(picker, mp3);
        AudioCutterFragment fragment = cutter(picker);
        CutterBinding binding = fragment.getBinding();
        // the waveform is drawn from the file's amplitudes (AudioCutterFragmentTest checks their values)
        int[] samples = ReflectionHelpers.getField(binding.wave, "samples");
        assertTrue(samples.length > 0);
        assertTrue(java.util.Arrays.stream(samples).min().getAsInt() < java.util.Arrays.stream(samples).max().getAsInt());

        // On the 5 s song, 10 presses move the start from 00:00 to 00:01 and 20 presses move the
        // end from 00:05 to 00:03, so each press moves a handle by 0.1 s.
        press(binding.textPlusLeft, 10);
        press(binding.textMinusRight, 20);
        assertEquals("00:01", binding.textLeftTime.getText().toString());
        assertEquals("00:03", binding.textRightTime.getText().toString());
        save(binding);
        String probed = export(picker);
        assertTrue(probed, probed.startsWith("mp3,"));
        // The cut is 3 − 1 = 2 s, within 0.1 s.
        assertEquals(2.0, Double.parseDouble(probed.split(",")[1]), 0.1);

        // back to the list; the m4a song is cut into an mp3 too
        picker.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(picker, m4a);
        binding = cutter(picker).getBinding();
        press(binding.textPlusLeft, 10);
        press(binding.textMinusRight, 20);
        save(binding);
        probed = export(picker);
        assertTrue(probed, probed.startsWith("mp3,"));
        assertEquals(2.0, Double.parseDouble(probed.split(",")[1]), 0.1);

        // a song picked in the file manager shorter than a second: Save refuses the range
        picker.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 0.8 s song, shorter than a second.
        File shortSong = rampTone("short.mp3", 0.8, "libmp3lame");
        // The folder icon starts a chooser for a result. Answering it with RESULT_OK and the
        // song's file uri opens the cutter on that song.
        SelectAudioActivity.bindingOf(picker).ivFolder.performClick();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(picker).getNextStartedActivity().getAction());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shortSong)));
        binding = cutter(picker).getBinding();
        save(binding);
        // Save shows the zero-duration toast and starts no export.
        assertEquals(app.getString(R.string.msg_video_duration_equal_0), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(picker));

        // merge mode: a free user's third pick brings up the upgrade overlay instead
        SelectAudioActivity merge = pickerFromHome(R.id.layout_merge_audio, "MERGE_AUDIO");
        tapRow(merge, mp3);
        tapRow(merge, m4a);
        assertNull(merge.findViewById(R.id.dialogContent));
        tapRow(merge, mp3);
        assertNotNull(merge.findViewById(R.id.dialogContent));
        assertEquals("Apply(2)", SelectAudioActivity.bindingOf(merge).textStart.getText().toString());
    }
}
