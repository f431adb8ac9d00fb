/*
 * Stands in for android.media.MediaMetadataRetriever's native side, which Robolectric lacks (its own shadow
 * answers only what a test registered beforehand): a Robolectric shadow that reads the real file with the
 * machine's ffprobe (duration, video width, height and rotation, title, artist, album) and makes frames with
 * ffmpeg (getFrameAtTime, getScaledFrameAtTime). Paths, file: uris and content: uris (through their _data
 * column, else a copy of their stream) are accepted, as on a device.
 * A Robolectric shadow comes in through the run's config: @Config(shadows = ShadowMediaRetriever.class) or
 * "shadows=mediahost.ShadowMediaRetriever" in robolectric.properties (tests and the start only).
 */
package mediahost;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class ShadowMediaRetriever {
    private File file;
    private Probe probe;

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) throw new IllegalArgumentException("null path");
        File f = path.startsWith("file:") ? new File(Uri.parse(path).getPath()) : new File(path);
        if (!f.exists()) throw new IllegalArgumentException(path + " does not exist");
        Probe p = Probe.of(f);
        if (p == null) throw new RuntimeException("setDataSource failed: status = 0x80000000");
        file = f;
        probe = p;
    }

    @Implementation
    protected void setDataSource(String uri, Map<String, String> headers) {
        // The headers are ignored and the string is read as a local path; the framework sends the
        // headers when it fetches an http uri.
        setDataSource(uri);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        if (uri == null) throw new IllegalArgumentException("null uri");
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            setDataSource(uri.getPath());
            return;
        }
        String path = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst()) path = c.getString(0);
        } catch (RuntimeException e) {
            path = null;
        }
        if (path == null) {
            // a provider without _data: read its stream, as the device reads its file descriptor
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IllegalArgumentException("couldn't open " + uri);
                File copy = File.createTempFile("retriever", null, context.getCacheDir());
                copy.deleteOnExit();
                try (OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                path = copy.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                throw new IllegalArgumentException("couldn't open " + uri, e);
            }
        }
        setDataSource(path);
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        if (probe == null) return null;
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return probe.durationMs >= 0 ? String.valueOf(probe.durationMs) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return probe.hasVideo ? String.valueOf(probe.width) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return probe.hasVideo ? String.valueOf(probe.height) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return probe.hasVideo ? String.valueOf(probe.rotation) : null;
            case MediaMetadataRetriever.METADATA_KEY_TITLE:
                return probe.title;
            case MediaMetadataRetriever.METADATA_KEY_ARTIST:
                return probe.artist;
            case MediaMetadataRetriever.METADATA_KEY_ALBUM:
                return probe.album;
            // Keys other than these give null here, while a device also answers others, such as
            // METADATA_KEY_MIMETYPE and METADATA_KEY_HAS_VIDEO.
            default:
                return null;
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        // The option is ignored, unlike the framework, which uses it to pick a sync frame or the
        // closest frame.
        return file == null ? null : Probe.frame(file, timeUs, 0, 0);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        return getFrameAtTime(timeUs, option);
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        return file == null ? null : Probe.frame(file, timeUs, dstWidth, dstHeight);
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        return getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
    }
}
