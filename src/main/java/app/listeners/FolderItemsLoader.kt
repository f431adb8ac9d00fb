/*
 * Shows the videos of one picked album. A copy of the album's videos is built and sorted on a
 * background thread. Then, on the main thread, the activity's title, panels and media adapter are
 * updated. launchFolderItems starts this on an IO coroutine, and loadFolderItems switches to the
 * main dispatcher itself, so nothing before that switch may touch views.
 */
package app.listeners

import android.view.View
import app.export.VideoAlbum
import app.export.VideoModel
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadFolderItems(folder: VideoAlbum, activity: SelectMediaActivity) {
    val videoList = ArrayList<VideoModel>()
    for (video in folder.videos) {
        videoList.add(video)
    }
    // Lists of one or two videos keep the album's order; longer ones use VideoModel's own
    // ordering.
    if (videoList.size > 2) {
        videoList.sort()
    }

    withContext(Dispatchers.Main) {
        // The screen may be closing by the time the background work ends, and all view updates are
        // skipped then.
        if (!activity.isFinishing && !activity.isDestroyed) {
            SelectMediaActivity.getBinding(activity).titleText.text = folder.albumName
            SelectMediaActivity.getBinding(activity).progressLayout.visibility = View.GONE
            SelectMediaActivity.getBinding(activity).recyclerOne.visibility = View.GONE
            SelectMediaActivity.getBinding(activity).icon.rotation = 90f
            activity.mediaAdapter.items.clear()
            activity.mediaAdapter.items.addAll(videoList)
            activity.mediaAdapter.notifyDataSetChanged()
        }
    }
}

/** Starts loading the picked folder off the main thread; the job lets the next pick cancel it. */
fun launchFolderItems(folder: VideoAlbum, activity: SelectMediaActivity): Job =
    CoroutineScope(Dispatchers.IO).launch { loadFolderItems(folder, activity) }
