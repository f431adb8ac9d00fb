/*
 * Keeps a SQLite history of exported files in one table and maps rows back to VideoModel objects.
 * The database file lives at an absolute path built by getStorageDir, which also creates the
 * directory holding it. Callers reach the database through the lazily created singleton from
 * getInstance. insertVideo writes one row per saved export, deleteVideo removes one by id, and
 * cursorToVideo reads the current row, scaling seconds-based timestamps to milliseconds.
 * Exceptions are printed and swallowed, with -1 returned where an id or count is expected.
 */
package app.videoexport

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Environment
import app.export.VideoModel
import java.io.File

/**
 * The name given to SQLiteOpenHelper is a full path (getStorageDir plus IVideoConverter), so the
 * file sits outside the default database folder. The schema version is 1.
 */
class VideoDatabaseHelper(context: Context) : SQLiteOpenHelper(
    context,
    getStorageDir(context) + File.separator + "IVideoConverter", null, 1
) {
    /**
     * The table has twelve columns. id is an autoincrement key, and insertVideo fills the other
     * eleven from one model.
     */
    val createTableSql =
        "CREATE TABLE $TABLE_VIDEO($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT,$KEY_PATH TEXT,$KEY_TITLE TEXT,$KEY_DURATION LONG,$KEY_SIZE LONG,$KEY_CREATED_AT LONG,$KEY_RESOLUTION TEXT,$KEY_EXPORT_TYPE INTEGER,$KEY_VIDEO_URI TEXT,$KEY_PATH_BEFORE TEXT,$KEY_SIZE_BEFORE LONG,$KEY_COMPRESS_RESOLUTION TEXT)"

    /**
     * This runs when the file at the helper's path has no database yet. An exception from CREATE
     * is printed and not rethrown.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            db.execSQL(createTableSql)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The version is fixed at 1, so an existing file is never upgraded through this method.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns the new row id. It returns -1 when SQLiteDatabase.insert reports failure, or when an
     * exception is thrown inside the try, for example when video is null and the !! throws.
     */
    fun insertVideo(video: VideoModel?): Long {
        val db: SQLiteDatabase? = this.writableDatabase
        var id: Long = -1
        try {
            val values = ContentValues()
            values.put(KEY_PATH, video!!.path)
            values.put(KEY_TITLE, video.title)
            values.put(KEY_DURATION, video.duration)
            values.put(KEY_SIZE, video.size)
            values.put(KEY_CREATED_AT, video.createdAt)
            values.put(KEY_EXPORT_TYPE, video.exportType)
            values.put(KEY_VIDEO_URI, video.uri)
            values.put(KEY_PATH_BEFORE, video.pathBefore)
            values.put(KEY_SIZE_BEFORE, video.sizeCompressed)
            values.put(KEY_COMPRESS_RESOLUTION, video.codec)
            values.put(KEY_RESOLUTION, video.resolution)

            id = db!!.insert(TABLE_VIDEO, null, values)
        } catch (e: Exception) {
            e.printStackTrace()
            // The database is only closed when the insert failed
            try {
                db!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * Returns the number of rows removed, 0 when no id matched, or -1 when delete threw. The
     * database is closed afterwards either way, and the next writableDatabase call on the helper
     * reopens it.
     */
    fun deleteVideo(id: Int): Int {
        val db = this.writableDatabase
        var deletedRows = -1
        try {
            deletedRows = db.delete(TABLE_VIDEO, "$COLUMN_ID=?", arrayOf(id.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deletedRows
    }

    /**
     * The caller must have moved the cursor to a row whose projection includes all these columns.
     * getColumnIndex returns -1 for a missing column, and the following get then fails.
     */
    fun cursorToVideo(cursor: Cursor): VideoModel {
        val indexID = cursor.getColumnIndex(COLUMN_ID)
        val indexPath = cursor.getColumnIndex(KEY_PATH)
        val indexTitle = cursor.getColumnIndex(KEY_TITLE)
        val indexSize = cursor.getColumnIndex(KEY_SIZE)
        val indexCreatedAt = cursor.getColumnIndex(KEY_CREATED_AT)
        val indexDuration = cursor.getColumnIndex(KEY_DURATION)
        val indexVideoUri = cursor.getColumnIndex(KEY_VIDEO_URI)
        val indexPathBefore = cursor.getColumnIndex(KEY_PATH_BEFORE)
        val indexSizeBefore = cursor.getColumnIndex(KEY_SIZE_BEFORE)

        val id = cursor.getInt(indexID)
        val path = cursor.getString(indexPath)
        val title = cursor.getString(indexTitle)
        val duration = cursor.getLong(indexDuration)
        val size = cursor.getLong(indexSize)
        // Example: a stored 1234567890 has 10 digits and becomes 1234567890000. A 13-digit value
        // is kept as it is.
        var createdAt = cursor.getLong(indexCreatedAt)
        val videoUri = cursor.getString(indexVideoUri)
        // Timestamps stored in seconds are converted to milliseconds
        if (createdAt.toString().length < 13) createdAt *= 1000
        val pathBefore = cursor.getString(indexPathBefore)
        val beforeSize = cursor.getLong(indexSizeBefore)
        return VideoModel(
            id,
            path,
            title,
            duration,
            size,
            createdAt,
            videoUri,
            pathBefore
        )
    }

    companion object {
        private const val COLUMN_ID = "id"
        private const val TABLE_VIDEO = "table_video"
        private const val KEY_PATH = "video_path"
        private const val KEY_TITLE = "video_title"
        private const val KEY_DURATION = "video_duration"
        private const val KEY_SIZE = "video_size"
        private const val KEY_CREATED_AT = "video_create_at"
        private const val KEY_EXPORT_TYPE = "video_export_type"
        private const val KEY_VIDEO_URI = "video_uri"
        private const val KEY_PATH_BEFORE = "video_before_path"
        private const val KEY_SIZE_BEFORE = "video_before_size"
        private const val KEY_COMPRESS_RESOLUTION = "video_compress_resolution"
        private const val KEY_RESOLUTION = "video_resolution"
        /**
         * Despite the .db ending, getStorageDir makes a directory with this name, and the
         * IVideoConverter database file goes inside it.
         */
        private val dbFileName = "VideoToMp3" + File.separator + ".db"

        /**
         * The helper is built from applicationContext, so this static field keeps no activity
         * alive.
         */
        @SuppressLint("StaticFieldLeak")
        internal var instance: VideoDatabaseHelper? = null

        /**
         * Synchronized so concurrent first calls build only one helper. getStorageDir runs on
         * every call, so the folder is recreated if it has been removed.
         */
        @Synchronized
        fun getInstance(context: Context): VideoDatabaseHelper? {
            getStorageDir(context)
            if (instance == null) instance = VideoDatabaseHelper(context.applicationContext)
            return instance
        }

        fun getStorageDir(context: Context): String {
            // Above API 29 this uses the app-specific Downloads directory. At 29 and below it uses
            // the shared external storage root, giving <root>/VideoToMp3/.db.
            val path: String = if (Build.VERSION.SDK_INT > 29) {
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + dbFileName
            } else {
                Environment.getExternalStorageDirectory().toString() + File.separator + dbFileName
            }
            val folder = File(path)

            // mkdirs also creates missing parents, and its boolean result is ignored.
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return path
        }
    }
}
