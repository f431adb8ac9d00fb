/*
 * Holds one audio track's metadata together with mutable download, selection and folder state. The
 * full constructor takes every field plus a bit mask that swaps chosen arguments for defaults, and
 * the four-argument constructor masks all twelve optional ones. equals, hashCode and toString
 * cover all sixteen fields, while compareTo orders by musicName alone, so two unequal items can
 * compare as 0.
 */
package com.dalravik.videotomp3.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * Comparable is used raw, so compareTo receives Object and casts it; sorting a list that mixes in
 * other types throws ClassCastException.
 */
public final class AudioData implements Serializable, Comparable {
    /**
     * Only filePath, musicName and mineType are final; the other fields are public and changed in
     * place. Because equals and hashCode read them too, changing one (say isSelected) while the
     * object is a HashMap key or in a HashSet leaves it filed under its old hash.
     */
    public final String filePath;
    public final String musicName;
    public final String mineType;
    public long duration;
    public String url;
    public boolean isDownloaded;
    public boolean isDownloading;
    public String description;
    public boolean isOnline;
    public String saveDownloadPath;
    public boolean isSelected;
    public String folderName;
    public String folderId;
    public String artUri;
    public long dateAdded;
    public int count;

    public AudioData(String filePath, String musicName, String mineType, long duration, String url,
            boolean isDownloaded, boolean isDownloading, String description, boolean isOnline,
            String saveDownloadPath, boolean isSelected, String folderName, String folderId, String artUri,
            long dateAdded, int count, int defaultsMask) {
        // Each set bit of defaultsMask replaces the matching argument with its default value
        String urlValue = (defaultsMask & 0x10) != 0 ? "" : url;
        String descriptionValue = (defaultsMask & 0x80) != 0 ? "" : description;
        String saveDownloadPathValue = (defaultsMask & 0x200) != 0 ? "" : saveDownloadPath;
        String folderNameValue = (defaultsMask & 0x800) != 0 ? "" : folderName;
        String folderIdValue = (defaultsMask & 0x1000) != 0 ? "" : folderId;
        String artUriValue = (defaultsMask & 0x2000) != 0 ? "" : artUri;
        boolean isDownloadedValue = (defaultsMask & 0x20) != 0 ? false : isDownloaded;
        boolean isDownloadingValue = (defaultsMask & 0x40) != 0 ? false : isDownloading;
        boolean isOnlineValue = (defaultsMask & 0x100) != 0 ? false : isOnline;
        boolean isSelectedValue = (defaultsMask & 0x400) != 0 ? false : isSelected;
        long dateAddedValue = (defaultsMask & 0x4000) != 0 ? 0L : dateAdded;
        // The test is written the other way round from the lines above but means the same: count
        // is kept only when bit 0x8000 is clear.
        int countValue = (defaultsMask & 0x8000) == 0 ? count : 0;
        // Bits 0x1 to 0x8 are never tested, so filePath, musicName, mineType and duration are
        // always stored as passed.
        this.filePath = filePath;
        this.musicName = musicName;
        this.mineType = mineType;
        this.duration = duration;
        this.url = urlValue;
        this.isDownloaded = isDownloadedValue;
        this.isDownloading = isDownloadingValue;
        this.description = descriptionValue;
        this.isOnline = isOnlineValue;
        this.saveDownloadPath = saveDownloadPathValue;
        this.isSelected = isSelectedValue;
        this.folderName = folderNameValue;
        this.folderId = folderIdValue;
        this.artUri = artUriValue;
        this.dateAdded = dateAddedValue;
        this.count = countValue;
    }

    /** folderId and artUri, under the names FetchAudioCoroutine uses (Kotlin: folderPath, albumArt). */
    public String getFolderPath() { return folderId; }
    /**
     * Setting the folder path overwrites folderId, so both names reach one value and equals and
     * hashCode change with it.
     */
    public void setFolderPath(String value) { folderId = value; }
    public String getAlbumArt() { return artUri; }
    /**
     * Likewise, setAlbumArt replaces artUri.
     */
    public void setAlbumArt(String value) { artUri = value; }

    /** The file path, under the name SaveMenuListener3 reads (Kotlin: path). */
    public String getPath() {
        return filePath;
    }

    /** Only the path, name, mime type and duration; every other field takes its default. */
    public AudioData(String filePath, String musicName, String mineType, long duration) {
        // 0xFFF0 sets bits 0x10 through 0x8000, the twelve bits the full constructor tests, so
        // every optional argument passed here is replaced by "", false, 0L or 0 anyway.
        this(filePath, musicName, mineType, duration, "", false, false, "", false, "", false, "", "",
                "", 0L, 0, 0xFFF0);
    }

