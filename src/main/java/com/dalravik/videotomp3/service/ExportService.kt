package com.dalravik.videotomp3.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.webkit.MimeTypeMap
import app.export.ExportModel
import app.export.VideoModel
import app.media.MediaStoreHelper
import app.videoexport.saveVideoCoroutine
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.dalravik.videotomp3.provider.VideoToMP3Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Runs one ExportModel (video to audio, video cutter, mp3 cutter) through ffmpeg in the
 * background, reports its progress to the export screen and saves the result.
 */
class ExportService : Service() {
    var exportModel: ExportModel? = null

    /** The pending MediaStore row of the final file (scoped storage only). */
    var outputUri: Uri? = null

    /** The file ffmpeg writes: the temp file with scoped storage, else the final file. */
    var outputPath: String? = null

    /** The final path of the result. */
    var inputPath: String? = null
    private var executionId = 0L
    private var stopped = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                // A missing model ends the job as complete, with nothing run.
                val model = intent.getSerializableExtra(EXTRA_EXPORT_MODEL) as ExportModel?
                if (model == null) finishService() else startExport(model)
            }

            ACTION_STOP -> stopExport()
        }
        // Not restarted after the process is killed; a lost export is not resumed.
        return START_NOT_STICKY
    }

    private fun startExport(model: ExportModel) {
        exportModel = model
        // Reset so a stop from an earlier run does not swallow this run's result.
        stopped = false
        inputPath = model.exportPath
        val finalFile = File(model.exportPath)
        // With scoped storage ffmpeg writes a temp file, and the final name is only a pending row.
        if (MediaStoreHelper.isScopedStorageAvailable()) {
            outputPath = model.exportTempPath
            // The final name is reserved as a pending row; the save coroutine fills and publishes it.
            outputUri = if (model.exportType == 1) {
                MediaStoreHelper.insertPendingVideo(
                    applicationContext, finalFile, "DCIM/VideoToMp3", mimeTypeOf(finalFile, "video")
                )
            } else {
                MediaStoreHelper.insertPendingAudio(
                    applicationContext, finalFile, "Music/VideoToMp3", mimeTypeOf(finalFile, "audio")
                )
            }
        } else {
            outputPath = model.exportPath
        }
        // The statistics callback is global to ffmpeg's Config, so every ending path clears it.
        Config.enableStatisticsCallback { statistics ->
            VideoToMP3Application.getInstance().exportCallback
                ?.onLoadingProgress(progressPercent(statistics.time.toLong(), model.totalDuration))
        }
        executionId = FFmpeg.executeAsync(model.commandArgs) { _, returnCode ->
            Handler(Looper.getMainLooper()).post {
                // After a stop, the cancelled run's completion must neither save nor report an
                // error.
                if (stopped) return@post
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    // Saving runs off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveVideoCoroutine(Ref.ObjectRef<VideoModel?>(), model)
                    }
                } else {
                    handleExportError(this)
                }
            }
        }
    }

    /** Stop from the export screen: ends ffmpeg and leaves no output behind. */
    private fun stopExport() {
        stopped = true
        Config.enableStatisticsCallback(null)
        // ffmpeg is cancelled before its output is deleted, so it does not keep writing to a
        // removed file.
        FFmpeg.cancel(executionId)
        deleteOutputs()
        stopSelf()
    }

    private fun deleteOutputs() {
        outputPath?.let { File(it).delete() }
        deletePendingRow(outputUri)
        outputUri = null
    }

    /** The job is over: later recreations of the export screen read it as complete. */
    fun finishService() = markJobComplete()

    companion object {
        const val ACTION_START = "action_start_export_video"
        const val ACTION_STOP = "action_stop_render_slideshow"
        const val EXTRA_EXPORT_MODEL = "extra_export_model"

        /** ffmpeg failed or the result could not be saved: no output, no row, the screen closes. */
        @JvmStatic
        fun handleExportError(service: ExportService) {
            service.deleteOutputs()
            service.reportJobError()
            Config.enableStatisticsCallback(null)
            service.stopSelf()
        }

        /** Percent done from ffmpeg's statistics time (ms) over the job's length (ms). */
        @JvmStatic
        fun progressPercent(timeMs: Long, totalDurationMs: Long): Int {
            // An unknown or zero length gives 0 instead of dividing by zero.
            if (totalDurationMs <= 0) return 0
            // Example: 30 000 of 120 000 ms gives 25. Statistics past the end clamp to 100.
            return (timeMs * 100 / totalDurationMs).coerceIn(0, 100).toInt()
        }

        // Uses the platform type for the lowercased extension, else falls back to
        // "kind/extension".
        @JvmStatic
        fun mimeTypeOf(file: File, kind: String): String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "$kind/${file.extension.lowercase()}"
    }
}
