/*
 * Named video folder that holds a list of VideoModel and sorts by album name through natural
 * String order.
 */
package app.export;

import java.util.ArrayList;

public final class VideoAlbum implements Comparable {
    public final String albumName;
    public final String folderId;
    public final ArrayList<VideoModel> videos;

    public VideoAlbum(String albumName, String folderId) {
        this.videos = new ArrayList<>();
        this.folderId = folderId;
        this.albumName = albumName;
    }

    @Override
    public int compareTo(Object obj) {
        // A non-VideoAlbum argument throws ClassCastException, and a null albumName on either side
        // throws NullPointerException.
        VideoAlbum videoAlbum = (VideoAlbum) obj;
        return this.albumName.compareTo(videoAlbum.albumName);
    }

    public VideoAlbum(ArrayList<VideoModel> items, String albumName, String folderId) {
        this.videos = new ArrayList<>();
        this.videos.clear();
        // The items are added to this album's own new list, so later changes to the caller's list
        // do not reach videos.
        this.videos.addAll(items);
        this.folderId = folderId;
        this.albumName = albumName;
    }
}
