/*
 * Checks MediaStoreHelper's mapping from content URIs to local file paths. One test resolves a
 * media-store video URI straight back to the file registered through JobHost. The other three
 * publish DownloadsProvider under the Downloads documents authority and write "abc" to the
 * document's file. They then expect resolveUriToPath either to copy that file into the cache's
 * documents folder, naming the copy from the id and MIME type, or to return null and leave no copy
 * when the provider cannot open it.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jobs.JobHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // Only this one video is registered, so the first _id row belongs to it.
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        assertEquals(video.getPath(), MediaStoreHelper.INSTANCE.getPathFromUri(app,
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));
    }

    /**
     * The framework Downloads documents authority; the helper is expected to treat URIs under it
     * as downloaded documents.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads.documents";

    /** The Downloads documents provider: each document is a file in Download/, typed and named as set. */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * MIME type reported for every document; the null-type test clears it to see how the copy
         * is named without one.
         */
        String type = "audio/mpeg";
        /**
         * When set, openFile throws, standing for a document that can no longer be read.
         */
        boolean unreadable;

        private File fileOf(Uri uri) {
            // Each document id maps to Download/<id>.mp3, so "msf:31" reads Download/msf:31.mp3.
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    DocumentsContract.getDocumentId(uri) + ".mp3");
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return type; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Reports the file's own name and byte length, as OpenableColumns consumers expect.
            c.addRow(new Object[] {fileOf(uri).getName(), fileOf(uri).length()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (unreadable) throw new FileNotFoundException("gone: " + uri);
            return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    /** The provider, known to the package manager as a documents provider, and the document id's file holding "abc". */
    private static DownloadsProvider downloads(Application app, String docId) throws Exception {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = DOWNLOADS;
        info.providerInfo.packageName = "com.android.providers.downloads";
        info.providerInfo.name = DownloadsProvider.class.getName();
        // DocumentsContract only treats an authority as a documents provider if a provider
        // answering PROVIDER_INTERFACE declares it, so this registration is what makes these URIs
        // count as document URIs.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        DownloadsProvider provider = Robolectric.setupContentProvider(DownloadsProvider.class, DOWNLOADS);
        // The document's backing file is created before any lookup so the copy has content to
        // read.
        File file = provider.fileOf(DocumentsContract.buildDocumentUri(DOWNLOADS, docId));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        return provider;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aPickedDownloadWithAMediaStyleIdIsCopiedIntoTheCache() throws Exception {
        Application app = JobHost.start();
        downloads(app, "msf:31");
        String path = MediaStoreHelper.INSTANCE.resolveUriToPath(app, DocumentsContract.buildDocumentUri(DOWNLOADS, "msf:31"));
        // The copy is named from the id plus an extension for audio/mpeg, giving
        // documents/msf:31.mp3 in the cache.
        assertEquals(new File(app.getCacheDir(), "documents/msf:31.mp3").getPath(), path);
        assertEquals("abc", read(path));
    }

    @Test
    public void aPickedDownloadOfNoKnownTypeIsCopiedUnderItsIdsName() throws Exception {
        Application app = JobHost.start();
        downloads(app, "32").type = null;
        String path = MediaStoreHelper.INSTANCE.resolveUriToPath(app, DocumentsContract.buildDocumentUri(DOWNLOADS, "32"));
        // With no MIME type the copy is just the id, "32", even though the provider's display name
        // is 32.mp3.
        assertEquals(new File(app.getCacheDir(), "documents/32").getPath(), path);
        assertEquals("abc", read(path));
    }

    @Test
    public void aPickedDownloadThatCannotBeReadGivesNoPath() throws Exception {
        Application app = JobHost.start();
        downloads(app, "33").unreadable = true;
        assertNull(MediaStoreHelper.INSTANCE.resolveUriToPath(app, DocumentsContract.buildDocumentUri(DOWNLOADS, "33")));
        // A failed open must give null and must not leave a partial copy behind.
        assertFalse(new File(app.getCacheDir(), "documents/33.mp3").exists());
    }
}
