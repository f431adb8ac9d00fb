/*
 * Drives the video-to-audio tool end to end under Robolectric. openTool registers a 4 s tone
 * video, opens the picker with the tool extra and taps the first row to reach the
 * StudioAudioFragment. The helpers then tap option rows, choose from dialogs and popup menus, and
 * save. save returns the ExportModel carried by the intent for ExportActivity, and the second test
 * checks its command arguments, duration and tag fields directly. The first test instead runs the
 * export through ExportActivity and ExportService, then inspects the written file with the host's
 * ffprobe and with the media store. The picker field is shared state, so openTool must run before
 * nextStarted or any use of picker.
 */
package app.cutter.ui;

import static jobs.JobHost.await;
import static jobs.JobHost.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.service.ExportService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import app.binding.VideoTrimBinding;
import app.export.ExportModel;
import jobs.JobHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Video to audio, from the video picker through the option dialogs to the saved file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class VideoToAudioJobTest {
    private Application app;
    /**
     * Set by openTool; nextStarted, the swipe and the pending premium action all read it, so it is
     * null until openTool runs.
     */
    private SelectMediaActivity picker;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
    }

    /** A 4 s video with a sine tone, picked in the video picker; the tool it opened. */
    private StudioAudioFragment openTool() throws Exception {
        // ffmpeg's sine source is 440 Hz unless told otherwise
        video(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Tone/tone.mp4"), 4);
        // The extra tells the picker which tool to open once a video is chosen; the 4 s tone video
        // is the only one registered.
        Intent intent = new Intent(app, SelectMediaActivity.class).putExtra("extra_current_tool", "VIDEO_TO_AUDIO");
        picker = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        // The picker's list rows exist only after its loading indicator goes away, so the row
        // lookup below must wait for this.
        await(() -> SelectMediaActivity.bindingOf(picker).progressLayout.getVisibility() == View.GONE);
        // With text null the first laid-out row is clicked, which is the single tone video.
        rowWith(SelectMediaActivity.bindingOf(picker).rvMedia, 0, null).performClick();
        // Running the queued main-thread work commits the fragment change, so findFragmentById can
        // see the tool.
        shadowOf(Looper.getMainLooper()).idle();
        return (StudioAudioFragment) picker.getSupportFragmentManager().findFragmentById(R.id.main_container_all);
    }

    /** The laid-out row whose TextView textId starts with text (text null: the first row). */
    private static View rowWith(RecyclerView list, int textId, String text) {
        // RecyclerView creates its child rows only during layout, so a fixed 1080x1920 measure and
        // layout is forced first; only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A prefix match lets "128" find a row showing "128kb/s"; textId must name a TextView
            // in each row, or the cast fails.
            if (text == null || ((TextView) row.findViewById(textId)).getText().toString().startsWith(text)) return row;
        }
        // Failing with an AssertionError makes a missing row show up as a test failure that names
        // the text sought.
        throw new AssertionError("no row " + text);
    }

    /** Taps an option row and returns the dialog it opened. */
    private static Dialog open(View row) {
        // After the click, idling the main looper lets the dialog show; if the click opened none,
        // getLatestDialog still returns whatever dialog was shown last.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickFormat(VideoTrimBinding b, String format) {
        // Opens the format dialog and clicks the format label inside the matching row.
        RecyclerView list = open(b.layoutSelectFormat).findViewById(R.id.rvResolutions);
        rowWith(list, R.id.tvFormat, format).findViewById(R.id.tvFormat).performClick();
    }

    private static void popupChoice(Dialog dialog, int anchor, int item) {
        // Clicking the anchor icon opens a popup menu; the item is then run on the most recent
        // popup, so one choice is made per call.
        dialog.findViewById(anchor).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Raw DOWN/UP touch pairs are sent instead of performClick, so handlers that listen to
            // touches see each press; every tap is one ±100 ms step on these buttons.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    /** The screen the activity starts next, letting the interstitial stand-in run first. */
    private Intent nextStarted() {
        return JobHost.nextStarted(picker);
    }

    /** Drags the crop handles: the crop view reports each handle's release in ms. */
    private static void range(VideoTrimBinding b, int startMs, int endMs) {
        // The listener callbacks are called directly with millisecond positions, skipping any
        // touch handling on the crop view.
        b.cropTimeView.getOnChangeListener().onLeftProgressEnd(startMs);
        b.cropTimeView.getOnChangeListener().onRightProgressEnd(endMs);
    }

    /** Saves and returns the model handed to the export screen. */
    private ExportModel save(VideoTrimBinding b) {
        // Triggers the save menu item; the checks below require that the next screen started is
        // ExportActivity with render type 0.
        b.toolbar1.getMenu().performIdentifierAction(R.id.item_save, 0);
        Intent intent = nextStarted();
        assertEquals(ExportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("extra_render_type", -1));
        return (ExportModel) intent.getSerializableExtra("extra_render_model");
    }

    /** "codec,rate,channels,bitrate duration" of the first audio stream, from ffprobe. */
    private static String probe(File file) throws Exception {
        // Needs ffprobe on the host PATH. With csv=p=0 the stream line is printed without a
        // section prefix, followed by a separate line for the format duration.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name,sample_rate,channels,bit_rate:format=duration", "-of", "csv=p=0", file.getPath()).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // The two lines are joined with a space; if ffprobe prints fewer lines, readLine
            // yields null and the text "null" appears in the result.
            return r.readLine() + " " + r.readLine();
        }
    }

    @Test
    public void savesTheChosenRangeAsTaggedMonoMp3() throws Exception {
        StudioAudioFragment tool = openTool();
        VideoTrimBinding b = tool.getBinding();

        // The options are set through the same dialogs a user would open: format, bitrate, then
        // sample rate and channels, then tags.
        pickFormat(b, "mp3");
        assertEquals("MP3", b.textFormat.getText().toString());
        rowWith(open(b.layoutSelectBitrate).findViewById(R.id.rv_bitrates), R.id.text_bitrate, "128").performClick();
        assertEquals("128kb/s", b.textBitrate.getText().toString());
        Dialog quality = open(b.layoutQuality);
        popupChoice(quality, R.id.iv_more_frequency, R.id.item_44100);
        popupChoice(quality, R.id.iv_more_channel, R.id.item_mono);
        assertEquals("Mono", ((TextView) quality.findViewById(R.id.text_channel)).getText().toString());
        // The quality choices take effect only when text_ok confirms the dialog, and the same
        // holds for the tag dialog below.
        quality.findViewById(R.id.text_ok).performClick();
        Dialog tags = open(b.layoutTag);
        ((EditText) tags.findViewById(R.id.edit_title)).setText("Tone");
        ((EditText) tags.findViewById(R.id.edit_artist)).setText("Lab");
        ((EditText) tags.findViewById(R.id.edit_album)).setText("Tests");
        tags.findViewById(R.id.text_ok).performClick();

        // the range 1-3 s with the ±100 ms buttons
        tap(b.textPlusLeft, 10);
        // Worked example: with endTime 4000 the count is (4000 - 3000) / 100 = 10 taps down to
        // 3000; integer division drops any leftover below 100 ms, hence the 50 ms tolerance below.
        tap(b.textMinusRight, (tool.endTime - 3000) / 100);
        assertEquals(1000, tool.startTime);
        assertEquals(3000, tool.endTime, 50);

        ExportModel model = save(b);
        // The export screen is built from the saved model, and the service it started is then
        // created and driven by hand, so the job actually runs and writes the file.
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class,
                new Intent(app, ExportActivity.class).putExtra("extra_render_type", 0)
                        .putExtra("extra_render_model", model)).setup().get();
        Robolectric.buildService(ExportService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(export::isExportComplete);

        File out = new File(model.exportPath);
        // The output must land in Music/VideoToMp3 under the name Audio_ followed by a four-digit
        // group and five two-digit groups, the same pattern ExportNamingRulesTest checks for
        // generated names.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "VideoToMp3"),
                out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("Audio_\\d{4}(_\\d{2}){5}\\.mp3") && out.exists());
        String[] probed = probe(out).split(" ");
        // Expects mp3 at 44100 Hz, one channel and 128000 bit/s, as chosen in the dialogs.
        assertEquals("mp3,44100,1,128000", probed[0]);
        // The 1–3 s range gives 2.0 s; 0.15 s of slack covers encoder padding.
        assertEquals(2.0, Double.parseDouble(probed[1]), 0.15);
        // The tags entered in the dialog must reach the media store row found by the file's
        // display name.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.ARTIST, MediaStore.MediaColumns.ALBUM},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[] {out.getName()}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Tone Lab Tests", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
    }

    @Test
    public void optionsShapeTheCommandAndPremiumChoicesWaitForThePaywall() throws Exception {
        StudioAudioFragment tool = openTool();
        VideoTrimBinding b = tool.getBinding();
        // the left handle dragged to the middle of the track, in the tool's padded panel, starts at half the length
        JobHost.swipe(picker, b.cropTimeView, JobHost.cropTrackX(b.cropTimeView, 0), JobHost.cropTrackX(b.cropTimeView, 50));
        assertEquals(tool.endTime / 2f, tool.startTime, 20);
        // The handles are then set exactly to 1–3 s through the callbacks, so the saved commands
        // below have a known range.
        range(b, 1000, 3000);

        // an mp4 starts in AAC fast convert: audio edits are refused, the command copies, tags stay off
        assertEquals("AAC(" + app.getString(R.string.text_fast_convert) + ")", b.textFormat.getText().toString());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // In fast-convert mode each of these rows must only toast and open no dialog; the toast is
        // reset before each click so the check sees that row's toast.
        for (View row : new View[] {b.layoutQuality, b.layoutVolume, b.layoutFade, b.layoutSelectBitrate}) {
            ShadowToast.reset();
            row.performClick();
            assertEquals(app.getString(R.string.msg_not_support_change_info), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The title is set but must not reach the model: outputName stays empty in fast convert.
        tool.title = "Kept off";
        ExportModel fast = save(b);
        // The fast command seeks with -ss before -i, limits the length with -t and adds no audio
        // filter or codec options.
        assertEquals(Arrays.asList("-ss", "00:00:01.0", "-accurate_seek", "-t", "00:00:02.0", "-i", tool.videoPath,
                "-preset", "ultrafast", fast.exportTempPath), Arrays.asList(fast.commandArgs));
        assertTrue(fast.exportPath.endsWith(".aac"));
        assertEquals("", fast.outputName);

        // a range under 1 s is refused with a toast
        range(b, 1000, 1500);
        b.toolbar1.getMenu().performIdentifierAction(R.id.item_save, 0);
        assertEquals(app.getString(R.string.msg_video_duration_equal_0), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        range(b, 1000, 3000);

        // a premium format for a free user: the paywall, action 4, the format unchanged
        pickFormat(b, "flac");
        assertEquals(ProdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(4, picker.getPendingPremiumAction());
        assertEquals("aac", tool.audioFormat.format);
        assertTrue(tool.audioFormat.videoEnabled);
        // mp3 needs no purchase and applies at once.
        pickFormat(b, "mp3");
        assertEquals("mp3", tool.audioFormat.format);

        // the fade is premium too: action 5, nothing applied until the purchase
        Dialog fade = open(b.layoutFade);
        ((SeekBar) fade.findViewById(R.id.seek_fade_in)).setProgress(4);
        ((SeekBar) fade.findViewById(R.id.seek_fade_out)).setProgress(2);
        fade.findViewById(R.id.text_ok).performClick();
        assertEquals(ProdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(5, picker.getPendingPremiumAction());
        // Fade in and fade out both stay 0 until the purchase.
        assertEquals(0f, tool.fadeStartValue + tool.fadeEndValue, 0f);
        // the purchase's broadcast applies the waiting choice
        JobHost.buyPro();
        // The pending fade is applied after buyPro: progress 4 gives 2.0 s and progress 2 gives
        // 1.0 s, and the mp3 format is kept.
        assertEquals("2.0 1.0 mp3", tool.fadeStartValue + " " + tool.fadeEndValue + " " + tool.audioFormat.format);

        Dialog volume = open(b.layoutVolume);
        ((SeekBar) volume.findViewById(R.id.seek_volume)).setProgress(150);
        volume.findViewById(R.id.text_ok).performClick();
        rowWith(open(b.layoutSelectBitrate).findViewById(R.id.rv_bitrates), R.id.text_bitrate, "64").performClick();
        Dialog quality = open(b.layoutQuality);
        popupChoice(quality, R.id.iv_more_frequency, R.id.item_22050);
        quality.findViewById(R.id.text_ok).performClick();
        tool.title = "T"; // the tag dialog's callback sets these (the job test goes through it)
        tool.artist = "A";
        tool.album = "B";

        // the fade-out ends with the 2 s range, not with the 4 s source
        ExportModel full = save(b);
        // The fade-out starts at 2.0 - 1.0 = 1.0 s into the 2 s clip. Channels stay at 2 because
        // this test never picks mono, and the bitrate and sample rate chosen above appear as -b:a
        // 64k and -ar 22050.
        assertEquals(Arrays.asList("-ss", "00:00:01.0", "-accurate_seek", "-t", "00:00:02.0", "-i", tool.videoPath,
                "-filter:a", "volume=1.5,afade=type=in:start_time=0:duration=2.0,afade=type=out:start_time=1.0:duration=1.0",
                "-b:a", "64k", "-ar", "22050", "-ac", "2", full.exportTempPath), Arrays.asList(full.commandArgs));
        assertEquals(0, full.exportType);
        // 3000 - 1000 = 2000 ms, the trimmed length rather than the 4 s source.
        assertEquals(2000, full.totalDuration);
        // Title, artist and album travel in outputName, subtitle and note respectively.
        assertEquals("T A B", full.outputName + " " + full.subtitle + " " + full.note);
    }
}
