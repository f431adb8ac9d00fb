/*
 * Round-trips one VideoModel through VideoDatabaseHelper: insertVideo stores it, a raw query by
 * the returned id reads the row back through cursorToVideo, and deleteVideo removes it again.
 */
package app.videoexport;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import org.robolectric.RuntimeEnvironment;
import app.export.VideoModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseHelperTest {
    @Test
    public void storedRowReadsBackWithSecondsTurnedIntoMillis() {
        Context context = RuntimeEnvironment.getApplication();
        VideoDatabaseHelper helper = VideoDatabaseHelper.Companion.getInstance(context);
        // createdAt goes in as seconds and comes back as milliseconds: 1700000000 becomes
        // 1700000000000.
        VideoModel video = new VideoModel("/sdcard/Music/VideoToMp3/a.mp3", "a", 3000, 4096, 1700000000L);
        video.exportType = 2;
        long id = helper.insertVideo(video);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM table_video WHERE id=?",
                new String[] {String.valueOf(id)})) {
            cursor.moveToFirst();
            VideoModel read = helper.cursorToVideo(cursor);
            assertEquals("/sdcard/Music/VideoToMp3/a.mp3", read.path);
            assertEquals(3000, read.duration);
            assertEquals(1700000000000L, read.createdAt);
        }
        // Deleting by the inserted id must affect exactly one row, which also leaves the table as
        // it was.
        assertEquals(1, helper.deleteVideo((int) id));
    }
}
