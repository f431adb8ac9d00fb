package app.cutter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.binding.CutterBinding;
import app.export.ExportModel;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;
import com.dalravik.videotomp3.ui.activity.ShowAudioFragmentAction;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediahost.MediaHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mp3 cutter's rules: the range limits, the output extension. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class AudioCutterFragmentTest {

    private static void press(View button, int times) {
        for (int i = 0; i < times; i++) {
            // A down then an up at (0,0) with event time 0 counts as one tap on the button.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    /** Opens the cutter on the file as the picker does, once its waveform has loaded. */
    private static AudioCutterFragment open(File source) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectAudioActivity.class)
                .putExtra("extra_current_tool", "MP3_CUTTER");
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class, start).setup().get();
        new ShowAudioFragmentAction(activity, new AudioData(source.getPath(), source.getName(), "", 5000)).invoke(true);
        AudioCutterFragment fragment = null;
        // Polls up to 200 times 20 ms, about 4 s, until the fragment exists with its waveform
        // visible and its total time filled. On timeout it returns whatever was found, possibly
        // null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof AudioCutterFragment) fragment = (AudioCutterFragment) f;
            }
            if (fragment != null && fragment.getBinding() != null
                    && fragment.getBinding().wave.getVisibility() == View.VISIBLE
                    && fragment.getBinding().textTotalTime.length() > 0) {
                break;
            }
            // A real sleep, so that work off the main looper can progress between idles.
            Thread.sleep(20);
        }
        return fragment;
    }

    /** Opens the cutter as the picker does, cuts 1-3 s and returns the model handed to the export screen. */
    private static ExportModel cut(String name, String codec, String... format) throws Exception {
        // The folder name has a dot, so the extension must be taken from the file name alone.
        File source = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "My.Music/" + name);
        source.getParentFile().mkdirs();
        // Five seconds of sine from the host's ffmpeg with the given codec; extra args such as -f
        // choose the container.
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=duration=5", "-c:a", codec));
        args.addAll(Arrays.asList(format));
        args.add(source.getPath());
        // Needs an ffmpeg binary on the test machine's PATH. A non-zero exit fails the test here.
        assertEquals(0, new ProcessBuilder(args).inheritIO().start().waitFor());
        AudioCutterFragment fragment = open(source);
        SelectAudioActivity activity = (SelectAudioActivity) fragment.requireActivity();
        // the whole track is selected at first; 10 steps move the start to 1 s, 20 the end to 3 s
        assertEquals("00:05", fragment.getBinding().textTotalTime.getText().toString());
        // Each press moves a handle by 100 ms: 10 take the start from 0 to 1 s, and 20 take the
        // end from 5 s to 3 s, leaving 2 s.
        press(fragment.getBinding().textPlusLeft, 10);
        press(fragment.getBinding().textMinusRight, 20);
        assertEquals("00:02", fragment.getBinding().textTotalTime.getText().toString());

        // Save is debounced on SystemClock.elapsedRealtime(), which Robolectric starts near 0
        // (on a device it counts from boot): let the clock pass the debounce before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The export screen's intent is the next activity the picker started.
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, export.getIntExtra("extra_render_type", -1));
        ExportModel model = (ExportModel) export.getSerializableExtra("extra_render_model");
        assertEquals(2, model.exportType);
        // Seeks to 1 s and takes 2 s, matching the range set above.
        assertArrayEquals(new String[] {"-ss", "00:00:01.0", "-accurate_seek", "-t", "00:00:02.0", "-i",
                source.getPath(), model.exportTempPath}, model.commandArgs);
        return model;
    }

    @Test
    public void m4aCutsToMp3AndOtherFilesKeepTheirOwnExtension() throws Exception {
        MediaHost.install();
        ExportModel fromM4a = cut("song.m4a", "aac");
        // The output name is Audio_ followed by digits and underscores, in the VideoToMp3 music
        // folder.
        assertTrue(fromM4a.exportPath, fromM4a.exportPath.matches(".*/Music/VideoToMp3/Audio_[0-9_]+\\.mp3"));
        assertTrue(fromM4a.exportTempPath.endsWith(".mp3"));

        // the dot in the folder name is not taken for the extension
        ExportModel fromWav = cut("song.wav", "pcm_s16le");
        assertTrue(fromWav.exportPath, fromWav.exportPath.matches(".*/Music/VideoToMp3/Audio_[0-9_]+\\.wav"));
        assertTrue(fromWav.exportTempPath.endsWith(".wav"));

        // nor for a file whose name has no extension: that one cuts to mp3
        ExportModel fromBare = cut("song", "libmp3lame", "-f", "mp3");
        assertTrue(fromBare.exportPath, fromBare.exportPath.matches(".*/Music/VideoToMp3/Audio_[0-9_]+\\.mp3"));
        assertTrue(fromBare.exportTempPath.endsWith(".mp3"));
    }

    /**
     * Compares all three texts as one string, so a failure shows them together.
     */
    private static void assertRange(CutterBinding b, String start, String end, String length) {
        assertEquals(start + " " + end + " " + length, b.textLeftTime.getText() + " " + b.textRightTime.getText()
                + " " + b.textTotalTime.getText());
    }

    @Test
    public void theRangeStaysInsideTheSongAtLeastOneSecondLong() throws Exception {
        MediaHost.install();
        AudioCutterFragment fragment = open(Mp3CutterJobTest.rampTone("ramp.mp3", 5, "libmp3lame"));
        CutterBinding b = fragment.getBinding();
        // the +-100 ms buttons keep the start at 0 or later, the end at the song's end or earlier
        press(b.textMinusLeft, 3);
        press(b.textPlusRight, 3);
        assertRange(b, "00:00", "00:05", "00:05");
        // and the two at least a second apart
        press(b.textPlusLeft, 60);
        assertRange(b, "00:04", "00:05", "00:01");
        // The end cannot move below start plus one second.
        press(b.textMinusRight, 5);
        assertRange(b, "00:04", "00:05", "00:01");

        // a held button steps at once, again after 500 ms, then every 20 ms: 1 + 9 steps by 660 ms
        b.textMinusLeft.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(660));
        b.textMinusLeft.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A further second after the up adds no step, showing the repeat stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertRange(b, "00:03", "00:05", "00:02");

        // dragging the end handle onto the start stops it a second after the start
        b.wave.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        b.wave.layout(0, 0, 1000, 200);
        // Down at x 1000 grabs the end handle. Moving to x 100 would put it well before the start
        // at 3 s.
        b.wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 100, 0));
        b.wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        b.wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertRange(b, "00:03", "00:04", "00:01");
    }
}
