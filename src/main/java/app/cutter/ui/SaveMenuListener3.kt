/*
 * Handles the converter toolbar menu. The "add more" item navigates back. The save item re-encodes
 * every entry of fragment.audioList to its own temporary MP3 and records each one as an
 * ExportModel. It then writes the temporary paths into a concat list file and builds one
 * concat-copy command that joins them. The command and the per-part list are wrapped in an
 * ExportTask, and ExportSplitLambda starts the export only after an interstitial ad. Both branches
 * return false.
 */
package app.cutter.ui

import android.os.Build
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.export.ExportModel
import app.export.ExportTask
import app.media.MediaStoreHelper
import com.dalravik.mp3cutter.videotoaudio.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

class SaveMenuListener3(val fragment: ConvertFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_add_more -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            R.id.item_save -> {
                val outputPath: String
                val mergedTempPath: String
                // The timestamp names the merged temp file, and its incremented values name the
                // per-part temp files.
                var fileId = System.currentTimeMillis()
                val fileName = MediaStoreHelper.generateAudioFileName()
                val fullName = "$fileName.mp3"

                val musicDir = MediaStoreHelper.getMusicDirPath() + File.separator
                MediaStoreHelper.ensureDirectoryExists(musicDir)
                outputPath = musicDir + fullName
                // The merged temp path exists only when scoped storage is available; otherwise it
                // is an empty string.
                mergedTempPath = if (MediaStoreHelper.isScopedStorageAvailable())
                    MediaStoreHelper.getAudioTempFilePath(
                        this.fragment.requireContext(),
                        fileId.toString()
                    ) else ""

                val exportList = ArrayList<ExportModel>()
                val numAudio = fragment.audioList.size
                var commandArgs: Array<String>
                for (i in 0 until numAudio) {
                    // Pre-increment gives each part its own id after the final file's. For
                    // example, fileId = 1000 with three parts gives 1001, 1002 and 1003.
                    val tempId = ++fileId
                    val tempOutputPath: String = MediaStoreHelper.getAudioTempFilePath(
                        this.fragment.requireContext(),
                        tempId.toString()
                    )

                    // Removes a leftover file at this temp path so the conversion writes a fresh
                    // output.
                    if (File(tempOutputPath).exists()) {
                        File(tempOutputPath).delete()
                    }

                    // Re-encodes each input to 320 kbps, 44.1 kHz, two-channel MP3 so the later
                    // concat with stream copy joins parts that share identical audio parameters.
                    commandArgs = arrayOf(
                        "-i", fragment.audioList[i].path,
                        "-b:a", "320k",
                        "-ar", "44100",
                        "-ac", "2",
                        "-codec:a", "libmp3lame",
                        tempOutputPath
                    )


                    // Each entry pairs the source path and duration with its temp output and
                    // conversion arguments; the temp path is passed twice.
                    exportList.add(
                        ExportModel(
                            fragment.audioList[i].path,
                            tempOutputPath,
                            fragment.audioList[i].duration,
                            commandArgs,
                            3,
                            tempOutputPath
                        )
                    )
                }

                // Nothing is merged or exported when the audio list is empty.
                if (exportList.size > 0) {
                    val scriptFolder = fragment.requireContext()
                        .getExternalFilesDir(null).toString() +
                            "/Android/data/com.dalravik.mp3cutter.videotoaudio/tempvideo"
                    scriptFolder?.let { folderPath ->
                        val folder = File(folderPath)
                        if (!folder.exists()) folder.mkdirs()

                    }
                    // Deletes the previous list so the appends below start from an empty file;
                    // without this, entries from earlier saves would remain in the concat input.
                    val scriptFile = File(scriptFolder, "audio.txt")
                    scriptFile.delete()

                    val numAudio = exportList.size
                    var i = 0
                    // For example, with fileId = 1000 and two parts, audio.txt ends up holding one
                    // file line for the temp file with id 1001, followed by one for id 1002.
                    while (i < numAudio) {
                        // One concat list entry per converted part
                        val strLine = String.format("file '%s'", exportList[i].exportPath)
                        strLine?.let { line ->
                            val scriptFolder = fragment.requireContext()
                                .getExternalFilesDir(null).toString() +
                                    "/Android/data/com.dalravik.mp3cutter.videotoaudio/tempvideo"
                            scriptFolder?.let { folderPath ->
                                val folder = File(folderPath)
                                if (!folder.exists()) folder.mkdirs()
                            }
                            val scriptFile = File(scriptFolder, "audio.txt")
                            // A failure to create the file is only printed, and the write below is
                            // still attempted.
                            if (!scriptFile.exists()) try {
                                scriptFile.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                // Append mode keeps earlier lines, so the list follows the order
                                // of exportList.
                                val fw = FileWriter(scriptFile, true)
                                val bw = BufferedWriter(fw)
                                bw.append(line)
                                bw.newLine()
                                bw.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        commandArgs = exportList[i].commandArgs
                        var commandTemp = ""
                        for (command in commandArgs) {
                            commandTemp += " $command"
                        }

                        i++
                    }

                    val listFolder = fragment.requireContext()
                        .getExternalFilesDir(null).toString() +
                            "/Android/data/com.dalravik.mp3cutter.videotoaudio/tempvideo"
                    listFolder?.let { folderPath ->
                        val folder = File(folderPath)
                        if (!folder.exists()) folder.mkdirs()
                    }

                    val listFile = File(listFolder, "audio.txt")

                    // On API 30 (R) and above, the concat writes to the merged temp path; below
                    // that, it writes straight to the music-folder output path.
                    commandArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val command =
                            arrayOf(
                                "-f",
                                "concat",
                                "-safe",
                                "0",
                                "-i",
                                listFile.absolutePath,
                                "-c",
                                "copy",
                                mergedTempPath
                            )
                        command
                    } else {

                        val command =
                            arrayOf(
                                "-f",
                                "concat",
                                "-safe",
                                "0",
                                "-i",
                                listFile.absolutePath,
                                "-c",
                                "copy",
                                outputPath
                            )
                        command
                    }
                    var commandTemp = "Command= "
                    for (args in commandArgs.indices)
                        commandTemp += commandArgs[args] + ' '

                    // The task carries the concat arguments, the per-part conversions, the list
                    // file, both the final and the merged temp paths, and the total duration.
                    val task = ExportTask(
                        commandArgs, exportList,
                        3, listFile.absolutePath, outputPath,
                        mergedTempPath, fragment.totalDurationMs
                    )
                    // The export runs only inside the ad callback, after the delay returned by
                    // getAdDelaySeconds.
                    fragment.showInterstitialAd(
                        fragment.getAdDelaySeconds(),
                        { ExportSplitLambda(fragment, task).invoke() }
                    )

                }
            }
        }
        return false
    }
}
