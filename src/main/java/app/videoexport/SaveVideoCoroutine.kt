/*
 * Saves a single export and records it before the service finishes. With scoped storage, the file
 * at outputPath is copied into outputUri and removed, while the model's path, name and size come
 * from inputPath. Without scoped storage, the file at inputPath is used as it is. In both cases
 * exportModel.exportType picks the media-store call. The model comes back through
 * videoInOut.element, and if that is still null afterwards, only handleExportError runs on the
 * main thread.
 */
package app.videoexport

import android.content.Context
import app.export.ExportModel
import app.export.VideoModel
import app.media.MediaStoreHelper
import app.media.TimeFormatter
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.dalravik.videotomp3.service.ExportService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun ExportService.saveVideoCoroutine(
    videoInOut: Ref.ObjectRef<VideoModel?>,
    exportModel: ExportModel
) {
    if (MediaStoreHelper.isScopedStorageAvailable()) {
        val videoUri = outputUri
        // A missing outputUri or a failed copy leaves the element as the caller passed it, so a
        // null input ends on the error path below.
        if (videoUri != null) {
            val videoOutFile = File(outputPath)
            val isStoredUriSuccess =
                MediaStoreHelper.copyFileToUri(applicationContext, videoUri, videoOutFile)
            if (isStoredUriSuccess) {
                // Types 0 and 2 get the full metadata update with outputName, subtitle and note.
                // Any other type, such as 1, is only marked complete at videoUri.
                if (exportModel.exportType == 0 || exportModel.exportType == 2) {
                    MediaStoreHelper.updateMediaMetadata(
                        inputPath!!,
                        applicationContext,
                        videoUri,
                        exportModel.outputName,
                        exportModel.subtitle,
                        exportModel.note
                    )
                } else {
                    MediaStoreHelper.markMediaComplete(inputPath!!, applicationContext, videoUri)
                }
                val path = inputPath!!
                val name = File(inputPath).name
                // Duration is measured on outputPath, which still exists here because
                // videoOutFile.delete() runs afterwards. Moving the delete above this line would
                // measure a missing file.
                val duration = TimeFormatter.getDuration(applicationContext, outputPath!!)
                val size = File(inputPath).length()
                // This value is in seconds. cursorToVideo scales short values to milliseconds when
                // rows are read.
                val date = System.currentTimeMillis() / 1000
                val videoOut = VideoModel(
                    path,
                    name,
                    duration,
                    size,
                    date
                )
                videoInOut.element = videoOut
                videoOut.exportType = exportModel.exportType
                videoOut.uri = videoUri.toString()
                videoOutFile.delete()
            }
        }
    } else {
        // Without scoped storage nothing is copied, and outputPath is not used. The model
        // describes the file at inputPath.
        val videoOutFile = File(inputPath)
        val path = inputPath!!
        val name = videoOutFile.name
        val duration = TimeFormatter.getDuration(applicationContext, inputPath!!)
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
        videoOut.exportType = exportModel.exportType
        // Type 1 is inserted as video under its file name. Types 0, 2 and any other go through
        // insertAudio with the export's name, subtitle and note.
        if (exportModel.exportType == 1) {
            MediaStoreHelper.insertVideo(
                applicationContext,
                inputPath!!,
                videoOutFile.name,
                videoOut.duration
            )
        } else {
            MediaStoreHelper.insertAudio(
                applicationContext,
                inputPath!!,
                exportModel.outputName,
                videoOut.duration,
                exportModel.subtitle,
                exportModel.note
            )
        }
    }

    withContext(Dispatchers.Main) {
        // The FFmpeg statistics listener is cleared on both outcomes, before the error handler or
        // the save steps.
        Config.enableStatisticsCallback(null)
        if (videoInOut.element == null) {
            // On this path finishService is not called and no preferences or database row are
            // written.
            ExportService.handleExportError(this@saveVideoCoroutine)
        } else {
            val videoOut = videoInOut.element!!
            val settings =
                applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            settings.edit().putString("pref_video_path_exported", videoOut.path).apply()
            // The media uri goes with it, for a recreated export screen (set as ringtone reads it).
            settings.edit().putString("pref_video_uri_exported", videoOut.uri).apply()
            val instance = VideoDatabaseHelper.getInstance(applicationContext)
            // The row is stored with the uri and exportType already set above, because those are
            // assigned before this point.
            instance?.insertVideo(videoOut)

            // The callback receives the same model that was just stored, and is skipped when the
            // application holds none.
            val adHelper = VideoToMP3Application.getInstance().exportCallback
            if (adHelper != null) {
                adHelper.onRenderResult(videoInOut.element)
            }

            val settings2 =
                applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            settings2.edit().putBoolean("key_has_file_saved", true).apply()
            // finishService runs last, after the preferences, the database row and the callback
            // have been handled.
            finishService()
        }
    }
}
