package com.dalravik.videotomp3.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.export.ExportTask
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
 * Runs a merge ExportTask in the background: each part's command (re-encode to a temp mp3), then
 * the concat command, with progress over the task's total length, then saves the joined file.
 */
class MergeService : Service() {
    var mergeData: ExportTask? = null

    /** The pending MediaStore row of the final file (scoped storage only). */
    var outputUri: Uri? = null

    /** The part files the concat command joins. */
    var segments: List<String>? = null

    /** Saves that ended without a result. */
    var pendingCount = 0
    private var executionId = 0L
    private var stopped = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                // A missing task ends the job as complete, with nothing run.
                val task = intent.getSerializableExtra(EXTRA_MERGE_DATA) as ExportTask?
                if (task == null) finishService() else startMerge(task)
            }

            // A merge is stopped with ExportService's stop action.
            ExportService.ACTION_STOP -> stopMerge()
        }
        return START_NOT_STICKY
    }

    private fun startMerge(task: ExportTask) {
        mergeData = task
        stopped = false
        // Part paths are kept from the start, so a stop or error can delete them.
        segments = task.items.map { it.exportPath }
        // Only the joined file gets a MediaStore row; the parts stay plain files.
        if (MediaStoreHelper.isScopedStorageAvailable()) {
            val finalFile = File(task.exportPath)
            outputUri = MediaStoreHelper.insertPendingAudio(
                applicationContext, finalFile, "Music/VideoToMp3",
                ExportService.mimeTypeOf(finalFile, "audio")
            )
        }
        // Parts run one at a time. Each next part starts from the previous part's success
        // callback.
        runPart(0, 0L)
    }

    /** Runs part [index] (then the next ones, then the concat); [doneMs] is the length already done. */
    private fun runPart(index: Int, doneMs: Long) {
        val task = mergeData ?: return
        // Past the last part, the concat runs. An empty task goes straight to it.
        if (index >= task.items.size) {
            runConcat(task)
            return
        }
        val part = task.items[index]
        // Progress is measured over the whole task. Example: parts of 60 s and 40 s, with the
        // second at 10 s, gives 70 / 100 = 70%.
        Config.enableStatisticsCallback { statistics ->
            VideoToMP3Application.getInstance().exportCallback?.onLoadingProgress(
                ExportService.progressPercent(doneMs + statistics.time.toLong(), task.totalDuration)
            )
        }
        executionId = FFmpeg.executeAsync(part.commandArgs) { _, returnCode ->
            Handler(Looper.getMainLooper()).post {
                if (stopped) return@post
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    // The next offset adds this part's declared length, not the time ffmpeg
                    // reported.
                    runPart(index + 1, doneMs + part.totalDuration)
                } else {
                    handleMergeError()
                    stopSelf()
                }
            }
        }
    }

    private fun runConcat(task: ExportTask) {
        // The concat reports no progress, so the bar stays where the last part left it.
        Config.enableStatisticsCallback(null)
        executionId = FFmpeg.executeAsync(task.commands) { _, returnCode ->
            Handler(Looper.getMainLooper()).post {
                // A cancelled run's late completion is ignored after a stop.
                if (stopped) return@post
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    CoroutineScope(Dispatchers.IO).launch {
                        saveVideoCoroutine(Ref.ObjectRef<VideoModel?>())
                    }
                } else {
                    handleMergeError()
                    stopSelf()
                }
            }
        }
    }

    private fun stopMerge() {
        stopped = true
        Config.enableStatisticsCallback(null)
        // Cancelled before deleting, so ffmpeg stops writing the files being removed.
        FFmpeg.cancel(executionId)
        deleteOutputs()
        deleteSegmentFiles()
        stopSelf()
    }

    private fun deleteOutputs() {
        mergeData?.let {
            File(it.exportTempPath).delete()
            // Without scoped storage ffmpeg wrote the final path, so it is deleted too. With
            // scoped storage the pending row is deleted instead.
            if (!MediaStoreHelper.isScopedStorageAvailable()) File(it.exportPath).delete()
        }
        deletePendingRow(outputUri)
        outputUri = null
    }

    /** The merge failed: no output and no row; the screen closes. */
    fun handleMergeError() {
        deleteOutputs()
        deleteSegmentFiles()
        reportJobError()
    }

    /** Removes the re-encoded part files. */
    fun deleteSegmentFiles() {
        segments?.forEach { File(it).delete() }
    }

    /** The job is over: later recreations of the export screen read it as complete. */
    fun finishService() = markJobComplete()

    companion object {
        const val ACTION_START = "split_merge_start_service"
        const val EXTRA_MERGE_DATA = "extra_split_merge_data"
    }
}
