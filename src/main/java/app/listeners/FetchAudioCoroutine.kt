/*
 * Scans the device's MediaStore audio for a picker screen, builds its folder list and fills its
 * adapters. fetchAudio reads rows in title order and drops rows without a path or a readable
 * duration, as well as video files and clips of one second or less. Each remaining row becomes an
 * AudioData with folder, album-art and date fields. Clips are then grouped into AudioAlbum entries
 * by folderId, an 'All' entry is put first, and the work switches to the main thread to update the
 * activity.
 */
package app.listeners

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.export.AudioAlbum
import app.media.TimeFormatter
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.models.AudioData
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun SelectAudioActivity.fetchAudio() {
    val context: Context = this
    val audioList = ArrayList<AudioData>()
    val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    // The query and grouping run on the caller's dispatcher; only the UI step switches to Main.
    val cursor = context.contentResolver.query(uri, null, null, null, "title ASC")!!
    val dataIndex = cursor.getColumnIndex("_data")
    val mimeTypeIndex = cursor.getColumnIndex("mime_type")
    val durationIndex = cursor.getColumnIndex("duration")
    val titleIndex = cursor.getColumnIndex("title")
    val albumIdIndex = cursor.getColumnIndex("album_id")
    val dateAddedIndex = cursor.getColumnIndex("date_added")
    while (cursor.moveToNext()) {
        // A row with no file path is skipped.
        val filePath = cursor.getString(dataIndex) ?: continue
        val title = cursor.getString(titleIndex) ?: ""
        val mimeType = cursor.getString(mimeTypeIndex) ?: ""
        var duration: Long
        try {
            // A duration that cannot be read as a long drops the row.
            duration = cursor.getLong(durationIndex)
        } catch (e: Exception) {
            continue
        }
        val albumId = cursor.getLong(albumIdIndex)
        // A stored duration of 0 is measured from the file itself instead.
        if (duration == 0L) {
            duration = TimeFormatter.getDuration(VideoToMP3Application.getAppContext(), filePath)
        }
        var dateAdded = cursor.getLong(dateAddedIndex)
        // values shorter than 13 digits are in seconds, convert them to milliseconds
        if (dateAdded.toString().length < 13) {
            dateAdded *= 1000
        }
        // skip video files and audio of one second or less
        if (!filePath.lowercase().endsWith(".mp4")
            && !filePath.lowercase().endsWith(".gif")
            && !filePath.lowercase().endsWith(".webm")
            && !filePath.lowercase().endsWith(".mkv")
            && !filePath.lowercase().endsWith(".avi")
            && !filePath.lowercase().endsWith(".flv")
            && !filePath.lowercase().endsWith(".wmv")
            && duration > 1000
        ) {
            // A path with no parent directory uses the path itself as both the folder name and the
            // folder path.
            val folderName = File(filePath).parentFile?.name ?: filePath
            val folderPath = File(filePath).parentFile?.absolutePath ?: filePath
            val artworkUri = Uri.parse("content://media/external/audio/albumart")
            // The album id is appended as the last path segment of the album-art URI.
            val albumArtUri = ContentUris.withAppendedId(artworkUri, albumId)
            val audioData = AudioData(filePath, title, mimeType, duration)
            audioData.folderPath = folderPath
            audioData.folderName = folderName
            audioData.albumArt = albumArtUri.toString()
            audioData.dateAdded = dateAdded
            audioList.add(audioData)
        }
    }
    cursor.close()

    // Folders keep the order in which each folderId first appears in the title-sorted list; each
    // clip is matched by a linear search over the folders built so far.
    val folders = ArrayList<AudioAlbum>()
    val allAudios = ArrayList<AudioData>()
    if (audioList.size != 0) {
        folders.add(AudioAlbum(audioList[0].folderName, audioList[0].folderPath))
        folders[0].audios.add(audioList[0])
        for (index in 1 until audioList.size) {
            val audioData = audioList[index]
            val folderCount = folders.size
            var isNewFolder = true
            for (i in 0 until folderCount) {
                if (folders[i].folderId == audioData.folderId) {
                    folders[i].audios.add(audioData)
                    isNewFolder = false
                    break
                }
            }
            if (isNewFolder) {
                folders.add(AudioAlbum(audioData.folderName, audioData.folderPath))
                folders[folders.size - 1].audios.add(audioData)
            }
        }
        val allText = getString(R.string.text_all)
        // the first entry holds every audio file
        folders.add(0, AudioAlbum(audioList, allText, "-1"))
        if (audioList.size > 0) {
            allAudios.addAll(audioList)
        }
    }

    withContext(Dispatchers.Main) {
        // Results are discarded if the activity is finishing or destroyed by the time the scan
        // ends.
        if (!this@fetchAudio.isDestroyed && !this@fetchAudio.isFinishing) {
            // folders is empty only when no clip passed the filters, because any clip also creates
            // the 'All' entry.
            if (folders.size > 0) {
                this@fetchAudio.binding.tvFolderName.text = folders[0].albumName
                this@fetchAudio.folderAdapter.itemList.clear()
                this@fetchAudio.folderAdapter.itemList.addAll(folders)
                this@fetchAudio.folderAdapter.notifyDataSetChanged()

                this@fetchAudio.audioAdapter.itemList.clear()
                this@fetchAudio.audioAdapter.itemList.addAll(allAudios)
                this@fetchAudio.audioAdapter.notifyDataSetChanged()

                this@fetchAudio.binding.layoutNoData.visibility = View.GONE
            } else {
                this@fetchAudio.binding.layoutNoData.visibility = View.VISIBLE
            }
            // The progress bar is hidden whether or not any audio was found.
            this@fetchAudio.binding.progressBar.visibility = View.GONE
        }
    }
}
