/*
 * Stands in for Android's MediaStore provider (authority "media", com.android.providers.media), which
 * Robolectric lacks: a query there finds nothing and an insert returns null. This one keeps the media rows in
 * an in-memory SQLite table over Robolectric's emulated external storage:
 * - query of content://media/<volume>/{audio,video,images}/media[/id] and content://media/<volume>/file[/id]:
 *   the audio and video files under the storage's folders are indexed (as FUSE does on a device) before each
 *   call, with _id, _data, title, _display_name, duration, _size, album, album_id, artist,
 *   bucket_display_name, bucket_id, relative_path, mime_type, date_added, width, height...; duration and
 *   video size come from the real file (ffprobe). Pending rows are hidden from collection queries until
 *   published; the item uri still finds them (their owner asks by it).
 * - insert with RELATIVE_PATH / DISPLAY_NAME / IS_PENDING reserves the real file (a free name, "a (1).mp3"
 *   when taken); an insert with _data registers that file.
 * - update (IS_PENDING, _data, title, artist, album, ...): publishing reads the written file again; a new
 *   _data, relative path or display name moves the file.
 * - delete removes the rows and their files.
 * - openFile reads and writes the row's real file, so openOutputStream / openFileDescriptor work.
 * Registered by MediaHost.install (tests and the start only), never by the app.
 */
