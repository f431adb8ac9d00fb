/*
 * Base media record with id, path, title, size, duration, creation time and a compressed flag,
 * sorted newest first.
 */
package app.export;

public class MediaBaseModel implements Comparable {
    public long createdAt;
    public long duration;
    public long fileId;
    public long size;
    public String path = "";
    public String title = "";
    public boolean compressed = false;

    // Newest first, compared in whole seconds
    @Override
    public int compareTo(Object obj) {
        MediaBaseModel mediaBaseModel = (MediaBaseModel) obj;
        // For example, other at 10500 ms and this at 8000 ms gives 10 - 8 = 2, so this sorts after
        // the newer item.
        return (int) ((mediaBaseModel.createdAt / 1000) - (this.createdAt / 1000));
    }
}
