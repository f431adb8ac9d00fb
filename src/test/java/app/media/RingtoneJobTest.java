/*
 * Drives the set-ringtone flow under Robolectric: from Home's tile into the audio picker, through
 * the type dialog and the write-settings gate, to the system default tone, then the same gate on
 * the export screen. setUp starts the host and writes a two-second sine tone into the public Music
 * folder. mediaUri then finds that file's MediaStore row, and each default-ringtone assertion
 * compares against that uri. Between steps, allowWriteSettings flips the WRITE_SETTINGS app op.
 * click waits out the tap debounce and drains the main looper, and chooseType builds on it to walk
 * a picker row through the dialog.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportModel;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.service.ExportService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.HomeActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jobs.JobHost;

import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's ringtone tile -> picker -> ringtone dialog -> write-settings gate -> system default; and Export's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class RingtoneJobTest {
    /**
     * The application JobHost.start returns; the content resolver, app ops and strings are all
     * read through it.
     */
    private Application app;
    /**
     * The tone's file name identifies its row in the picker, and its path identifies its
     * MediaStore row.
     */
    private File tone;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
        // The options ask for a two-second lavfi sine source, so no fixture file is needed; the
        // file goes into public Music, where the media queries below look for it.
        tone = JobHost.ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tone.mp3"),
                "-f", "lavfi", "-i", "sine=duration=2");
    }

    /** JobHost.await with the clock moving 100 ms a round, for the interstitial stand-in's delays. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        JobHost.await(Duration.ofMillis(100), done);
    }

    private Uri mediaUri() {
        // Looks the row up by its _data path; the assertion below fails the test rather than
        // handing back a uri if the tone was never indexed.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_data=?", new String[] {tone.getPath()}, null)) {
            assertTrue(c.moveToFirst());
            // This is the content uri the setter is expected to store as the default, e.g. an _id
            // of 7 gives EXTERNAL_CONTENT_URI followed by /7.
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
    }

    /** Settings.System.canWrite reads the WRITE_SETTINGS app op, which the user grants in system settings. */
    private void allowWriteSettings(boolean allowed) {
        // The mode is set for this process's uid and package, the pair canWrite checks.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // Confirms the shadowed op really changed canWrite before the flow under test reads it.
        assertEquals(allowed, Settings.System.canWrite(app));
    }

    private static void click(View view) {
        // BaseActivity2 drops taps closer than 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Idling afterwards runs what the click posted, such as dialog listeners and activity
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tone's row in the picker, then the row of the type in the ringtone dialog, then OK. */
    private void chooseType(SelectAudioActivity picker, int row) throws InterruptedException {
        RecyclerView list = picker.getBinding().rvAudio;
        // A RecyclerView that is never measured and laid out binds no children, so the search
        // below would find nothing without this pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View toneRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text_name);
            // Rows are matched by the displayed file name; if several matched, the last one would
            // win.
            if (name.getText().toString().equals(tone.getName())) toneRow = list.getChildAt(i);
        }
        assertNotNull(toneRow);
        // The dialog showing now is remembered so the wait can tell the new ringtone dialog from
        // any earlier one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(toneRow);
        // the interstitial stand-in is shown and dismissed before the dialog opens
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_list);
        // AT_MOST lets the list wrap its rows; laying out at the measured height then binds every
        // view holder so a row can be tapped.
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1000, types.getMeasuredHeight());
        // Exactly three types are offered; the test maps row 0 to ringtone, 1 to notification and
        // 2 to alarm.
        assertEquals(3, types.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for an unbound position, so this throws if
        // row was not laid out above.
        click(types.findViewHolderForAdapterPosition(row).itemView);
        click(dialog.findViewById(R.id.tv_ok));
    }

    @Test
    public void eachTypeBecomesTheSystemDefaultAfterWriteSettingsIsGranted() throws Exception {
        // Media access and free space are set up first, so Home's gates let the tile through to
        // the picker.
        JobHost.grantMedia(app);
        JobHost.freeSpace(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.layout_set_ringtone));
        Intent[] next = new Intent[1];
        // The one-slot array carries the intent out of the lambda, because getNextStartedActivity
        // consumes it and cannot be called again.
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(SelectAudioActivity.class.getName(), next[0].getComponent().getClassName());
        // The picker is built from the exact intent Home sent, so it gets the tool extra Home
        // attached.
        SelectAudioActivity picker = Robolectric.buildActivity(SelectAudioActivity.class, next[0]).setup().get();
        // Rows exist only once loading ends and the progress bar is gone; chooseType relies on
        // that.
        await(() -> picker.getBinding().progressBar.getVisibility() == View.GONE);
        Uri media = mediaUri();

        // without the permission OK explains, then sends the user to the system's write-settings screen
        allowWriteSettings(false);
        chooseType(picker, 0);
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        // The positive button is what moves on to the system's write-settings screen.
        click(explain.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // The package: data scopes the system screen to this app.
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // The picker uses request code 8; the export screen below uses 214.
        assertEquals(8, settings.requestCode);

        // coming back without allowing it sets nothing
        ShadowToast.reset();
        // The real-time sleep gives any asynchronous setter a chance to act before the looper
        // drains, so a missing toast means nothing was done, not that it was late.
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        // A not-equals check, because the default may hold some other tone; it just must not be
        // the test's.
        assertNotEquals(media, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // the user allows it there; that screen returns no result code ("Output: Nothing"), so it comes back canceled
        allowWriteSettings(true);
        ShadowToast.reset();
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // The success toast arrives asynchronously, so it is polled for rather than read after one
        // idle.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_ringtone_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(media, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // with the permission, the dialog's OK sets the chosen type at once
        int[] rows = {1, 2};
        // The three arrays run in parallel: index 0 pairs row 1 with notification and its toast,
        // index 1 pairs row 2 with alarm and its toast.
        int[] types = {RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        int[] toasts = {R.string.msg_notification_successful, R.string.msg_alarm_successful};
        for (int i = 0; i < rows.length; i++) {
            ShadowToast.reset();
            // With the permission held, OK sets the type directly and no explaining dialog
            // appears.
            chooseType(picker, rows[i]);
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals(media, RingtoneManager.getActualDefaultRingtoneUri(app, types[i]));
        }
        // the row is flagged for its use; a code the dialog doesn't have sets nothing
        try (Cursor c = app.getContentResolver().query(media, new String[] {MediaStore.Audio.AudioColumns.IS_ALARM}, null, null, null)) {
            // After the alarm pass, the tone's row has IS_ALARM set to 1.
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        // The setter is called directly, bypassing the dialog, and must report false for this
        // code.
        assertFalse(RingtoneSetter.INSTANCE.setRingtone(app, tone.getPath(), 4));
    }

    @Test
    public void exportResultIsSetAsRingtoneAfterWriteSettingsIsGranted() throws Exception {
        // an export of the tone, as the video-to-audio converter hands it to the export screen
        String temp = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, "Ring");
        ExportModel model = new ExportModel(tone.getPath(), MediaStoreHelper.INSTANCE.getMusicDirPath() + "/Ring.mp3",
                2000, new String[] {"-i", tone.getPath(), "-b:a", "128k", temp}, 0, temp);
        Intent start = new Intent(app, ExportActivity.class).putExtra("extra_render_type", 0)
                .putExtra("extra_render_model", model);
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, start).setup().get();
        // Robolectric does not run started services itself, so the intent the screen queued is
        // used to build ExportService and deliver one start command.
        Robolectric.buildService(ExportService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The screen's video model stays null until the stored result is handed back, so this
        // waits for the whole export.
        await(() -> export.getVideoModel() != null);
        Uri result = Uri.parse(export.getVideoModel().uri);
        // The result uri must resolve to a MediaStore row whose _data is the final export path,
        // not the temp file.
        try (Cursor c = app.getContentResolver().query(result, new String[] {"_data"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(model.exportPath, c.getString(0));
        }
        // the screen recreated after the export shows the result again, with the same media uri
        ExportActivity again = Robolectric.buildActivity(ExportActivity.class, start).setup(new Bundle()).get();
        await(() -> again.getVideoModel() != null);
        assertEquals(result.toString(), again.getVideoModel().uri);

        allowWriteSettings(false);
        click(export.findViewById(R.id.layout_set_ringtone));
        ShadowActivity.IntentForResult settings = shadowOf(export).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // The export screen starts the write-settings screen under its own request code, 214.
        assertEquals(214, settings.requestCode);

        allowWriteSettings(true);
        // Canceled again, as the system screen returns; canWrite is now true, so the export result
        // becomes the ringtone.
        shadowOf(export).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.msg_ringtone_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(result, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
