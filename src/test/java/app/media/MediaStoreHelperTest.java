package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import jobs.JobHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's MediaStoreHelper.getPathFromUri over the media host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class MediaStoreHelperTest {

    @Test
    public void aPickedMediaUriTurnsBackIntoItsFile() throws Exception {
        Application app = JobHost.start();
        File video = JobHost.video(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/clip.mp4"), 1);
        long id;
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        assertEquals(video.getPath(), MediaStoreHelper.INSTANCE.getPathFromUri(app,
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));
    }
}
