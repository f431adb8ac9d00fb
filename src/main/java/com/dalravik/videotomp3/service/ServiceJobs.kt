package com.dalravik.videotomp3.service

import android.app.Service
import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.arthenica.mobileffmpeg.Config
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.provider.VideoToMP3Application

// The ends of a job that ExportService and MergeService share.

/** The job is over: later recreations of the export screen read it as complete. */
internal fun Service.markJobComplete() {
    // Cleared so a later job's statistics never reach this one's listener.
    Config.enableStatisticsCallback(null)
    // Written asynchronously; the flag is read by later recreations of the export screen.
    getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
        .putBoolean("pref_is_export_complete", true).apply()
    stopSelf()
}

/** Removes the pending MediaStore row of a result that is not kept. */
internal fun Service.deletePendingRow(uri: Uri?) {
    uri?.let {
        // A failed row delete is only logged, and the rest of the job's end still runs.
        try {
            contentResolver.delete(it, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The job failed: the error toast, and the export screen closes. */
internal fun Service.reportJobError() {
    Toast.makeText(applicationContext, R.string.error, Toast.LENGTH_SHORT).show()
    // With no export screen listening, only the toast is shown.
    VideoToMP3Application.getInstance().exportCallback?.onClose()
}
