/*
 * Turns millisecond and second counts and byte sizes into display strings, reads a media item's
 * duration, reports free storage, and extracts elapsed seconds from progress lines that carry
 * "time=". The object keeps no state beyond two precompiled patterns, so its calls need no set
 * order. The short-named functions forward to the full ones. Storage and duration lookups catch
 * every exception and return fixed fallback values, so callers must check for those values.
 */
package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.provider.VideoToMP3Application
import java.io.File
import java.text.StringCharacterIterator
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Utility to format time and duration.
 */
object TimeFormatter {

    /**
     * Captures only whole h:m:s digits, so "time=00:01:30.50" yields "00:01:30".
     */
    private val pattern = Pattern.compile("time=(\\d+:\\d+:\\d+)")
    private val DIMENSION_PATTERN = Pattern.compile("\\d{2,5}x\\d{2,5}")

    /**
     * Format milliseconds to string
     */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        val seconds = durationMs / 1000 % 60
        val minutes = durationMs / (60 * 1000) % 60
        // Hours are not wrapped or padded: 3725000 ms gives 1, 2 and 5, shown as "1:02:05"; under
        // an hour the hour part is dropped, e.g. "02:05".
        val hours = durationMs / (60 * 60 * 1000)
        val secondsString = if (seconds < 10) "0" + seconds else "" + seconds
        val minutesString = if (minutes < 10) "0" + minutes else "" + minutes
        val hoursString = "$hours"
        return if (hours > 0) "$hoursString:$minutesString:$secondsString" else "$minutesString:$secondsString"
    }

    /** The name AudioCutterFragment formats its cut times by. */
    fun format(durationMs: Long): String = formatDuration(durationMs)

    /** FetchAudioCoroutine's name for getMediaDuration. */
    fun getDuration(context: Context, pathStr: String): Long = getMediaDuration(context, pathStr)

    /** The name ItemActionsListener formats file sizes by. */
    @JvmStatic
    fun formatSize(size: Long): String = formatFileSize(size)

    /**
     * Format seconds to string
     */
    @JvmStatic
    fun formatSeconds(timeSeconds: Int): String {
        // Unlike formatDuration, every part is padded, so 3725 gives "01:02:05" and 125 gives
        // "02:05".
        return if (timeSeconds >= 3600) padTwoDigits((timeSeconds /
                3600).toString()) + ":" + padTwoDigits((timeSeconds %
                3600 /
                60).toString()) + ":" + padTwoDigits((timeSeconds %
                3600 % 60).toString()) else
            padTwoDigits((timeSeconds %
                    3600 /
                    60).toString()) + ":" + padTwoDigits((timeSeconds %
                    3600 % 60).toString())
    }

    /**
     * Pad to two digits
     */
    private fun padTwoDigits(str: String): String {
        return if (str.length < 2) {
            "0$str"
        } else str
    }

    /**
     * Get available storage in MB, or 120 if it cannot be determined
     */
    val availableStorageMb: Long
        get() {
            try {
                val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val appDir =
                    File(root, VideoToMP3Application.getContext().getString(R.string.app_name))

                // StatFs needs an existing path, so the app folder is created first.
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }

                val stat = StatFs(appDir.absolutePath)
                val availableBlocks: Long = stat.availableBlocksLong
                val blockSize: Long = stat.blockSizeLong
                // Free bytes are computed as blocks times block size, then divided by 1048576 to
                // get whole megabytes.
                return availableBlocks * blockSize / (1024 * 1024)
            } catch (ex: Exception) {
                // Any failure, including missing storage or a lack of permission, reports 120 MB
                // rather than throwing.
                return 120L
            }
        }

    /**
     * Get media duration in milliseconds
     */
    @JvmStatic
    fun getMediaDuration(context: Context, pathStr: String): Long {
        try {
            val uri = Uri.parse(pathStr)
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(context, uri)
            val time =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing duration tag makes time null, and parseLong then throws, so the method
            // returns -1.
            mediaMetadataRetriever.release()
            return java.lang.Long.parseLong(time)
        } catch (exception: Exception) {
            return -1
        }
    }

    /**
     * Parse time to seconds
     */
    fun parseTimeSeconds(message: String, duration: Long): Long {
        // Only lines containing "speed" are parsed; anything else, or a line without a time match,
        // yields 0.
        if (message.contains("speed")) {
            val timeMatcher = pattern.matcher(message)
            if (timeMatcher.find()) {
                val time = timeMatcher.group(1).toString()
                val timePieces = time.split(":").toTypedArray()
                val hour = TimeUnit.HOURS.toSeconds(java.lang.Long.valueOf(timePieces[0]))
                val min = TimeUnit.MINUTES.toSeconds(java.lang.Long.valueOf(timePieces[1])) + hour
                // For example, "time=00:01:30" gives 0 + 60 + 30 = 90 seconds.
                val timeInSecs = min + java.lang.Long.valueOf(timePieces[2])
                return timeInSecs
            }
        }
        return 0
    }

    /**
     * Format file size to human readable string
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Magnitudes under 1024 are shown unscaled, e.g. "512 B".
        if (-1024 < size && size < 1024) {
            return "$size B"
        }
        var bytes = size
        val ci = StringCharacterIterator("kMGTPE")
        // The loop divides until the value is below 999950, so the final /1024.0 stays under 1000
        // of the chosen unit. For example, 1500000 is divided once to 1464, which gives "1.4 MB",
        // while 1536 skips the loop and gives "1.5 kB".
        while (bytes <= -999950 || bytes >= 999950) {
            bytes /= 1024
            ci.next()
        }
        // The default-locale format may print a comma as the decimal separator.
        return String.format("%.1f %cB", bytes / 1024.0, ci.current())
    }

}
