/*
 * Checks My Studio's pages against table_video rows that the test inserts itself, without running
 * any exports. The first tab lists the type-0 rows and the third tab the type-2 row, newest first
 * by creation time. The second tab stays empty and shows its no-file text. A row whose file does
 * not exist is dropped from both the list and the table. The delete test drives
 * ItemActionsListener.onDelete and its confirm dialog on a file already removed from disk and on a
 * row with an empty MediaStore uri.
 */
package app.cutter.ui;

import static jobs.JobHost.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import app.binding.ActivityStudioBinding;
import app.export.FileItem;
import app.export.VideoModel;
import app.videoexport.VideoDatabaseHelper;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

import java.io.File;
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

/** My Studio lists each tab's export type, newest first, forgets gone files; the delete rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class StudioFragmentTest {
    private Context context;
    private VideoDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        context = JobHost.start();
        // Both tests read and write the export table through this helper's single instance.
        db = VideoDatabaseHelper.Companion.getInstance(context);
    }

    /**
     * Writes a one-second sine into the VideoToMp3 folder of the given public directory, for
     * example Music/VideoToMp3/old.mp3.
     */
    private static File tone(String dir, String name) throws Exception {
        return ffmpeg(new File(Environment.getExternalStoragePublicDirectory(dir), "VideoToMp3/" + name),
                "-f", "lavfi", "-i", "sine=duration=1");
    }

    /**
     * Finds the file's MediaStore audio row by its _data path and appends that row's _id to the
     * collection uri. It returns null when no row matches.
     */
    private Uri mediaUri(File file) {
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_data=?", new String[] {file.getPath()}, null)) {
            return c.moveToFirst()
                    ? ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) : null;
        }
    }

    /**
     * Inserts an export row with a duration of 1000 ms, the file's current length and the given
     * creation time in seconds. The uri stays an empty string when MediaStore has no row for the
     * file. Returns the id from insertVideo.
     */
    private long row(File file, int exportType, long createdAtSeconds) {
        VideoModel video = new VideoModel(file.getPath(), file.getName(), 1000, file.length(), createdAtSeconds);
        video.exportType = exportType;
        Uri uri = mediaUri(file);
        video.uri = uri == null ? "" : uri.toString();
        return db.insertVideo(video);
    }

    /** Runs the looper until the page's IO load has handed its rows over. */
    private static StudioFragment page(StudioActivity activity, int tab) throws Exception {
        ((ActivityStudioBinding) activity.getBinding()).viewPager.setCurrentItem(tab);
        StudioFragment fragment = null;
        // Up to 100 rounds of main-looper idle plus a 20 ms sleep, about 2 s in all. The sleep
        // gives the page's background load time to finish, which idling the main looper alone does
        // not do. If loading never finishes, the last fragment is returned anyway, and the
        // assertions that follow fail.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fragment = activity.getCurrentFragment();
            if (fragment != null && fragment.getBinding() != null
                    && fragment.getBinding().progressbar.getVisibility() != android.view.View.VISIBLE) {
                return fragment;
            }
            Thread.sleep(20);
        }
        return fragment;
    }

    private static List<String> names(StudioFragment fragment) {
        List<String> names = new ArrayList<>();
        for (FileItem item : fragment.adapter.items) {
            names.add(new File(item.filePath).getName());
        }
        return names;
    }

    @Test
    public void tabsListTheirTypeNewestFirstAndDropRowsOfMissingFiles() throws Exception {
        // Creation times are base, base + 100 and base + 50 seconds, so the audio tab must order
        // new.mp3 before old.mp3, and cut.mp3 goes to another tab.
        row(tone(Environment.DIRECTORY_MUSIC, "old.mp3"), 0, 1_700_000_000L);
        row(tone(Environment.DIRECTORY_MUSIC, "new.mp3"), 0, 1_700_000_100L);
        row(tone(Environment.DIRECTORY_MUSIC, "cut.mp3"), 2, 1_700_000_050L);
        // Nothing is written at this path, so the row points at a missing file and gets length 0
        // and an empty uri.
        long gone = row(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "VideoToMp3/gone.mp3"), 0, 1_700_000_200L);

        StudioActivity activity = Robolectric.buildActivity(StudioActivity.class).setup().get();
        StudioFragment audio = page(activity, 0);
        assertEquals(List.of("new.mp3", "old.mp3"), names(audio));
        // the row of the missing file is gone from the table too
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM table_video WHERE id=?",
                new String[] {String.valueOf(gone)})) {
            assertEquals(0, c.getCount());
        }
        // The path line names where each tab's files live: Music/VideoToMp3 for this tab and
        // DCIM/VideoToMp3 for the second.
        assertTrue(audio.getBinding().textPath.getText().toString().endsWith("Music/VideoToMp3"));

        StudioFragment trimmed = page(activity, 1);
        assertTrue(names(trimmed).isEmpty());
        assertEquals(android.view.View.VISIBLE, trimmed.getBinding().textNoFile.getVisibility());
        assertTrue(trimmed.getBinding().textPath.getText().toString().endsWith("DCIM/VideoToMp3"));

        assertEquals(List.of("cut.mp3"), names(page(activity, 2)));
    }

    private int tableRows(long id) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM table_video WHERE id=?",
                new String[] {String.valueOf(id)})) {
            return c.getCount();
        }
    }

    /**
     * Builds the row's action listener directly, calls onDelete, confirms with the dialog's
     * positive button, and idles so the result reaches the list.
     */
    private static void confirmDelete(StudioFragment page, FileItem item) {
        new ItemActionsListener(page, item).onDelete();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteOfAGoneFileStillClearsItsRowsAndARowWithoutMediaUriIsRefused() throws Exception {
        File gone = tone(Environment.DIRECTORY_MUSIC, "gone.mp3");
        File legacy = tone(Environment.DIRECTORY_MUSIC, "legacy.mp3");
        long goneId = row(gone, 0, 1_700_000_100L);
        // Built by hand with an empty uri, unlike row(), which would find the file's MediaStore
        // row.
        VideoModel noUri = new VideoModel(legacy.getPath(), legacy.getName(), 1000, legacy.length(), 1_700_000_000L);
        noUri.exportType = 0;
        noUri.uri = "";
        long legacyId = db.insertVideo(noUri);

        StudioActivity activity = Robolectric.buildActivity(StudioActivity.class).setup().get();
        StudioFragment page = page(activity, 0);
        // gone.mp3 (base + 100) comes before legacy.mp3 (base).
        assertEquals(List.of("gone.mp3", "legacy.mp3"), names(page));

        // removed behind the list's back: counts as deleted, its table and list rows go
        assertTrue(gone.delete());
        confirmDelete(page, page.adapter.items.get(0));
        assertEquals(0, tableRows(goneId));
        assertEquals(List.of("legacy.mp3"), names(page));
        assertEquals(context.getString(R.string.msg_delete_success), ShadowToast.getTextOfLatestToast());

        // no MediaStore uri to delete through (scoped storage): refused, nothing removed
        confirmDelete(page, page.adapter.items.get(0));
        assertEquals(context.getString(R.string.msg_delete_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(legacy.exists());
        assertEquals(1, tableRows(legacyId));
        assertEquals(List.of("legacy.mp3"), names(page));
    }
}
