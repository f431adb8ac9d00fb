/*
 * Reads all videos from MediaStore, newest first, and keeps those longer than one second whose
 * file exists. It groups them into albums by parent folder path and pushes the result to the
 * activity's folder and media adapters on the main thread. The albums are sorted, and then an
 * "all" album with id "-1" holding every kept video is put first, so the media adapter starts out
 * showing all videos. The query and file checks run before the dispatcher switch, so fetchVideos
 * must be called off the main thread.
 */
package app.listeners

import android.content.Context
import android.provider.MediaStore
import android.view.View
import app.export.VideoAlbum
import app.export.VideoModel
import app.media.TimeFormatter
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchVideos(activity: SelectMediaActivity) {
    val context: Context = activity
    val videoList = ArrayList<VideoModel>()
    val videoCursor = context.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
        "date_added DESC"
    )!!
    // Column indexes are looked up once by name and reused for every row.
    val dateColumn = videoCursor.getColumnIndex("date_added")
    val dataColumn = videoCursor.getColumnIndex("_data")
    val durationColumn = videoCursor.getColumnIndex("duration")
    val sizeColumn = videoCursor.getColumnIndex("_size")

    while (videoCursor.moveToNext()) {
        var dateAdded = videoCursor.getLong(dateColumn)
        val path = videoCursor.getString(dataColumn) ?: ""
        val size = videoCursor.getLong(sizeColumn)
        var duration = videoCursor.getLong(durationColumn)
        // A zero or negative duration from MediaStore falls back to TimeFormatter.getMediaDuration
        // on the file path.
        if (duration <= 0L) {
            duration = TimeFormatter.getMediaDuration(
                VideoToMP3Application.getContext(),
                path
            )
        }
        val videoFile = File(path)
        // Rows of 1000 ms or less, or whose file no longer exists, are dropped and appear in no
        // album.
        if (duration > 1000L && videoFile.exists()) {
            val folderFile = File(path).parentFile
            val folderName = folderFile?.name ?: path
            val folderPath = videoFile.parentFile?.absolutePath ?: ""
            // MediaStore may report seconds instead of milliseconds
            if (dateAdded.toString().length < 13) {
                // For example, a 10-digit value is scaled by 1000 to 13 digits, so all kept dates
                // share one unit.
                dateAdded *= 1000L
            }
            // A video whose model fails to build is skipped silently, and the loop goes on.
            try {
                val videoModel = VideoModel(
                    path,
                    videoFile.name,
                    duration,
                    size,
                    dateAdded,
                    folderName,
                    folderPath
                )
                videoModel.compressed = false
                videoList.add(videoModel)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
    // The cursor is closed only after every row has been read.
    videoCursor.close()

    val itemList = ArrayList<VideoAlbum>()
    val mediaItems = ArrayList<VideoModel>()
    // With no kept videos, both lists stay empty and the UI shows the empty text instead.
    if (videoList.size != 0) {
        itemList.add(
            VideoAlbum(
                videoList[0].folderName,
                videoList[0].folderPath
            )
        )
        // The first video seeds the first album, so the inner search always has at least one album
        // to compare against.
        itemList[0].videos.add(videoList[0])
        // Linear search per video: an album is matched by comparing its folderId with the video's
        // folderPath.
        for (index in 1 until videoList.size) {
            val videoModel = videoList[index]
            val size = itemList.size
            var isNewFolder = true
            for (i in 0 until size) {
                if (itemList[i].folderId == videoModel.folderPath) {
                    itemList[i].videos.add(videoModel)
                    isNewFolder = false
                    break
                }
            }
            // If no album matched, a new one is appended holding this video; within each album,
            // videos keep their newest-first order.
            if (isNewFolder) {
                itemList.add(
                    VideoAlbum(
                        videoModel.folderName,
                        videoModel.folderPath
                    )
                )
                itemList[itemList.size - 1].videos.add(videoModel)
            }
        }
        try {
            if (itemList.size > 0) {
                // Albums sort by VideoAlbum's own ordering; if sorting throws, the trace is
                // printed and the grouping order stays.
                itemList.sort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The "all" album is inserted after sorting so it always stays at index 0.
        itemList.add(
            0, VideoAlbum(
                videoList,
                activity.getString(R.string.text_all),
                "-1"
            )
        )
        // mediaItems receives the videos of the index-0 album, which are all kept videos.
        if (itemList.size > 0) {
            val iterator: Iterator<VideoModel> =
                itemList[0].videos.iterator()
            while (iterator.hasNext()) {
                mediaItems.add(iterator.next())
            }
        }
    }

//    to main
    withContext(Dispatchers.Main) {
        // Nothing is updated if the screen is being closed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (itemList.size > 0) {
                SelectMediaActivity.getBinding(activity).titleText.text = itemList[0].albumName
                activity.folderAdapter.items.clear()
                activity.folderAdapter.items.addAll(itemList)
                activity.folderAdapter.notifyDataSetChanged()

                activity.mediaAdapter.items.clear()
                activity.mediaAdapter.items.addAll(mediaItems)
                activity.mediaAdapter.notifyDataSetChanged()
                SelectMediaActivity.getBinding(activity).emptyText.visibility = View.GONE
            } else {
                SelectMediaActivity.getBinding(activity).emptyText.visibility = View.VISIBLE
            }
            // The progress layout is hidden whether or not any videos were found.
            SelectMediaActivity.getBinding(activity).progressLayout.visibility = View.GONE
        }
    }
}