    @Override
    public int compareTo(Object other) {
        // String.compareTo compares UTF-16 code units, so the order is case-sensitive: "Zebra"
        // sorts before "apple" because 'Z' is 90 and 'a' is 97. A null musicName on either side
        // throws NullPointerException.
        AudioData audioData = (AudioData) other;
        return this.musicName.compareTo(audioData.musicName);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal without any field check.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof AudioData)) {
            return false;
        }
        AudioData audioData = (AudioData) other;
        // Objects.equals counts two null references as equal and does not throw, so null String
        // fields don't fail here.
        if (!Objects.equals(this.filePath, audioData.filePath)) {
            return false;
        }
        if (!Objects.equals(this.musicName, audioData.musicName)) {
            return false;
        }
        if (!Objects.equals(this.mineType, audioData.mineType)) {
            return false;
        }
        if (this.duration != audioData.duration) {
            return false;
        }
        if (!Objects.equals(this.url, audioData.url)) {
            return false;
        }
        if (this.isDownloaded != audioData.isDownloaded) {
            return false;
        }
        if (this.isDownloading != audioData.isDownloading) {
            return false;
        }
        if (!Objects.equals(this.description, audioData.description)) {
            return false;
        }
        if (this.isOnline != audioData.isOnline) {
            return false;
        }
        if (!Objects.equals(this.saveDownloadPath, audioData.saveDownloadPath)) {
            return false;
        }
        if (this.isSelected != audioData.isSelected) {
            return false;
        }
        if (!Objects.equals(this.folderName, audioData.folderName)) {
            return false;
        }
        if (!Objects.equals(this.folderId, audioData.folderId)) {
            return false;
        }
        if (!Objects.equals(this.artUri, audioData.artUri)) {
            return false;
        }
        if (this.dateAdded != audioData.dateAdded) {
            return false;
        }
        return this.count == audioData.count;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash to the running value and multiplies by 31, in the same
        // field order as equals, so equal objects hash equally. Each String field's hashCode is
        // called directly, so all of them must be non-null here.
        int hash = this.filePath.hashCode() * 31;
        hash = (this.musicName.hashCode() + hash) * 31;
        hash = (this.mineType.hashCode() + hash) * 31;
        // Long.hashCode XORs the upper and lower 32 bits of the value.
        hash = (Long.hashCode(this.duration) + hash) * 31;
        hash = (this.url.hashCode() + hash) * 31;
        // Booleans contribute 1 for true and 0 for false.
        hash = (hash + (this.isDownloaded ? 1 : 0)) * 31;
        hash = (hash + (this.isDownloading ? 1 : 0)) * 31;
        hash = (this.description.hashCode() + hash) * 31;
        hash = (hash + (this.isOnline ? 1 : 0)) * 31;
        hash = (this.saveDownloadPath.hashCode() + hash) * 31;
        hash = (hash + (this.isSelected ? 1 : 0)) * 31;
        hash = (this.folderName.hashCode() + hash) * 31;
        hash = (this.folderId.hashCode() + hash) * 31;
        hash = (this.artUri.hashCode() + hash) * 31;
        hash = (Long.hashCode(this.dateAdded) + hash) * 31;
        // The final field is added without the trailing multiply.
        return Integer.hashCode(this.count) + hash;
    }

    @Override
    public String toString() {
        // Produces text such as "AudioData(filePath=..., musicName=..., ..., count=0)";
        // StringBuilder.append writes a null field as "null".
        return new StringBuilder("AudioData(filePath=").append(this.filePath).append(", musicName=").append(this.musicName)
                .append(", mineType=").append(this.mineType).append(", duration=").append(this.duration)
                .append(", url=").append(this.url).append(", isDownloaded=").append(this.isDownloaded)
                .append(", isDownloading=").append(this.isDownloading).append(", description=")
                .append(this.description).append(", isOnline=").append(this.isOnline)
                .append(", saveDownloadPath=").append(this.saveDownloadPath).append(", isSelected=")
                .append(this.isSelected).append(", folderName=").append(this.folderName).append(", folderId=")
                .append(this.folderId).append(", artUri=").append(this.artUri).append(", dateAdded=")
                .append(this.dateAdded).append(", count=").append(this.count).append(')').toString();
    }
}
