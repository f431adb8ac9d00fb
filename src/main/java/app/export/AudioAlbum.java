/*
 * Named audio folder that holds a list of AudioData and sorts by album name through the natural
 * String order.
 */
package app.export;

import com.dalravik.videotomp3.models.AudioData;

import java.util.ArrayList;

public final class AudioAlbum implements Comparable {
    public final String albumName;
    public final String folderId;
    public final ArrayList<AudioData> audios;

    public AudioAlbum(String albumName, String folderId) {
        this.audios = new ArrayList<>();
        this.folderId = folderId;
        this.albumName = albumName;
    }

    @Override
    public int compareTo(Object obj) {
        // A non-AudioAlbum argument throws ClassCastException, and a null albumName on either side
        // throws NullPointerException.
        AudioAlbum audioAlbum = (AudioAlbum) obj;
        return this.albumName.compareTo(audioAlbum.albumName);
    }

    public AudioAlbum(ArrayList<AudioData> items, String albumName, String folderId) {
        this.audios = new ArrayList<>();
        this.audios.clear();
        // The items are added to this object's own new list, so later adds or removals on the
        // caller's list do not change audios.
        this.audios.addAll(items);
        this.folderId = folderId;
        this.albumName = albumName;
    }
}
