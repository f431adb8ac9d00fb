/*
 * File entry with a path, content URI, id, media type, duration and selection flag, ordered newest
 * first by modification time.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileItem implements Comparable {
    public final int videoId;
    public final String contentUri;
    public final String filePath;
    public final int mediaType;
    public long lastModified;

    public boolean selected;
    public final long duration;

    public FileItem(String filePath, long lastModified, long duration, int mediaType, String contentUri, int videoId) {
        this.filePath = filePath;
        this.lastModified = lastModified;
        this.duration = duration;
        this.mediaType = mediaType;
        this.contentUri = contentUri;
        this.videoId = videoId;
        // With a non-empty path the passed time is replaced by File.lastModified(), which gives 0
        // for a missing file.
        if (filePath.length() > 0) {
            this.lastModified = new File(filePath).lastModified();
        }
    }

    @Override
    public int compareTo(Object obj) {
        FileItem fileItem = (FileItem) obj;
        // The arguments are reversed, so larger times sort first; for example, 5000 ms against
        // 3999 ms compares 3 with 5 and puts the 5000 ms item first, while times within the same
        // second compare equal.
        return Intrinsics.compare((int) (fileItem.lastModified / 1000), (int) (this.lastModified / 1000));
    }
}
