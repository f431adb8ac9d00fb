/*
 * Wraps Android's MediaStore, DocumentsContract and file APIs to register audio and video files,
 * turn content URIs into file system paths, build app-specific folders and temp file names, and
 * format durations. Legacy registration (insertAudio, insertVideo) upserts a row keyed by the DATA
 * path and asks the media scanner to index new files. The scoped-storage route is a sequence:
 * insertPendingAudio or insertPendingVideo creates a hidden row with IS_PENDING set to 1,
 * copyFileToUri writes bytes into its URI, and markMediaComplete or updateMediaMetadata clears the
 * flag. getPathFromUri tries provider-specific lookups and may copy content into the cache, while
 * resolveUriToPath adds a last copy into one fixed cache file. The helper keeps no state between
 * calls, and every getter that appends a subfolder creates it before returning the path.
 */
package app.media

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stateless singleton; isScopedStorageAvailable reports true from API 30 (R) on, the same cutoff
 * the pending-insert methods test as SDK_INT > Q.
 */
object MediaStoreHelper {

    // ========== Scoped Storage ==========

    fun isScopedStorageAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    // ========== MediaScanner / ContentResolver Insertion ==========

    fun insertAudio(
        context: Context,
        path: String,
        title: String,
        duration: Long,
        artist: String = "",
        album: String = "",
    ): Boolean {
        // Upserts an audio row for an existing file. A missing file returns false before any
        // resolver call. After that the result is true whatever the query or write does, because
        // their exceptions are only printed.
        if (!File(path).exists()) return false
        // DATE_ADDED and DATE_MODIFIED take seconds, so the millisecond clock is divided by 1000,
        // while DATE_TAKEN keeps milliseconds. A blank title falls back to the file name, so
        // "/sdcard/a/song.mp3" is titled "song.mp3".
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
            put(MediaStore.Audio.Media.SIZE, File(path).length())
            put(MediaStore.Audio.Media.DATA, path)
            put(MediaStore.Audio.Media.DURATION, duration)
            put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            if (title.isNotEmpty()) {
                put(MediaStore.Audio.Media.TITLE, title)
            } else {
                put(MediaStore.Audio.Media.TITLE, File(path).name)
            }
            // Artist and album are only put when given, so an update of an existing row leaves
            // those columns as they were.
            if (artist.isNotEmpty()) put(MediaStore.Audio.Media.ARTIST, artist)
            if (album.isNotEmpty()) put(MediaStore.Audio.Media.ALBUM, album)
        }
        val resolver = context.contentResolver
        // Looks for a row whose DATA equals the path. That match decides between updating the row
        // and inserting a new one.
        val cursor = resolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
            MediaStore.Audio.Media.DATA + " = ?", arrayOf(path), null,
        )
        try {
            if (cursor != null && cursor.count > 0) {
                resolver.update(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Audio.Media.DATA + " = ?", arrayOf(path),
                )
                cursor.close()
            } else {
                // Only a newly inserted file triggers the scan broadcast, which asks the media
                // scanner to read the file itself.
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))),
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cursor?.close()
        return true
    }

    /**
     * Same path-keyed upsert as insertAudio, on the video collection. The title may be null and is
     * then stored as null, with no file name fallback.
     */
    fun insertVideo(context: Context, path: String, title: String?, duration: Long): Boolean {
        if (!File(path).exists()) return false
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.MIME_TYPE, "video/*")
            put(MediaStore.Video.Media.SIZE, File(path).length())
            put(MediaStore.Video.Media.TITLE, title)
            put(MediaStore.Video.Media.DATA, path)
            put(MediaStore.Video.Media.DURATION, duration)
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
        }
        val resolver = context.contentResolver
        val cursor = resolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
            MediaStore.Video.Media.DATA + " = ?", arrayOf(path), null,
        )
        try {
            if (cursor != null && cursor.count > 0) {
                resolver.update(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Video.Media.DATA + " = ?", arrayOf(path),
                )
                cursor.close()
            } else {
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))),
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cursor?.close()
        return true
    }

    // ========== Path Normalization ==========

    fun normalizeMediaPath(path: String): String = when {
        // Maps known path prefixes to a usable path. Paths already under the primary emulated
        // storage pass through unchanged, the three other prefixes are stripped, and anything else
        // gives an empty string. For example "/root_path/storage/emulated/0/a.mp3" becomes
        // "/storage/emulated/0/a.mp3". Matching is case-sensitive, and replace removes every
        // occurrence of the prefix text, not just the leading one.
        path.startsWith(MEDIA_MOUNT_PATH_1, false) -> path
        path.startsWith(MEDIA_MOUNT_PATH_2, false) -> path.replace(MEDIA_MOUNT_PATH_2, "", false)
        path.startsWith(MEDIA_MOUNT_PATH_3, false) -> path.replace(MEDIA_MOUNT_PATH_3, "", false)
        path.startsWith(MEDIA_MOUNT_PATH_4, false) -> path.replace(MEDIA_MOUNT_PATH_4, "", false)
        else -> ""
    }

    // ========== Duration Formatting ==========

    fun formatDuration(duration: Long): String {
        // Splits milliseconds into clock fields. For example 3723456 gives seconds 3723 % 60 = 3,
        // minutes 62 % 60 = 2 and hours 1.
        val seconds = duration / 1000 % 60
        val minutes = duration / 1000 / 60 % 60
        val hours = duration / 1000 / 60 / 60
        val ms = duration.toString() + ""
        // Picks the tenths-of-a-second digit: 3723456 / 10 = 372345, % 100 = 45, / 10 = 4, so the
        // example above formats as "01:02:03.4".
        val tenths = ms.toLong() / 10 % 100 / 10
        val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
        val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
        val hoursStr = "$hours"
        // Hours are padded to two digits only below 10 and have no upper bound, so 100 hours
        // prints as "100:…". Under an hour the hours field is always "00", so 5000 ms gives
        // "00:00:05.0".
        return if (hours > 0) {
            if (hours >= 10) "$hoursStr:$minutesStr:$secondsStr.$tenths"
            else "0$hoursStr:$minutesStr:$secondsStr.$tenths"
        } else {
            "00:$minutesStr:$secondsStr.$tenths"
        }
    }

    // ========== File Copy ==========

    fun copyFileToUri(context: Context, uri: Uri, src: File): Boolean {
        // Copies a local file, in 1 KB chunks, into the stream the resolver opens for the URI in
        // write mode. The result is true only when a stream was opened and the whole loop
        // finished; a null stream or any exception leaves it false.
        val resolver = context.contentResolver
        var copied = false
        try {
            val out = resolver.openOutputStream(uri, "w")
            if (out != null) {
                val inputStream = FileInputStream(src)
                val buf = ByteArray(1024)
                var bytes: Int
                while (true) {
                    bytes = inputStream.read(buf)
                    if (bytes <= 0) break
                    out.write(buf, 0, bytes)
                }
                // copied is set last, so an exception thrown while flushing or closing still
                // reports failure.
                out.flush()
                out.close()
                inputStream.close()
                copied = true
            }
        } catch (fileNotFoundException: FileNotFoundException) {
            fileNotFoundException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return copied
    }

    // ========== MediaStore URI Operations ==========

    fun insertPendingAudio(
        context: Context,
        src: File,
        relativePath: String,
        mimeType: String,
    ): Uri? {
        // Creates a MediaStore audio row that stays hidden from other apps while IS_PENDING is 1,
        // and returns its URI for copyFileToUri. markMediaComplete or updateMediaMetadata later
        // sets the flag back to 0. Returns null when the insert returns null or throws.
        var scannedUri: Uri? = null
        try {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, src.name)
                put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
                // RELATIVE_PATH takes a folder relative to the volume root, such as "Music/";
                // DISPLAY_NAME copies the source file's name.
                put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Audio.Media.IS_PENDING, 1)
            }
            // From API 30 on, the row goes to the "external_primary" volume; older versions use
            // the generic external collection.
            val collection: Uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri("external_primary")
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            scannedUri = resolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scannedUri
    }

    fun insertPendingVideo(
        context: Context,
        src: File,
        relativePath: String,
        mimeType: String,
    ): Uri? {
        // Video twin of insertPendingAudio: the same pending-row fields in the video collection,
        // with null on failure.
        var scannedUri: Uri? = null
        try {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, src.name)
                put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }
            val collection = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri("external_primary")
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            scannedUri = resolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scannedUri
    }

    // ========== File Naming & Paths ==========

    fun generateAudioFileName(): String {
        // Timestamp to the second with underscores between fields; Locale.US keeps the digits
        // ASCII. Two calls within the same second produce the same name.
        val fmt = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
        return String.format("Audio_%s", fmt.format(Date()))
    }

    /**
     * Builds "<audio temp dir>/audio-temp-<name>.mp3". The directory is created as a side effect,
     * the file is not.
     */
    fun getAudioTempFilePath(context: Context, name: String): String =
        getAudioTempDirPath(context) + AUDIO_FILENAME_PREFIX + name + AUDIO_EXTENSION

    fun getAudioTempDirPath(context: Context): String {
        // The subfolder sits under the app's external files directory, whose path the string
        // template turns into text.
        val path = getExternalFilesDirPath(context) + DIR_CACHE_AUDIO_TEMP
        ensureDirectoryExists(path)
        return path
    }

    /**
     * Returns the DATA column of the first row matching the query, or null when the provider gives
     * no cursor or no rows. uri must not be null because of the !!, and a provider without a DATA
     * column makes getColumnIndexOrThrow throw. The finally block closes the cursor in each case.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        try {
            if (cursor == null || !cursor.moveToFirst()) return null
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            return cursor.getString(columnIndex)
        } finally {
            if (cursor != null) cursor.close()
        }
    }

    /**
     * String form of the app-specific external files directory, with no trailing slash, so callers
     * append subpaths that begin with "/".
     */
    fun getExternalFilesDirPath(context: Context): String = "${context.getExternalFilesDir(null)}"

    /** Media duration in milliseconds (AudioCutterFragment's name for TimeFormatter.getMediaDuration). */
    fun getDuration(context: Context, path: String): Long = TimeFormatter.getMediaDuration(context, path)

    /**
     * Public Music directory plus the app subfolder, created if absent; getDcimDirPath does the
     * same under DCIM.
     */
    fun getMusicDirPath(): String {
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .toString() + DIR_MUSIC_VIDEO
        ensureDirectoryExists(path)
        return path
    }

    fun getDcimDirPath(): String {
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + DIR_DCIM_VTM
        ensureDirectoryExists(path)
        return path
    }

    // ========== URI / Path Resolution ==========

    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Document URIs are resolved by provider authority, other URIs by scheme. Any unmatched
        // authority or scheme falls through to null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (uri.authority == "com.android.externalstorage.documents") {
                // Document ids have the form "<volume>:<relative path>", so "primary:Music/a.mp3"
                // maps to "<external storage>/Music/a.mp3".
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val filePath = if ("primary".equals(split[0], ignoreCase = true)
                ) "${Environment.getExternalStorageDirectory()}/${split[1]}"
                else {
                    // For another volume, the root is taken from the second external media dir by
                    // cutting before "Android". For example "/storage/ABCD-1234/Android/media/pkg"
                    // gives "/storage/ABCD-1234/" plus the relative path. With fewer than two
                    // entries the result is an empty string.
                    val externalMediaDirs = context.externalMediaDirs
                    if (externalMediaDirs.size > 1) {
                        val absolutePath = externalMediaDirs[1].absolutePath
                        val index = absolutePath.indexOf("Android")
                        absolutePath.substring(0, index) + split[1]
                    } else ""
                }
                return filePath
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                val docId = DocumentsContract.getDocumentId(uri)
                // A "raw:" id already holds an absolute path, so the first four characters are
                // dropped, as in "raw:/storage/emulated/0/Download/a.mp3".
                if (docId != null && docId.startsWith("raw:", false)) {
                    return docId.substring(4)
                }
                val contentUriPrefixes = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads",
                )
                // Each download prefix is tried in turn. The first non-null DATA column wins, and
                // query failures only move on to the next prefix.
                // An id that is not a number (such as "msf:31") names no downloads row, so the cache copy
                // below is used.
                for (contentUriPrefix in contentUriPrefixes) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(contentUriPrefix),
                        docId?.toLongOrNull() ?: break,
                    )
                    try {
                        val path = getDataColumn(context, contentUri, null, null)
                        if (path != null) return path
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Fall back to copying the content into the cache directory
                val fileName: String? = if (context.contentResolver.getType(uri) == null) {
                    val path = uri.path
                    if (path != null) {
                        File(path).name
                    } else {
                        val uriString: String? = uri.toString()
                        uriString?.substring(uriString.lastIndexOf('/') + 1)
                    }
                } else {
                    val cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        cursor.moveToFirst()
                        val name = cursor.getString(nameIndex)
                        cursor.close()
                        name
                    } else null
                }

                // Copies land in <cache>/documents, which is created on first use.
                val documentsDir = File(context.cacheDir, "documents")
                if (!documentsDir.exists()) {
                    documentsDir.mkdirs()
                }
                var file: File? = null
                // Taking File(name).name keeps only the last segment, and "." and ".." are
                // rejected, so the copy always lands directly inside the documents directory. A
                // missing or rejected name makes the method return null below.
                val baseFileName = fileName
                    ?.let { File(it).name }
                    ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                if (baseFileName != null) {
                    var name: String = baseFileName
                    var candidate = File(documentsDir, name)
                    // An existing name gets a counter before the extension: "song.mp3" becomes
                    // "song(1).mp3", then "song(2).mp3". A name whose only dot is its first
                    // character, such as ".cfg", is not split and becomes ".cfg(1)".
                    if (candidate.exists()) {
                        var extension = ""
                        val dotIndex = name.lastIndexOf('.')
                        if (dotIndex > 0) {
                            val baseName = name.substring(0, dotIndex)
                            extension = name.substring(dotIndex)
                            name = baseName
                        }
                        var index = 0
                        while (candidate.exists()) {
                            index++
                            candidate = File(documentsDir, "$name($index)$extension")
                        }
                    }
                    file = try {
                        // createNewFile returns false if the file appeared in the meantime. That
                        // case, like an IOException, yields null, and the method then returns
                        // null.
                        if (candidate.createNewFile()) candidate else null
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
                if (file == null) return null

                val destinationPath = file.absolutePath
                var inputStream: InputStream? = null
                var outputStream: BufferedOutputStream? = null
                try {
                    inputStream = context.contentResolver.openInputStream(uri)
                    outputStream = BufferedOutputStream(FileOutputStream(destinationPath, false))
                    val buffer = ByteArray(1024)
                    // Copies until read returns -1. The finally block closes both streams whether
                    // or not the copy succeeded.
                    var read = inputStream!!.read(buffer)
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A failed read leaves no partial copy and no path to it.
                    File(destinationPath).delete()
                    return null
                } finally {
                    try {
                        inputStream?.close()
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                return destinationPath
            } else if (uri.authority == "com.android.providers.media.documents") {
                // Media document ids look like "audio:42": the prefix picks the image, video or
                // audio collection, and the number is matched against _id.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            // A file URI already carries the path; any other content URI is asked for its DATA
            // column directly.
            if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                return getDataColumn(context, uri, null, null)
            }
        }
        return null
    }

    /**
     * Returns null only for a null URI, or when both getPathFromUri and the copy below fail.
     */
    fun resolveUriToPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        var filePath: String? = getPathFromUri(context, uri)
        if (filePath == null) {
            // The fallback copy always goes to the same cache file, so each call overwrites the
            // previous copy. The .mp3 name is used whatever the content type.
            val temp = File(context.cacheDir, "unknown.mp3")
            var inputStream: FileInputStream? = null
            try {
                val fileStream =
                    context.contentResolver.openFileDescriptor(uri, "r")
                // A null descriptor makes the !! throw, which the catch handles like any other
                // failure, leaving the result null.
                val fd = fileStream!!.fileDescriptor
                inputStream = FileInputStream(fd)
                val outStream =
                    FileOutputStream(temp.absolutePath)
                val buffer = ByteArray(5120)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outStream.write(buffer, 0, read)
                }
                outStream.flush()
                outStream.close()
                inputStream.close()
                fileStream.close()
                // filePath is only set after every stream is closed, so an exception anywhere
                // leaves the result null.
                filePath = temp.absolutePath
            } catch (e: Exception) {
                try {
                    inputStream?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
        return filePath
    }

    // ========== Temp File Creation ==========

    fun createTempVideoFilePath(context: Context, extension: String): String =
        getTempVideoDirPath(context) + TEMP_VIDEO_FILENAME_PREFIX + System.currentTimeMillis() + extension

    /**
     * Returns the text after the last dot with the dot restored, so "clip.mkv" gives ".mkv"; a
     * path without a dot gives ".mp4". The result suits createTempVideoFilePath, which appends the
     * extension as given.
     */
    fun getFileExtension(path: String): String {
        try {
            val lastIndex = path.lastIndexOf(".")
            if (lastIndex != -1) {
                return "." + path.substring(lastIndex + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ".mp4"
    }

    fun getTempVideoDirPath(context: Context): String {
        // Video temp files go in their own subfolder of the external files directory, created
        // before the path is returned. Temp names there are "temp-" plus the current millisecond
        // time.
        val path = getExternalFilesDirPath(context) + DIR_CACHE_TEMP_VIDEO
        ensureDirectoryExists(path)
        return path
    }

    // ========== Directory / Metadata ==========

    fun ensureDirectoryExists(path: String?) {
        // A null path is ignored. mkdirs also creates missing parents, and its result is not
        // checked.
        path?.let { dir ->
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }

    /**
     * Publishes a pending row: clears IS_PENDING, records the path in DATA and sets the title,
     * falling back to the file name. Artist and album are set only when given. The Audio column
     * names are used for any URI passed in.
     */
    fun updateMediaMetadata(
        path: String,
        context: Context,
        uri: Uri,
        title: String = "",
        artist: String = "",
        album: String = "",
    ) {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.IS_PENDING, 0)
            put(MediaStore.Audio.Media.DATA, path)
            if (title.isNotEmpty()) {
                put(MediaStore.Audio.Media.TITLE, title)
            } else {
                put(MediaStore.Audio.Media.TITLE, File(path).name)
            }
            if (artist.isNotEmpty()) put(MediaStore.Audio.Media.ARTIST, artist)
            if (album.isNotEmpty()) put(MediaStore.Audio.Media.ALBUM, album)
        }
        context.contentResolver.update(uri, values, null, null)
    }

    /**
     * Minimal form of updateMediaMetadata that only clears IS_PENDING and sets DATA, leaving tags
     * untouched.
     */
    fun markMediaComplete(path: String, context: Context, uri: Uri) {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.IS_PENDING, 0)
            put(MediaStore.Audio.Media.DATA, path)
        }
        context.contentResolver.update(uri, values, null, null)
    }

    // ========== Constants ==========

    // Path and file name fragments
    private const val DIR_MUSIC_VIDEO = "/VideoToMp3"
    /**
     * Both public folders use the same subfolder name, one under Music and one under DCIM.
     */
    private const val DIR_DCIM_VTM = "/VideoToMp3"
    /**
     * Appended to getExternalFilesDirPath; each starts with "/" because that base has no trailing
     * slash.
     */
    private const val DIR_CACHE_AUDIO_TEMP =
        "/Android/data/com.dalravik.mp3cutter.videotoaudio/musicTempData"
    private const val DIR_CACHE_TEMP_VIDEO =
        "/Android/data/com.dalravik.mp3cutter.videotoaudio/tempvideo"
    private const val AUDIO_EXTENSION = ".mp3"
    /**
     * These prefixes also start with "/" because the directory paths they follow end without one.
     */
    private const val AUDIO_FILENAME_PREFIX = "/audio-temp-"
    private const val TEMP_VIDEO_FILENAME_PREFIX = "/temp-"
    /**
     * normalizeMediaPath checks these prefixes in order: the first is kept as is, and the other
     * three are removed.
     */
    private const val MEDIA_MOUNT_PATH_1 = "/storage/emulated/0"
    private const val MEDIA_MOUNT_PATH_2 = "content://com.lenovo.FileBrowser.FileProvider/root_path"
    private const val MEDIA_MOUNT_PATH_3 = "/root_path"
    private const val MEDIA_MOUNT_PATH_4 = "/document/raw:"

}
