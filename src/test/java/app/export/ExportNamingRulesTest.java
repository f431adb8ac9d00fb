/*
 * Pins down, through MediaStoreHelper and FileItem, the duration text, file extensions, generated
 * names, temp paths and the sort order that export and listing code depend on.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.media.MediaStoreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The naming and formatting rules that the export jobs and the studio list rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExportNamingRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void durationsShowTenthsAndPadHoursBelowTen() {
        // 3,723,456 ms is 1 h + 2 min + 3 s + 456 ms; only the tenths digit 4 is shown.
        assertEquals("01:02:03.4", MediaStoreHelper.INSTANCE.formatDuration(3_723_456L));
        // 59,999 ms truncates to 59.9 and does not round up to a minute.
        assertEquals("00:00:59.9", MediaStoreHelper.INSTANCE.formatDuration(59_999L));
        assertEquals("12:00:00.0", MediaStoreHelper.INSTANCE.formatDuration(12 * 3_600_000L));
    }

    @Test
    public void outputNamesKeepTheSourceExtensionAndLandInTheAppsTempFolders() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreHelper helper = MediaStoreHelper.INSTANCE;
        // The last dot decides, so "a.b.mp4" gives ".mp4"; a path with no dot falls back to
        // ".mp4".
        assertEquals(".mp4", helper.getFileExtension("/sdcard/a.b.mp4"));
        assertEquals(".mp4", helper.getFileExtension("/sdcard/no_extension"));
        assertEquals(".mkv", helper.getFileExtension("clip.mkv"));
        assertTrue(helper.generateAudioFileName().matches("Audio_\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}"));

        // Audio temp names join the folder, "audio-temp-", the given name and an ".mp3" ending.
        String audio = helper.getAudioTempFilePath(context, "song");
        assertTrue(audio, audio.startsWith(helper.getAudioTempDirPath(context) + "/audio-temp-song"));
        assertTrue(audio, audio.endsWith(".mp3"));
        String video = helper.createTempVideoFilePath(context, ".mp4");
        assertTrue(video, video.startsWith(helper.getTempVideoDirPath(context) + "/temp-"));
        assertTrue(video, video.endsWith(".mp4"));
        // Creating a temp video path also leaves its folder on disk.
        assertTrue(new File(helper.getTempVideoDirPath(context)).isDirectory());
    }

    @Test
    public void studioItemsSortNewestFirst() throws Exception {
        File older = folder.newFile("older.mp3");
        File newer = folder.newFile("newer.mp3");
        // The newer file gets the larger modification time, and sorting must put its item first.
        assertTrue(older.setLastModified(1_600_000_000_000L));
        assertTrue(newer.setLastModified(1_700_000_000_000L));
        List<FileItem> items = new ArrayList<>();
        // The fifth constructor argument is the value read back as contentUri, used here only to
        // tell the items apart.
        items.add(new FileItem(older.getPath(), 0L, 1L, 2, "older", 0));
        items.add(new FileItem(newer.getPath(), 0L, 1L, 2, "newer", 0));
        Collections.sort(items);
        assertEquals("newer", items.get(0).contentUri);
        assertEquals("older", items.get(1).contentUri);
    }
}
