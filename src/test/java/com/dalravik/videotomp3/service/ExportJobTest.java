package com.dalravik.videotomp3.service;

import static jobs.JobHost.await;
import static jobs.JobHost.ffmpeg;
import static jobs.JobHost.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.binding.ActivityExportBinding;
import app.export.ExportModel;
import app.export.ExportTask;
import app.media.MediaStoreHelper;
import app.videoexport.VideoDatabaseHelper;
import jobs.JobHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The export jobs through ExportActivity and the services, with the machine's ffmpeg behind the
 * mobile-ffmpeg stand-in and the media host behind MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class ExportJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
    }

    /** "duration codec_name" of the first audio stream, from ffprobe. */
    private static String probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "format=duration:stream=codec_name", "-of", "csv=p=0", file.getPath()).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) out.append(line.trim()).append(' ');
        }
        p.waitFor();
        return out.toString().trim();
    }

    /** The service the export screen started, created and given its start intent. */
    private <S extends android.app.Service> S startedService(Class<S> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private ExportModel videoToAudioModel(File input, String[] extra) {
        String finalPath = MediaStoreHelper.INSTANCE.getMusicDirPath() + "/Audio_test.mp3";
        String temp = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "77");
        ArrayList<String> args = new ArrayList<>();
        for (String a : extra) args.add(a);
        for (String a : new String[] {"-ss", "00:00:00.0", "-accurate_seek", "-t", "00:00:03.0", "-i", input.getPath(),
                "-b:a", "128k", "-ar", "44100", "-ac", "2", temp}) args.add(a);
        return new ExportModel(input.getPath(), finalPath, 3000, args.toArray(new String[0]), 0, temp);
    }

    private ActivityController<ExportActivity> exportScreen(Intent intent) {
        intent.setClass(app, ExportActivity.class);
        return Robolectric.buildActivity(ExportActivity.class, intent).setup();
    }

    private int tableVideoRows() {
        SQLiteDatabase db = VideoDatabaseHelper.Companion.getInstance(app).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM table_video", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private int audioRows(String name) {
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.DISPLAY_NAME + "=?", new String[] {name}, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void videoToAudioShowsProgressThenTheSavedResult() throws Exception {
        File input = video(new File(app.getExternalFilesDir(null), "in/clip.mp4"), 3);
        ExportModel model = videoToAudioModel(input, new String[0]);
        int rowsBefore = tableVideoRows();
        ActivityController<ExportActivity> screen = exportScreen(new Intent()
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", model));
        ExportActivity activity = screen.get();
        ActivityExportBinding binding = ExportActivity.bindingOf(activity);
        assertEquals(View.VISIBLE, binding.layoutProgress.getVisibility());

        startedService(ExportService.class);
        await(activity::isExportComplete);

        assertTrue(activity.isExportComplete());
        assertTrue(binding.progressBar.progress > 0);
        assertEquals(View.GONE, binding.layoutProgress.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutResult.getVisibility());
        assertEquals("Audio_test.mp3", binding.textName.getText().toString());
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "VideoToMp3/Audio_test.mp3");
        assertTrue(out.exists());
        String[] probed = probe(out).split("[ ,]+");
        assertEquals("mp3", probed[0]);
        assertEquals(3.0, Double.parseDouble(probed[1]), 0.15);
        assertFalse(new File(model.exportTempPath).exists());
        assertEquals(1, audioRows("Audio_test.mp3"));
        assertEquals(rowsBefore + 1, tableVideoRows());
    }

    @Test
    public void mergeJoinsThePartsIntoOneMp3OfTheirSummedLength() throws Exception {
        File one = ffmpeg(new File(app.getExternalFilesDir(null), "in/one.mp3"), "-f", "lavfi", "-i", "sine=duration=1");
        File two = ffmpeg(new File(app.getExternalFilesDir(null), "in/two.mp3"), "-f", "lavfi", "-i", "sine=duration=2");
        ArrayList<ExportModel> parts = new ArrayList<>();
        File list = new File(app.getExternalFilesDir(null), "tempvideo/audio.txt");
        list.getParentFile().mkdirs();
        StringBuilder lines = new StringBuilder();
        int id = 10;
        for (File in : new File[] {one, two}) {
            String part = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, String.valueOf(++id));
            parts.add(new ExportModel(in.getPath(), part, in == one ? 1000 : 2000, new String[] {"-i", in.getPath(),
                    "-b:a", "320k", "-ar", "44100", "-ac", "2", "-codec:a", "libmp3lame", part}, 3, part));
            lines.append("file '").append(part).append("'\n");
        }
        java.nio.file.Files.write(list.toPath(), lines.toString().getBytes());
        String finalPath = MediaStoreHelper.INSTANCE.getMusicDirPath() + "/Audio_merge.mp3";
        String temp = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "10");
        ExportTask task = new ExportTask(new String[] {"-f", "concat", "-safe", "0", "-i", list.getPath(), "-c", "copy", temp},
                parts, 3, list.getPath(), finalPath, temp, 3000);
        int rowsBefore = tableVideoRows();
        ActivityController<ExportActivity> screen = exportScreen(new Intent()
                .putExtra("extra_render_type", 1).putExtra("extra_render_split_reverse", task));
        ExportActivity activity = screen.get();

        startedService(MergeService.class);
        await(activity::isExportComplete);

        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "VideoToMp3/Audio_merge.mp3");
        assertTrue(out.exists());
        assertEquals(3.0, Double.parseDouble(probe(out).split("[ ,]+")[1]), 0.15);
        for (ExportModel part : parts) assertFalse(new File(part.exportPath).exists());
        assertEquals(1, audioRows("Audio_merge.mp3"));
        assertEquals(rowsBefore + 1, tableVideoRows());
    }

    @Test
    public void stopWhileRunningAndFailedJobsLeaveNoOutputAndNoRow() throws Exception {
        File input = video(new File(app.getExternalFilesDir(null), "in/clip.mp4"), 2);
        // -re reads the input at its own pace, so the job is still running when Stop comes.
        ExportModel model = videoToAudioModel(input, new String[] {"-re"});
        ActivityController<ExportActivity> screen = exportScreen(new Intent()
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", model));
        ExportService service = startedService(ExportService.class);
        Thread.sleep(300);
        screen.get().onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click to its listener through a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("action_stop_render_slideshow", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(model.exportTempPath).exists());
        assertEquals(0, audioRows("Audio_test.mp3"));

        // a bad input: ffmpeg fails, handleExportError leaves nothing and closes the screen
        ExportModel bad = videoToAudioModel(new File(app.getExternalFilesDir(null), "in/missing.mp4"), new String[0]);
        int rowsBefore = tableVideoRows();
        ActivityController<ExportActivity> failed = exportScreen(new Intent()
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", bad));
        startedService(ExportService.class);
        await(() -> failed.get().isFinishing());
        assertTrue(failed.get().isFinishing());
        assertFalse(new File(bad.exportTempPath).exists());
        assertEquals(0, audioRows("Audio_test.mp3"));
        assertEquals(rowsBefore, tableVideoRows());
    }
}
