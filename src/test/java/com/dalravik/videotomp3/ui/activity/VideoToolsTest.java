/*
 * Exercises the video picker and the cutter end to end under Robolectric, with a shadowed media
 * retriever. Clips are made with ffmpeg in public storage, the picker is opened with a tool name
 * extra, and the tests tap grid cells, folder entries and trim controls as a user would. The first
 * test checks folder grouping and which fragment and container each tool opens. The second moves
 * the trim range with buttons, handles and the mode switch, saves, runs the export service and
 * probes the output with ffprobe. The picker helper waits for the loading overlay to go, so tests
 * act only on a filled grid.
 */
package com.dalravik.videotomp3.ui.activity;

import static jobs.JobHost.await;
import static jobs.JobHost.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.service.ExportService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import app.binding.ActivitySelectMediaBinding;
import app.binding.FragmentExtractBinding;
import app.cutter.ui.StudioAudioFragment;
import app.cutter.ui.TrimVideoFragment;
import app.export.ExportModel;
import app.export.VideoAlbum;
import app.model.TrimMode;
import jobs.JobHost;
import mediahost.MediaHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The video picker and the video cutter, driven through their views as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class VideoToolsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MediaHost is installed before each test, before any picker is built.
        MediaHost.install();
    }

    private SelectMediaActivity picker(String tool) throws InterruptedException {
        Intent intent = new Intent(app, SelectMediaActivity.class).putExtra("extra_current_tool", tool);
        SelectMediaActivity activity = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
        ActivitySelectMediaBinding binding = SelectMediaActivity.bindingOf(activity);
        // The progress layout turning GONE marks the end of the media load. await stops after 60 s
        // without failing, leaving any failure to later assertions.
        await(() -> binding.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    /** Taps the grid cell of the video at path. */
    private static void tapVideo(SelectMediaActivity activity, String path) {
        RecyclerView grid = SelectMediaActivity.bindingOf(activity).rvMedia;
        // Exact 1080x1920 specs plus a layout create view holders for the visible cells; a
        // position off screen would have no holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Finds the adapter position by path, so no particular grid order is assumed.
        for (int i = 0; i < activity.mediaAdapter.items.size(); i++) {
            if (activity.mediaAdapter.items.get(i).path.equals(path)) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item has the path.
        throw new AssertionError("not in the grid: " + path);
    }

    private static Fragment toolIn(Activity activity, int container) {
        return ((SelectMediaActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void pickerListsVideosByFolderAndOpensTheChosenTool() throws Exception {
        // Built before any video exists, so the empty text must show.
        SelectMediaActivity empty = picker("VIDEO_TO_AUDIO");
        assertEquals(View.VISIBLE, SelectMediaActivity.bindingOf(empty).emptyText.getVisibility());

        // Two 2 s clips in separate public folders; the expected albums carry their parent folder
        // names.
        File camera = video(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/a.mp4"), 2);
        File clips = video(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "Clips/b.mp4"), 2);

        SelectMediaActivity toAudio = picker("VIDEO_TO_AUDIO");
        StringBuilder albums = new StringBuilder();
        for (VideoAlbum album : toAudio.folderAdapter.items) {
            albums.append(album.albumName).append('=').append(album.videos.size()).append(' ');
        }
        // The All album comes first with both videos, then one album per folder; the number after
        // = is the album's video count.
        assertEquals("All=2 Camera=1 Clips=1", albums.toString().trim());
        assertEquals(2, toAudio.mediaAdapter.items.size());

        // a folder tap shows only that folder's video
        toAudio.folderAdapter.onAlbumClick.invoke(toAudio.folderAdapter.items.get(2));
        // The folder filter applies asynchronously, so the test waits for one item; index 2 is
        // Clips by the order checked above.
        await(() -> toAudio.mediaAdapter.items.size() == 1);
        assertEquals(clips.getPath(), toAudio.mediaAdapter.items.get(0).path);
        assertEquals("Clips", SelectMediaActivity.bindingOf(toAudio).titleText.getText().toString());

        tapVideo(toAudio, clips.getPath());
        Fragment fragment = toolIn(toAudio, R.id.main_container_all);
        assertTrue(fragment instanceof StudioAudioFragment);
        // VIDEO_TO_AUDIO puts the audio fragment in main_container_all and passes the chosen path
        // as an argument.
        assertEquals(clips.getPath(), fragment.getArguments().getString("extra_video_path"));

        SelectMediaActivity cutter = picker("VIDEO_CUTTER");
        tapVideo(cutter, camera.getPath());
        assertTrue(toolIn(cutter, R.id.main_container_all) instanceof TrimVideoFragment);

        // the mp3 cutter tool opens the cutter in the smaller container
        SelectMediaActivity mp3Cutter = picker("MP3_CUTTER");
        tapVideo(mp3Cutter, camera.getPath());
        assertTrue(toolIn(mp3Cutter, R.id.main_container) instanceof TrimVideoFragment);

        // "pick from file manager": the returned uri is resolved to its file
        SelectMediaActivity fromFiles = picker("VIDEO_TO_AUDIO");
        SelectMediaActivity.bindingOf(fromFiles).ivFolder.performClick();
        // The folder icon starts a chooser for a result; the test answers with a file uri of the
        // camera clip.
        Intent chooser = shadowOf(fromFiles).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(fromFiles).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(camera)));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picked = toolIn(fromFiles, R.id.main_container_all);
        assertTrue(picked instanceof StudioAudioFragment);
        assertEquals(camera.getPath(), picked.getArguments().getString("extra_video_path"));
    }

    /**
     * Sends a down then an up event straight to the view for each repetition, rather than calling
     * performClick.
     */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    @Test
    public void cutterSavesTheChosenRangeAsVideoWithSound() throws Exception {
        File clip = video(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "Trip/six.mp4"), 6);
        SelectMediaActivity picker = picker("VIDEO_CUTTER");
        tapVideo(picker, clip.getPath());
        TrimVideoFragment cutter = (TrimVideoFragment) toolIn(picker, R.id.main_container_all);
        FragmentExtractBinding binding = TrimVideoFragment.bindingOf(cutter);
        assertEquals(0, cutter.trimStartMs);
        // The end starts at the clip length, allowed within 50 ms of 6000.
        assertEquals(6000, cutter.trimEndMs, 50);

        // the ±100 ms buttons: start never below 0, end never past the length, range at least 1 s
        tap(binding.textMinusLeft, 3);
        // Three -100 ms taps from 0 stay clamped at 0.
        assertEquals(0, cutter.trimStartMs);
        tap(binding.textPlusRight, 3);
        // Three +100 ms taps on the end stop at durationMs.
        assertEquals(cutter.durationMs, cutter.trimEndMs);
        tap(binding.textPlusLeft, 10);
        // Ten +100 ms taps move the start from 0 to 1000.
        assertEquals(1000, cutter.trimStartMs);
        int end = cutter.trimEndMs;
        // The tap count is derived from the current end: for 6000 that is (6000 - 4000) / 100 = 20
        // taps, ending near 4000.
        tap(binding.textMinusRight, (end - 4000) / 100);
        assertEquals(4000, cutter.trimEndMs, 50);

        // a range under 1 s (a handle dragged close) is refused with a toast
        binding.cropTimeView.getOnChangeListener().onRightProgressEnd(1500f);
        binding.toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        assertEquals(app.getString(R.string.msg_video_duration_equal_0), ShadowToast.getTextOfLatestToast());
        binding.cropTimeView.getOnChangeListener().onRightProgressEnd(4000f);
        // Setting 4000 through the listener gives exactly 4000, with no tolerance.
        assertEquals(4000, cutter.trimEndMs);

        // Cut mode keeps the outside of the range; back to Trim for the save
        binding.btnSplit.performClick();
        assertEquals(TrimMode.CUT, cutter.trimMode);
        // Cut mode cuts out the middle (25-75 %): a seek dragged out to 90 % plays from there, not from the start
        JobHost.swipe(picker, binding.cropTimeView, JobHost.cropTrackX(binding.cropTimeView, 5),
                JobHost.cropTrackX(binding.cropTimeView, 90));
        // For a 6000 ms clip, 90 % is 5400 ms, allowed within 60 ms.
        assertEquals(cutter.durationMs * 0.9, cutter.player.getCurrentPosition(), 60);
        binding.btnTrim.performClick();
        assertEquals(TrimMode.TRIM, cutter.trimMode);
        // the switch resets the range to the whole clip, and the labels follow it
        assertEquals("00:00 00:06 00:06",
                binding.textLeftTime.getText() + " " + binding.textRightTime.getText() + " " + binding.textTotalTime.getText());
        // After the reset, 1000 to 4000 ms is set again, a 3 s range.
        binding.cropTimeView.getOnChangeListener().onLeftProgressEnd(1000f);
        binding.cropTimeView.getOnChangeListener().onRightProgressEnd(4000f);

        binding.toolbarBinding.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent exportIntent = shadowOf(picker).getNextStartedActivity();
        assertNotNull(exportIntent);
        ExportModel model = (ExportModel) exportIntent.getSerializableExtra("extra_render_model");
        assertEquals(1, model.exportType);
        // The name is Video_ followed by digit groups of 4, 2, 2, 2, 2 and 2, then .mp4, in the
        // VideoToMp3 folder under DCIM.
        assertTrue(new File(model.exportPath).getName().matches("Video_\\d{4}(_\\d{2}){5}\\.mp4"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoToMp3"),
                new File(model.exportPath).getParentFile());

        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, exportIntent).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        // Robolectric only records the service start, so the test builds and starts ExportService
        // itself from the recorded intent.
        Robolectric.buildService(ExportService.class, start).create().startCommand(0, 1);
        await(export::isExportComplete);
        File out = new File(model.exportPath);
        assertTrue(out.exists());
        // ffprobe prints the stream codec types, then the format duration; joined with spaces, the
        // last token is the duration.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "csv=p=0", out.getPath()).start();
        StringBuilder probed = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) probed.append(line.trim()).append(' ');
        }
        String text = probed.toString();
        assertTrue(text, text.contains("video") && text.contains("audio"));
        // The 1000 to 4000 ms range should give about 3 s, within 0.2 s.
        assertEquals(3.0, Double.parseDouble(text.trim().replaceAll(".* ", "")), 0.2);
    }
}