package mediahost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike the platform provider, this checks no read or write permission and no row owner: every
 * caller sees and changes every row, including another app's pending ones.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    static {
        String[] pairs = {
            "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav",
            "ogg", "audio/ogg", "oga", "audio/ogg", "opus", "audio/ogg", "flac", "audio/flac",
            "amr", "audio/amr", "wma", "audio/x-ms-wma", "mka", "audio/x-matroska",
            "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
            "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime", "flv", "video/x-flv",
            "wmv", "video/x-ms-wmv", "ts", "video/mp2ts",
        };
        for (int i = 0; i < pairs.length; i += 2) MIME_TYPES.put(pairs[i], pairs[i + 1]);
    }

    /** The table of the previous test's provider, closed when the next one starts. */
    private static SQLiteDatabase previous;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (previous != null && previous.isOpen()) previous.close();
        db = SQLiteDatabase.create(null);
        previous = db;
        // The platform provider also accepts columns such as year, track or composer. A projection
        // or selection that names a column missing from this table fails here with an SQLite
        // error.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " media_type INTEGER, volume_name TEXT, relative_path TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER,"
                + " orientation INTEGER, artist TEXT, album TEXT, album_id INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " is_pending INTEGER NOT NULL DEFAULT 0, is_music INTEGER NOT NULL DEFAULT 0,"
                + " is_ringtone INTEGER NOT NULL DEFAULT 0, is_notification INTEGER NOT NULL DEFAULT 0,"
                + " is_alarm INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE albums (album_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE)");
        return true;
    }

    /** What a content://media uri names: its volume, kind (media_type, 0 for all files) and row id. */
    private static final class Target {
        final String volume;
        final String kind;
        final int mediaType;
        final long id;

        Target(Uri uri) {
            List<String> s = uri.getPathSegments();
            if (s.size() < 2) throw new IllegalArgumentException("Unsupported uri " + uri);
            volume = s.get(0);
            kind = s.get(1);
            int idIndex;
            // Only the media collections of audio, video and images, and the files collection, are
            // served. The platform provider's other tables, such as albums, artists, genres,
            // playlists and downloads, throw IllegalArgumentException here.
            switch (kind) {
                case "audio": mediaType = TYPE_AUDIO; idIndex = 3; break;
                case "video": mediaType = TYPE_VIDEO; idIndex = 3; break;
                case "images": mediaType = TYPE_IMAGE; idIndex = 3; break;
                case "file": mediaType = 0; idIndex = 2; break;
                default: throw new IllegalArgumentException("Unsupported uri " + uri);
            }
            if (mediaType != 0 && (s.size() < 3 || !s.get(2).equals("media"))) {
                throw new IllegalArgumentException("Unsupported uri " + uri);
            }
            id = s.size() > idIndex ? Long.parseLong(s.get(idIndex)) : -1;
        }

        /** The rows this uri names; hidePending leaves pending rows out. */
        String where(String selection, List<String> args, boolean hidePending) {
            List<String> parts = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // Only the internal volume narrows the rows here. Any other volume name, including one
            // the platform would reject, matches every row, whereas the platform provider keeps
            // each volume apart.
            if (volume.equals(MediaStore.VOLUME_INTERNAL)) {
                parts.add("volume_name=?");
                values.add(MediaStore.VOLUME_INTERNAL);
            }
            if (mediaType != 0) {
                parts.add("media_type=?");
                values.add(String.valueOf(mediaType));
            }
            if (id >= 0) {
                parts.add("_id=?");
                values.add(String.valueOf(id));
            }
            if (hidePending) parts.add("is_pending=0");
            if (selection != null && !selection.isEmpty()) parts.add("(" + selection + ")");
            // the uri's values come first, then the caller's selection arguments
            args.addAll(0, values);
            return parts.isEmpty() ? null : String.join(" AND ", parts);
        }

        Uri collection() {
            return mediaType == 0 ? MediaStore.Files.getContentUri(volume)
                    : mediaType == TYPE_AUDIO ? MediaStore.Audio.Media.getContentUri(volume)
                    : mediaType == TYPE_VIDEO ? MediaStore.Video.Media.getContentUri(volume)
                    : MediaStore.Images.Media.getContentUri(volume);
        }
    }

    private static String[] idArg(long id) {
        return new String[] {String.valueOf(id)};
    }

    private static List<String> args(String[] selectionArgs) {
        return selectionArgs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selectionArgs));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Target target = new Target(uri);
        // The platform provider indexes files on its own as they change, not on each call. Here a
        // synchronous scan of the whole storage runs before every query, insert, update and
        // delete.
        scan();
        List<String> args = args(selectionArgs);
        // a collection leaves pending rows out; the item uri still finds them (their owner asks by it)
        String where = target.where(selection, args, target.id < 0);
        Cursor cursor = db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Target target = new Target(uri);
        if (target.id < 0) return "vnd.android.cursor.dir/" + target.kind;
        try (Cursor c = db.query("files", new String[] {"mime_type"}, "_id=?", idArg(target.id), null, null,
                null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Target target = new Target(uri);
        if (target.id >= 0) throw new UnsupportedOperationException("Insert into an item uri " + uri);
        scan();
        ContentValues v = new ContentValues(values);
        File file;
        String data = v.getAsString(MediaStore.MediaColumns.DATA);
        if (data != null) {
            file = new File(data);
        } else {
            String relative = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (relative == null) {
                relative = target.mediaType == TYPE_AUDIO ? Environment.DIRECTORY_MUSIC
                        : target.mediaType == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES
                        : target.mediaType == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                        : Environment.DIRECTORY_DOWNLOADS;
            }
            String name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) name = v.getAsString(MediaStore.MediaColumns.TITLE);
            if (name == null) name = String.valueOf(System.currentTimeMillis());
            file = freeFile(new File(storage(), relative), name);
            file.getParentFile().mkdirs();
            try {
                // the row owns its file from now on: the app writes it through openFile
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        String mime = v.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        int mediaType = target.mediaType != 0 ? target.mediaType : mediaTypeOf(file);
        if (mime != null && mediaType == TYPE_AUDIO && !mime.startsWith("audio/")
                || mime != null && mediaType == TYPE_VIDEO && !mime.startsWith("video/")) {
            throw new IllegalArgumentException("MIME type " + mime + " cannot be inserted into " + uri);
        }
        fillPath(v, file);
        if (target.volume.equals(MediaStore.VOLUME_INTERNAL)) {
            v.put(MediaStore.MediaColumns.VOLUME_NAME, MediaStore.VOLUME_INTERNAL);
        }
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        if (mime == null) v.put(MediaStore.MediaColumns.MIME_TYPE, mimeOf(file));
        if (!v.containsKey(MediaStore.MediaColumns.IS_PENDING)) v.put(MediaStore.MediaColumns.IS_PENDING, 0);
        long now = System.currentTimeMillis();
        if (!v.containsKey(MediaStore.MediaColumns.DATE_ADDED)) v.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        if (!v.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            v.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        }
        if (v.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0) fillFromFile(v, file, false);
        fillNames(v, file);
        long id = db.insertWithOnConflict("files", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        if (id < 0) return null;
        Uri row = ContentUris.withAppendedId(target.collection(), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = new Target(uri);
        scan();
        int count = 0;
        for (Row row : rows(target, selection, selectionArgs)) {
            ContentValues v = new ContentValues(values);
            File file = new File(row.data);
            File moved = movedTo(v, row, file);
            if (moved != null && !moved.equals(file)) {
                if (file.exists() && !moved.exists()) {
                    moved.getParentFile().mkdirs();
                    file.renameTo(moved);
                }
                file = moved;
                fillPath(v, file);
            }
            Integer pending = v.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            if (row.pending && pending != null && pending == 0) {
                // published: the file now holds what the app wrote
                fillFromFile(v, file, false);
                fillNames(v, file);
            }
            count += db.update("files", v, "_id=?", idArg(row.id));
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri);
        scan();
        int count = 0;
        for (Row row : rows(target, selection, selectionArgs)) {
            new File(row.data).delete();
            count += db.delete("files", "_id=?", idArg(row.id));
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> s = uri.getPathSegments();
        if (s.size() > 2 && s.get(2).equals("albumart")) {
            // no album carries art here
            throw new FileNotFoundException("No album art for " + uri);
        }
        Target target = new Target(uri);
        if (target.id < 0) throw new FileNotFoundException("Not a single item " + uri);
        String data;
        synchronized (this) {
            try (Cursor c = db.query("files", new String[] {"_data"}, "_id=?", idArg(target.id), null, null,
                    null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException("No row for " + uri);
                data = c.getString(0);
            }
        }
        return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
    }

    /** The file a media uri or path stands for (content://media, file:// or a plain path), or null. */
    File fileOf(String source) {
        if (source.startsWith("content:")) {
            Uri uri = Uri.parse(source);
            if (!MediaStore.AUTHORITY.equals(uri.getAuthority())) return null;
            Target target = new Target(uri);
            if (target.id < 0) return null;
            synchronized (this) {
                try (Cursor c = db.query("files", new String[] {"_data"}, "_id=?", idArg(target.id), null,
                        null, null)) {
                    return c.moveToFirst() ? new File(c.getString(0)) : null;
                }
            }
        }
        if (source.startsWith("file:")) return new File(Uri.parse(source).getPath());
        return new File(source);
    }

    private static final class Row {
        long id;
        String data;
        boolean pending;
        String displayName;
    }

    private List<Row> rows(Target target, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        // the app updates and deletes its own rows, pending ones too
        String where = target.where(selection, args, false);
        List<Row> rows = new ArrayList<>();
        try (Cursor c = db.query("files",
                new String[] {"_id", "_data", "is_pending", "_display_name"},
                where, args.toArray(new String[0]), null, null, null)) {
            while (c.moveToNext()) {
                Row row = new Row();
                row.id = c.getLong(0);
                row.data = c.getString(1);
                row.pending = c.getInt(2) != 0;
                row.displayName = c.getString(3);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The file an update's _data, relative_path or display name points at, or null when it names none. */
    private File movedTo(ContentValues v, Row row, File file) {
        String data = v.getAsString(MediaStore.MediaColumns.DATA);
        if (data != null) return new File(data);
        String relative = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (relative == null && name == null) return null;
        File dir = relative != null ? new File(storage(), relative) : file.getParentFile();
        return new File(dir, name != null ? name : row.displayName);
    }

    /** The emulated storage root: Robolectric puts the public folders (Music, DCIM...) there. */
    private static File storage() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile();
    }

    /** dir/name, or dir/"name (n).ext" when a file or row has it already. */
    private File freeFile(File dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int n = 1; file.exists() || hasRow(file); n++) {
            file = new File(dir, base + " (" + n + ")" + ext);
        }
        return file;
    }

    private boolean hasRow(File file) {
        try (Cursor c = db.query("files", new String[] {"_id"}, "_data=?",
                new String[] {file.getAbsolutePath()}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** _data and the columns a device derives from the path. */
    private static void fillPath(ContentValues v, File file) {
        File root = storage();
        File parent = file.getParentFile();
        v.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        String rootPath = root.getAbsolutePath() + "/";
        String parentPath = parent.getAbsolutePath() + "/";
        v.put(MediaStore.MediaColumns.RELATIVE_PATH,
                parentPath.startsWith(rootPath) ? parentPath.substring(rootPath.length()) : null);
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
        v.put(MediaStore.MediaColumns.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put(MediaStore.MediaColumns.VOLUME_NAME, MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }

    /** Title, album (the folder when untagged), album_id and artist where the row has none yet. */
    private void fillNames(ContentValues v, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (v.getAsString(MediaStore.MediaColumns.TITLE) == null) {
            v.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        }
        if (v.getAsString(MediaStore.MediaColumns.ALBUM) == null) {
            v.put(MediaStore.MediaColumns.ALBUM, file.getParentFile().getName());
        }
        if (v.getAsString(MediaStore.MediaColumns.ARTIST) == null) {
            v.put(MediaStore.MediaColumns.ARTIST, MediaStore.UNKNOWN_STRING);
        }
        v.put(MediaStore.Audio.AudioColumns.ALBUM_ID, albumId(v.getAsString(MediaStore.MediaColumns.ALBUM)));
        Integer type = v.getAsInteger(MediaStore.Files.FileColumns.MEDIA_TYPE);
        if (type != null) v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, type == TYPE_AUDIO ? 1 : 0);
    }

    private long albumId(String album) {
        ContentValues a = new ContentValues();
        a.put("album", album);
        db.insertWithOnConflict("albums", null, a, SQLiteDatabase.CONFLICT_IGNORE);
        try (Cursor c = db.query("albums", new String[] {"album_id"}, "album=?", new String[] {album}, null,
                null, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** Size, duration, video size and tags read from the file; what the caller gave stays unless refresh. */
    private static void fillFromFile(ContentValues v, File file, boolean refresh) {
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        Probe probe = Probe.of(file);
        if (probe == null) return;
        if (probe.durationMs >= 0 && (refresh || v.getAsLong(MediaStore.MediaColumns.DURATION) == null
                || v.getAsLong(MediaStore.MediaColumns.DURATION) <= 0)) {
            v.put(MediaStore.MediaColumns.DURATION, probe.durationMs);
        }
        if (probe.hasVideo) {
            v.put(MediaStore.MediaColumns.WIDTH, probe.width);
            v.put(MediaStore.MediaColumns.HEIGHT, probe.height);
            v.put(MediaStore.MediaColumns.ORIENTATION, probe.rotation);
        }
        if (!refresh) {
            if (probe.title != null && !v.containsKey(MediaStore.MediaColumns.TITLE)) {
                v.put(MediaStore.MediaColumns.TITLE, probe.title);
            }
            if (probe.artist != null && !v.containsKey(MediaStore.MediaColumns.ARTIST)) {
                v.put(MediaStore.MediaColumns.ARTIST, probe.artist);
            }
            if (probe.album != null && !v.containsKey(MediaStore.MediaColumns.ALBUM)) {
                v.put(MediaStore.MediaColumns.ALBUM, probe.album);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static String mimeOf(File file) {
        return MIME_TYPES.get(extension(file));
    }

    private static int mediaTypeOf(File file) {
        String mime = mimeOf(file);
        if (mime == null) return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        // Every known extension that is not audio counts as video. Images have no entry, so an
        // image file gets MEDIA_TYPE_NONE and no mime type.
        return mime.startsWith("audio/") ? TYPE_AUDIO : TYPE_VIDEO;
    }

    /**
     * Indexes the audio and video files under the external storage as a device does on its own: new files get
     * a row, changed ones are read again, and published rows whose file is gone are dropped. Android/data,
     * Android/obb, hidden folders and folders with a .nomedia file are left out, as on a device.
     */
    private void scan() {
        File root = storage();
        List<File> found = new ArrayList<>();
        walk(root, root, found);
        for (File file : found) {
            try (Cursor c = db.query("files", new String[] {"_id", "_size", "date_modified", "is_pending"},
                    "_data=?", new String[] {file.getAbsolutePath()}, null, null, null)) {
                if (!c.moveToFirst()) {
                    ContentValues v = new ContentValues();
                    fillPath(v, file);
                    v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaTypeOf(file));
                    v.put(MediaStore.MediaColumns.MIME_TYPE, mimeOf(file));
                    v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    if (mediaTypeOf(file) == TYPE_VIDEO) {
                        v.put(MediaStore.MediaColumns.DATE_TAKEN, file.lastModified());
                    }
                    fillFromFile(v, file, false);
                    fillNames(v, file);
                    db.insert("files", null, v);
                } else if (c.getInt(3) == 0
                        && (c.getLong(1) != file.length() || c.getLong(2) != file.lastModified() / 1000)) {
                    ContentValues v = new ContentValues();
                    fillFromFile(v, file, true);
                    db.update("files", v, "_id=?", idArg(c.getLong(0)));
                }
            }
        }
        List<Long> gone = new ArrayList<>();
        try (Cursor c = db.query("files", new String[] {"_id", "_data"}, "is_pending=0", null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(1)).exists()) gone.add(c.getLong(0));
            }
        }
        for (long id : gone) db.delete("files", "_id=?", idArg(id));
    }

    private static void walk(File root, File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                if (dir.equals(new File(root, "Android"))
                        && (f.getName().equals("data") || f.getName().equals("obb"))) {
                    continue;
                }
                walk(root, f, found);
            } else {
                int type = mediaTypeOf(f);
                // Only audio and video files get rows, so images on storage are never indexed,
                // unlike on a device, where the platform provider indexes them too.
                if (type == TYPE_AUDIO || type == TYPE_VIDEO) found.add(f);
            }
        }
    }
}
