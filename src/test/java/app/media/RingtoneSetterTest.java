package app.media;

import mediahost.ShadowMediaRetriever;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import mediahost.MediaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The ringtone dialog's type codes reach the matching system default. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class RingtoneSetterTest {

    private static File tone(String name) throws Exception {
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name);
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=1",
                out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static Uri mediaUri(Context context, File file) {
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_data=?", new String[] {file.getPath()}, null)) {
            assertTrue(c.moveToFirst());
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
    }

    @Test
    public void ringtoneNotificationAndAlarmCodesSetTheirOwnDefaults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaHost.install();
        File ring = tone("ring.mp3");
        File note = tone("note.mp3");
        File alarm = tone("alarm.mp3");

        // the dialog's codes: 1 ringtone, 2 notification, 3 alarm (RingtoneManager.TYPE_ALARM is 4)
        assertTrue(RingtoneSetter.INSTANCE.setRingtone(context, ring.getPath(), 1));
        assertTrue(RingtoneSetter.INSTANCE.setRingtone(context, note.getPath(), 2));
        assertTrue(RingtoneSetter.INSTANCE.setRingtone(context, alarm.getPath(), 3));

        assertEquals(mediaUri(context, ring),
                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        assertEquals(mediaUri(context, note),
                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(mediaUri(context, alarm),
                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
        try (Cursor c = context.getContentResolver().query(mediaUri(context, alarm),
                new String[] {MediaStore.Audio.AudioColumns.IS_ALARM}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }

        // no other code is a ringtone type
        assertFalse(RingtoneSetter.INSTANCE.setRingtone(context, ring.getPath(), 4));
    }
}
