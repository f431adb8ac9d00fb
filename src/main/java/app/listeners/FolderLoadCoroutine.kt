/*
 * Shows one folder's clips in the picker's audio list and hides the options layout and the
 * progress bar on the main thread.
 */
package app.listeners

import android.view.View
import app.export.AudioAlbum
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioAlbum.loadFolder(activity: SelectAudioActivity) {
    // The clip list is copied before switching to Main; a finishing or destroyed activity is left
    // untouched.
    val items = audios.toMutableList()
    withContext(Dispatchers.Main) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.binding.optionsLayout.visibility = View.GONE
            activity.binding.progressBar.visibility = View.GONE
            activity.audioAdapter.itemList.clear()
            activity.audioAdapter.itemList.addAll(items)
            activity.audioAdapter.notifyDataSetChanged()
        }
    }
}
