/*
 * Runs the export screen against ExportService and MergeService and checks that stopped, failed
 * and unstorable jobs leave no output file, no MediaStore row and no history row. Each test builds
 * the screen from an intent carrying a render type and a model or task. startedService then picks
 * up the service intent the screen queued and delivers a start command, since Robolectric does not
 * start services itself. videoToAudioModel assembles a three-second ffmpeg extraction into a temp
 * file with a final name in the Music folder. tableVideoRows and audioRows count rows before and
 * after a job.
 */
package com.dalravik.videotomp3.service;

import static jobs.JobHost.await;
import static jobs.JobHost.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.ExportActivity;

import java.io.File;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The export screen's stop and error paths (VideoToAudioJobTest and MergeJobTest run the jobs to their
 * saved results), with the machine's ffmpeg behind the mobile-ffmpeg stand-in and the media host behind MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class ExportJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
    }

    /** The service the export screen started, created and given its start intent. */
    private <S extends android.app.Service> S startedService(Class<S> type) {
        // getNextStartedService consumes the queued intent; the class check catches the screen
        // starting a different service.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Start id 1 is used here; the stop intent below is delivered with id 2.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private ExportModel videoToAudioModel(File input, String[] extra) {
        String finalPath = MediaStoreHelper.INSTANCE.getMusicDirPath() + "/Audio_test.mp3";
        String temp = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "77");
        ArrayList<String> args = new ArrayList<>();
        // Extra options go before -i, so ffmpeg applies them to that input, as -re needs.
        for (String a : extra) args.add(a);
        // The fixed tail takes three seconds from the start, re-encodes at 128k, 44.1 kHz stereo,
        // and writes to the temp path.
        for (String a : new String[] {"-ss", "00:00:00.0", "-accurate_seek", "-t", "00:00:03.0", "-i", input.getPath(),
                "-b:a", "128k", "-ar", "44100", "-ac", "2", temp}) args.add(a);
        // 3000 matches the -t duration, in milliseconds.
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
            // A null cursor counts as no rows.
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void stopWhileRunningAndFailedJobsLeaveNoOutputAndNoRow() throws Exception {
        File input = video(new File(app.getExternalFilesDir(null), "in/clip.mp4"), 2);
        // -re reads the input at its own pace, so the job is still running when Stop comes.
        ExportModel model = videoToAudioModel(input, new String[] {"-re"});
        ActivityController<ExportActivity> screen = exportScreen(new Intent()
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", model));
        ExportService service = startedService(ExportService.class);
        // Real time for ffmpeg to get going before the stop is asked for.
        Thread.sleep(300);
        // Back during an export raises a confirmation dialog; its positive button confirms the
        // stop.
        screen.get().onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click to its listener through a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        // The screen asks the service to stop through a second start intent, which must be
        // delivered by hand.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("action_stop_render_slideshow", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        // The real-time sleep lets the ffmpeg process end and cleanup run before the looper
        // drains.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(model.exportTempPath).exists());
        assertEquals(0, audioRows("Audio_test.mp3"));

        // a bad input: ffmpeg fails, handleExportError leaves nothing and closes the screen
        ExportModel bad = videoToAudioModel(new File(app.getExternalFilesDir(null), "in/missing.mp4"), new String[0]);
        // The history count is taken first so the failure can be shown to add no row.
        int rowsBefore = tableVideoRows();
        ActivityController<ExportActivity> failed = exportScreen(new Intent()
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", bad));
        startedService(ExportService.class);
        // The screen finishes itself on error; await polls until it does.
        await(() -> failed.get().isFinishing());
        assertTrue(failed.get().isFinishing());
        assertFalse(new File(bad.exportTempPath).exists());
        assertEquals(0, audioRows("Audio_test.mp3"));
        assertEquals(rowsBefore, tableVideoRows());
    }

    @Test
    public void aMergeWhoseResultCannotBeStoredFailsLeavingNothing() throws Exception {
        File input = video(new File(app.getExternalFilesDir(null), "in/clip.mp4"), 1);
        String part = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "part0");
        String joined = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "joined");
        ArrayList<ExportModel> parts = new ArrayList<>();
        parts.add(new ExportModel(input.getPath(), part, 1000, new String[] {"-i", input.getPath(), "-vn", part}, 0, part));
        // A one-part merge: the part is extracted from the clip, then copied into joined, with
        // Audio_merged.mp3 as the final name.
        ExportTask task = new ExportTask(new String[] {"-i", part, "-c", "copy", joined}, parts, 3, "list",
                MediaStoreHelper.INSTANCE.getMusicDirPath() + "/Audio_merged.mp3", joined, 1000);
        ActivityController<ExportActivity> screen = exportScreen(new Intent()
                .putExtra("extra_render_type", 1).putExtra("extra_render_split_reverse", task));
        MergeService service = startedService(MergeService.class);
        // the pending row is removed (outside the app) before the joined file is stored into it
        assertEquals(1, app.getContentResolver().delete(service.getOutputUri(), null, null));
        await(() -> screen.get().isFinishing());
        assertTrue(screen.get().isFinishing());
        // The failure shows as the generic error toast.
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Read with true as the default, so false means the flag was written as false, not simply
        // left unset.
        assertFalse(app.getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_export_complete", true));
        // Both the part and the joined temp file must be gone.
        assertFalse(new File(part).exists());
        assertFalse(new File(joined).exists());
    }
}
