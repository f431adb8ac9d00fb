package app.media

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Makes an audio file the system default ringtone, notification sound or alarm. The type codes
 * are the ringtone dialog's: 1 ringtone, 2 notification, 3 alarm.
 */
object RingtoneSetter {

    /**
     * Finds (or adds) the file's MediaStore audio row, flags it for the chosen use and sets its
     * uri as the default of that type. Returns false when the type is unknown or any step fails.
     */
    fun setRingtone(context: Context, path: String, type: Int): Boolean {
        // Any other type returns false before MediaStore is touched.
        val (managerType, flagColumn) = when (type) {
            1 -> RingtoneManager.TYPE_RINGTONE to MediaStore.Audio.AudioColumns.IS_RINGTONE
            2 -> RingtoneManager.TYPE_NOTIFICATION to MediaStore.Audio.AudioColumns.IS_NOTIFICATION
            3 -> RingtoneManager.TYPE_ALARM to MediaStore.Audio.AudioColumns.IS_ALARM
            else -> return false
        }
        return try {
            val resolver = context.contentResolver
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            var uri: Uri? = null
            // Looks the row up by its DATA path; if several rows match, the first one is used.
            resolver.query(
                collection, arrayOf(MediaStore.Audio.Media._ID),
                MediaStore.Audio.Media.DATA + " = ?", arrayOf(path), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                }
            }
            // One ContentValues serves both branches: the flag alone for an update, plus path,
            // title and type for an insert.
            val flag = ContentValues().apply { put(flagColumn, true) }
            val rowUri = uri
            val target = if (rowUri != null) {
                // The count of updated rows is not checked; the found uri is used either way.
                resolver.update(rowUri, flag, null, null)
                rowUri
            } else {
                val file = File(path)
                val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "audio/*"
                flag.put(MediaStore.Audio.Media.DATA, path)
                flag.put(MediaStore.Audio.Media.TITLE, file.nameWithoutExtension)
                flag.put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
                // insert returns null when it fails, which makes the method return false.
                resolver.insert(collection, flag)
            } ?: return false
            // Needs the WRITE_SETTINGS permission; without it this throws and the method returns
            // false.
            RingtoneManager.setActualDefaultRingtoneUri(context, managerType, target)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
