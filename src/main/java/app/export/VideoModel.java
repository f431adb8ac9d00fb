/*
 * Adds URI, resolution, codec, folder and compression details to MediaBaseModel's fields and keeps
 * its newest-first ordering. Each constructor fills a different subset of fields. The rest keep
 * their initial values: exportType -1, empty strings for resolution, codec and folders, null for
 * uri and pathBefore, and zero for sizeCompressed.
 */
package app.export;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Serializable video record; exportType -1 means unset.
 */
public final class VideoModel extends MediaBaseModel implements Serializable {
    public int exportType = -1;
    public long sizeCompressed;
    public String uri;
    public String resolution = "";
    public String pathBefore;
    public String codec = "";
    public String folderName = "";
    public String folderPath = "";

    public VideoModel() {
    }

    @Override
    public String toString() {
        // Eleven values fill the eleven %s slots in order, and the sizeBeforeCompress slot
        // receives sizeCompressed.
        return String.format("id=%s \n path=%s \n title=%s\n duration=%s \n size=%s \n createAt=%s \n uri=%s \n sizeCompressed=%s \n resolution=%s \n pathBefore=%s \n sizeBeforeCompress=%s\n", Arrays.copyOf(new Object[]{Long.valueOf(this.fileId), this.path, this.title, Long.valueOf(this.duration), Long.valueOf(this.size), Long.valueOf(this.createdAt), this.uri, Long.valueOf(this.sizeCompressed), this.resolution, this.pathBefore, Long.valueOf(this.sizeCompressed)}, 11));
    }

    /**
     * Leaves uri, pathBefore and folder details at their initial values.
     */
    public VideoModel(String path, String title, long duration, long size, long createdAt) {
        super();
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.createdAt = createdAt;
    }

    /**
     * Fills the folder fields but leaves fileId at 0, and uri and pathBefore null.
     */
    public VideoModel(String path, String title, long duration, long size, long createdAt, String folderName, String folderPath) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.createdAt = createdAt;
        this.folderName = folderName;
        this.folderPath = folderPath;
    }

    public VideoModel(int fileId, String path, String title, long duration, long size, long createdAt, String uri, String pathBefore) {
        // The int fileId is widened to the base class's long field.
        this.fileId = fileId;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.createdAt = createdAt;
        this.uri = uri;
        this.pathBefore = pathBefore;
    }
}
