package app.media;

import mediahost.ShadowMediaRetriever;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import mediahost.MediaHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The media host under the app's MediaStore code: what it finds, reserves, publishes and deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class MediaStoreHelperTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaHost.install();
    }

    /** Makes a clip with the machine's ffmpeg: a test picture with a tone, or the tone alone. */
    private static File ffmpeg(File out, int seconds, boolean video) throws Exception {
        out.getParentFile().mkdirs();
        ProcessBuilder pb = video
                ? new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                        "testsrc=size=320x240:rate=25:duration=" + seconds, "-f", "lavfi", "-i",
                        "sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest", out.getPath())
                : new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                        "sine=duration=" + seconds, out.getPath());
        assertEquals(0, pb.inheritIO().start().waitFor());
        return out;
    }

    private long durationOf(Uri collection, String path) {
        try (Cursor c = context.getContentResolver().query(collection, null, "_data=?", new String[] {path}, null)) {
            return c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow("duration")) : -1;
        }
    }

    @Test
    public void storageMediaIsFoundWithRealDurationsFramesAndPlayback() throws Exception {
        File video = ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/clip.mp4"), 3, true);
        File audio = ffmpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "tone.mp3"), 2, false);

        assertEquals(3000, durationOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getPath()), 100);
        assertEquals(2000, durationOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio.getPath()), 100);
        long id;
        try (Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        // the app turns a picked media uri back into its file
        Uri picked = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        assertEquals(video.getPath(), MediaStoreHelper.INSTANCE.getPathFromUri(context, picked));

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(video.getPath());
        assertEquals("320", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        assertEquals("240", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        assertEquals(3000, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)), 100);
        Bitmap frame = retriever.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        assertEquals(320, frame.getWidth());

        MediaPlayer player = new MediaPlayer();
        AtomicBoolean completed = new AtomicBoolean();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> completed.set(true));
        player.setDataSource(audio.getPath());
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2000, player.getDuration(), 100);
        assertFalse(completed.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(completed.get());
    }

    @Test
    public void pendingAudioIsHiddenUntilPublishedAndDeleteRemovesTheFile() throws Exception {
        File exported = ffmpeg(new File(context.getCacheDir(), "export.mp3"), 2, false);
        Uri uri = MediaStoreHelper.INSTANCE.insertPendingAudio(context, new File("Song.mp3"), "Music/VideoToMp3",
                "audio/mpeg");
        assertNotNull(uri);
        String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "VideoToMp3/Song.mp3").getPath();
        assertTrue(new File(path).exists());
        assertTrue(MediaStoreHelper.INSTANCE.copyFileToUri(context, uri, exported));
        assertEquals(exported.length(), new File(path).length());
        assertEquals(-1, durationOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path));

        MediaStoreHelper.INSTANCE.markMediaComplete(path, context, uri);
        assertEquals(2000, durationOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path), 100);

        assertEquals(1, context.getContentResolver().delete(uri, null, null));
        assertFalse(new File(path).exists());
        assertEquals(-1, durationOf(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path));
    }
}
