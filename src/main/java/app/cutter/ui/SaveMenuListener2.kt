/*
 * Handles the toolbar save action for the audio editor: it reads the trim range and output
 * settings from the fragment, builds an FFmpeg-style argument array, wraps it in an ExportModel
 * and hands that to ExportModelLambda once the interstitial ad callback runs. Paths come from
 * MediaStoreHelper. Under scoped storage the command writes to a temporary file, while the
 * ExportModel also carries the final music-folder path. Video output uses a plain trim command;
 * audio output adds optional volume and fade filters plus bitrate, sample rate and channel
 * options.
 */
package app.cutter.ui

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.export.ExportModel
import app.media.MediaStoreHelper
import com.dalravik.mp3cutter.videotoaudio.R
import java.io.File

class SaveMenuListener2(val fragment: StudioAudioFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_save) {
            val duration = fragment.endTime - fragment.startTime
            // Ranges shorter than 1000 ms only show a toast and build no command. This includes
            // zero or negative ranges, where end is not after start.
            if (duration < 1000) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.msg_video_duration_equal_0),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val newFileName = MediaStoreHelper.generateAudioFileName() +
                        "." + fragment.audioFormat.format

                val fileDir = MediaStoreHelper.getMusicDirPath() + File.separator
                MediaStoreHelper.ensureDirectoryExists(fileDir)

                val newFilePath = fileDir + newFileName

                // The temporary path is created only under scoped storage. Otherwise it stays
                // empty, and ExportModel still receives it.
                val tempFilePath = when {
                    MediaStoreHelper.isScopedStorageAvailable() -> MediaStoreHelper.createTempVideoFilePath(
                        fragment.requireContext(),
                        ".${fragment.audioFormat.format}"
                    )

                    else -> ""
                }
                // Throws NullPointerException if the fragment has no video path set.
                val videoPath = fragment.videoPath!!
                // With scoped storage FFmpeg writes to the temporary file instead of the music folder
                val dstPath = if (MediaStoreHelper.isScopedStorageAvailable()) tempFilePath else newFilePath
                val startTimeLong: Long = fragment.startTime.toLong()
                val durationLong: Long = duration.toLong()

                val cmd = when {
                    // Placing -ss and -t before -i seeks the input, so the output holds only the
                    // trimmed range. This branch adds no filters and no audio options.
                    fragment.audioFormat.videoEnabled ->
                        arrayOf(
                            "-ss", MediaStoreHelper.formatDuration(startTimeLong),
                            "-accurate_seek",
                            "-t", MediaStoreHelper.formatDuration(durationLong),
                            "-i", videoPath,
                            "-preset", "ultrafast",
                            dstPath
                        )

                    else -> {
                        val audioCmd = mutableListOf(
                            "-ss", MediaStoreHelper.formatDuration(startTimeLong),
                            "-accurate_seek",
                            "-t", MediaStoreHelper.formatDuration(durationLong),
                            "-i", videoPath,
                        ).apply {
                            fun applyAudioEffect() {
                                this += arrayOf("-filter:a")
                                var filters = ""
                                // The two comparisons together mean the volume differs from 1. The
                                // same test decides whether a comma goes before later filters, so
                                // the chain never starts with a comma.
                                if (fragment.volume > 1 || fragment.volume < 1) {
                                    filters += "volume=" + fragment.volume
                                }
                                if (fragment.fadeStartValue > 0.0f) {
                                    if (fragment.volume > 1 || fragment.volume < 1) {
                                        filters += ","
                                    }
                                    filters += "afade=type=in:start_time=0:duration=${fragment.fadeStartValue}"
                                }
                                if (fragment.fadeEndValue > 0.0f) {
                                    if (fragment.fadeStartValue > 0.0f || fragment.volume > 1 || fragment.volume < 1) {
                                        filters += ","
                                    }
                                    // The fade-out start is counted back from the trimmed duration,
                                    // since the output starts at 0. For example, 10000 ms with a
                                    // 3 s fade-out starts the fade at 7.0 s.
                                    val fadeOut =
                                        (durationLong.toFloat() / 1000.0f) - fragment.fadeEndValue
                                    filters += "afade=type=out:start_time=${fadeOut}:duration=${fragment.fadeEndValue}"
                                }
                                // Example: volume 1.5 with fade-in 2 and fade-out 3 on 10000 ms
                                // gives
                                // volume=1.5,afade=type=in:start_time=0:duration=2.0,afade=type=out:start_time=7.0:duration=3.0.
                                this += arrayOf(filters)
                            }

                            // The -filter:a argument is added only when at least one effect
                            // applies, so it is never followed by an empty filter string.
                            if (fragment.volume > 1 || fragment.volume < 1 ||
                                fragment.fadeStartValue > 0.0f || fragment.fadeEndValue > 0.0f
                            ) {
                                applyAudioEffect()
                            }
                            // Bitrate is passed in kilobits with a k suffix, so 128 becomes 128k.
                            // The destination path is appended last, after all options.
                            this += arrayOf(
                                "-b:a", "${fragment.audioBitrate.kbps}k",
                                "-ar", "${fragment.sampleRate}",
                                "-ac", "${fragment.channelCount}"
                            )
                            this += dstPath
                        }.toTypedArray<String>()
                        var command = "Command= "
                        for (s in audioCmd) {
                            command += "$s "
                        }
                        audioCmd
                    }
                }

                // Carries the source, the final path, the trimmed duration, the command and the
                // temporary path into the export step.
                val exportModel = ExportModel(
                    fragment.videoPath!!,
                    newFilePath,
                    durationLong,
                    cmd,
                    0,
                    tempFilePath
                )
                // Tag fields are filled only for audio output, from the fragment's title, album
                // and artist.
                if (!fragment.audioFormat.videoEnabled) {
                    exportModel.outputName = fragment.title
                    exportModel.note = fragment.album
                    exportModel.subtitle = fragment.artist
                }

                // The export starts only inside the ad callback, so nothing runs until that
                // callback fires.
                fragment.showInterstitialAd(fragment.adDelaySeconds) {
                    ExportModelLambda(fragment, exportModel).invoke()
                }
            }
        }

        // Returns false for every item, save included, so the click is never reported as consumed.
        return false
    }
}
