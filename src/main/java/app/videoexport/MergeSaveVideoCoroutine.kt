/*
 * Saves a merged export and ends the service. With scoped storage, the temp file at exportTempPath
 * is copied into outputUri and then deleted. Otherwise the file at exportPath is registered in
 * place. The resulting VideoModel is returned through videoInOut.element. A null element after the
 * storage step sends the main-thread block to the error path, while a set element leads to the
 * preference writes, the database row and finishService.
 */
package app.videoexport

import android.content.Context
import app.export.VideoModel
import app.media.MediaStoreHelper
import app.media.TimeFormatter
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.dalravik.videotomp3.service.MergeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun MergeService.saveVideoCoroutine(videoInOut: Ref.ObjectRef<VideoModel?>) {
    // mergeData is read once, and both branches dereference it with !!, so a null value throws
    // before anything is saved.
    val exportInfo = mergeData

    if (MediaStoreHelper.isScopedStorageAvailable()) {
        val videoUri = outputUri
        // A missing outputUri leaves the element as the caller passed it, so a null input ends on
        // the failure path below.
        if (videoUri != null) {
            val videoOutFile = File(exportInfo!!.exportTempPath)
            val isStoredUriSuccess =
                MediaStoreHelper.copyFileToUri(applicationContext, videoUri, videoOutFile)

            // A failed copy also leaves the element unset and keeps the temp file, because the
            // delete runs only after success.
            if (isStoredUriSuccess) {
                MediaStoreHelper.updateMediaMetadata(
                    exportInfo.exportPath,
                    applicationContext,
                    videoUri
                )
                val path = exportInfo.exportPath
                val name = File(exportInfo.exportPath).name
                // Duration is read from the temp file, so this must stay before
                // videoOutFile.delete() removes it. Name and size come from exportPath instead.
                val duration =
                    TimeFormatter.getDuration(applicationContext, exportInfo.exportTempPath)
                val size = File(exportInfo.exportPath).length()
                // This value is in seconds. cursorToVideo later multiplies values shorter than 13
                // digits by 1000 when the row is read back.
                val date = System.currentTimeMillis() / 1000
                val videoOut = VideoModel(
                    path,
                    name,
                    duration,
                    size,
                    date
                )
                videoInOut.element = videoOut
                // Merged output is always stored with export type 3.
                videoOut.exportType = 3
                videoOut.uri = videoUri.toString()
                videoOutFile.delete()
            }
        }
    } else {
        // Without scoped storage the merged file already sits at exportPath, so nothing is copied
        // or deleted.
        val videoOutFile = File(exportInfo!!.exportPath)
        val path = exportInfo.exportPath
        val name = videoOutFile.name
        val duration =
            TimeFormatter.getDuration(applicationContext, exportInfo.exportPath)
        val size = videoOutFile.length()
        val date = System.currentTimeMillis() / 1000
        val videoOut = VideoModel(
            path,
            name,
            duration,
            size,
            date
        )
        videoInOut.element = videoOut
        videoOut.exportType = 3
        MediaStoreHelper.insertAudio(
            applicationContext,
            exportInfo.exportPath,
            name,
            videoOut.duration
        )
    }

    withContext(Dispatchers.Main) {
        // The FFmpeg statistics listener is cleared first on both outcomes, before any error
        // handling or saving.
        Config.enableStatisticsCallback(null)
        if (videoInOut.element == null) {
            // With segments null or empty, only handleMergeError runs. With two segments, their
            // files are deleted and pendingCount rises by one before the same handler runs.
            if (segments == null || segments!!.size <= 0) {
                handleMergeError()
            } else {
                this@saveVideoCoroutine.deleteSegmentFiles()
                pendingCount++
                handleMergeError()
            }
            // Either way nothing was saved: the job ends as a failed part does, not flagged complete.
            stopSelf()
            return@withContext
        } else {
            val videoOut = videoInOut.element
            val settings =
                applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            settings.edit().putString("pref_video_path_exported", videoOut!!.path).apply()
            settings.edit().putString("pref_video_uri_exported", videoOut.uri).apply()
            // getInstance is typed nullable, hence the safe call. The stored row carries
            // exportType 3 and, on scoped storage, the uri set above.
            val instance = VideoDatabaseHelper.getInstance(applicationContext)
            instance?.insertVideo(videoOut)

            val settings2 =
                applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            settings2.edit().putBoolean("key_has_file_saved", true).apply()
        }
        val video = videoInOut.element

        // Runs on the success path only (the failure path returned above), so the segment files
        // are removed once the result is saved.
        deleteSegmentFiles()

        // When no exportCallback is registered, onRenderResult is skipped and the service still
        // finishes below.
        val adHelper = VideoToMP3Application.getInstance().exportCallback
        if (adHelper != null) {
            // The export-complete flag is set here only when an adHelper exists; finishService
            // sets it too.
            val settings = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            settings.edit().putBoolean("pref_is_export_complete", true).apply()
            adHelper.onRenderResult(videoInOut.element)
        }
        // Reached on the success path only.
        finishService()
    }
}
