/*
 * Lists the saved files of one export type, newest first, read from the video table of
 * VideoDatabaseHelper on a background coroutine and shown through StudioAdapter. The export type
 * comes from the arguments and is kept in mediaMode. While loading, rows whose file no longer
 * exists are deleted from the database. refreshList() reloads the data, while refreshList(Boolean)
 * and setMultiSelect clear every selection and switch select mode. The header shows the public
 * folder where files of this type are saved.
 */
package app.cutter.ui

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.export.FileItem
import app.export.VideoModel
import app.fragment.BaseFragment
import app.adapter.StudioAdapter
import app.videoexport.VideoDatabaseHelper
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.mp3cutter.videotoaudio.databinding.FragmentStudioBinding
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.ui.activity.StudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class StudioFragment : BaseFragment<FragmentStudioBinding>() {
    companion object {
        /**
         * Export type used when the arguments carry none.
         */
        private const val DEFAULT_VIDEO_TYPE = 0
    }


    /**
     * The running load, cancelled in onDestroy.
     */
    private var loadJob: Job? = null
    /**
     * Delegates to mediaMode, so reading or writing videoType reads or writes that field and the
     * two never differ.
     */
    private var videoType by this::mediaMode

    /** The export type of this page (videoType), as ItemActionsListener reads it. */
    @JvmField
    var mediaMode = 0
    @JvmField
    val adapter: StudioAdapter = StudioAdapter()

    override fun createBinding(): ViewBinding = FragmentStudioBinding.inflate(this.layoutInflater)

    override fun setupView(view: View) {
        // A missing bundle gives DEFAULT_VIDEO_TYPE, and a bundle without the key gives the 0 that
        // Bundle.getInt returns by default, so both cases end up as type 0.
        videoType = arguments?.getInt("extra_video_type") ?: DEFAULT_VIDEO_TYPE
        binding.recycleViewStudio.adapter = adapter
        binding.recycleViewStudio.layoutManager = LinearLayoutManager(requireContext())

        // Item clicks are handled only under StudioActivity, which receives the clicked index.
        adapter.onItemClick = { clickedIndex ->
            if (requireActivity() is StudioActivity) {
                (requireActivity() as StudioActivity).openItem(clickedIndex)
            }
        }
        loadData()
        adapter.onItemSelect = ItemPlayLambda(this)
        adapter.onMoreClick = ItemMenuLambda(this)
        // Type 1 (video cutter) is saved under the public DCIM folder, any other type under Music.
        // The folder is created so the shown path exists.
        if (this.videoType == 1) {
            val path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ).toString() + "/VideoToMp3"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            binding.textPath.setText("${getString(R.string.local_save)}: $path")
        } else {
            val path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC
                ).toString() + "/VideoToMp3"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            binding.textPath.setText("${getString(R.string.local_save)}: $path")
        }
    }

    override fun onBackPressedAction() {
        if (requireActivity() is BaseActivity2<*>) {
            (requireActivity() as BaseActivity2<*>).handleBackPress()
        }
    }

    /**
     * Clears every item's selected flag, zeroes the count, sets select mode and redraws the whole
     * list, so entering or leaving select mode always starts with nothing selected.
     */
    fun refreshList(mode: Boolean) {
        for (videoModel in adapter.items) {
            if (videoModel.selected) {
                videoModel.selected = false
            }
        }
        adapter.selectedCount = 0
        adapter.selectMode = mode
        adapter.notifyDataSetChanged()
    }

    // The names StudioMenuListener and DeleteSelectedMenuListener call these by.
    fun setMultiSelect(mode: Boolean) = refreshList(mode)

    fun refreshList() = loadData()

    /**
     * Items are built on the IO dispatcher and handed to the adapter only on the main thread. A
     * missing helper or a failing query gives an empty or partial list, and an empty list shows
     * the no-file text.
     */
    private fun loadData() {
        val videoModels = ArrayList<FileItem>()

        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val videoHelper = VideoDatabaseHelper.getInstance(requireContext())
            val videoList: ArrayList<VideoModel>? = if (videoHelper != null) {
                val list = ArrayList<VideoModel>()
                try {
                    val readableDatabase: SQLiteDatabase = videoHelper.readableDatabase
                    try {
                        // Only rows of this page's type are read, newest first by creation time.
                        val cursor: Cursor = readableDatabase.query(
                            "table_video", null, "video_export_type = ? ",
                            arrayOf(videoType.toString()), null, null, "video_create_at DESC"
                        )
                        if (cursor.moveToFirst()) {
                            do {
                                val video = videoHelper.cursorToVideo(cursor)
                                // Drop database rows whose file no longer exists
                                if (File(video.path).exists()) {
                                    list.add(video)
                                } else {
                                    // The stale row is deleted by its id while the cursor is still
                                    // walking the result.
                                    videoHelper.deleteVideo(video.fileId.toInt())
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    // Opening the database failed, so the helper is closed and the shared instance
                    // cleared, and this closed helper is not kept as the shared one.
                    e.printStackTrace()
                    videoHelper.close()
                    VideoDatabaseHelper.instance = null
                }
                list
            } else {
                null
            }
            // A null list, returned when there is no helper, is treated as empty; each FileItem
            // carries this page's type.
            for (video in videoList ?: ArrayList()) {
                videoModels.add(
                    FileItem(
                        video.path,
                        video.createdAt,
                        video.duration,
                        videoType,
                        video.uri,
                        video.fileId.toInt()
                    )
                )
            }

            withContext(Dispatchers.Main) {
                adapter.setItems(videoModels)
                adapter.notifyDataSetChanged()

                binding.textNoFile.visibility = if (videoModels.isEmpty()) View.VISIBLE else View.GONE
                binding.progressbar.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops the main-thread update if it has not started yet, because withContext
        // checks for cancellation on entry; the database loop has no suspension point and runs to
        // its end.
        loadJob?.cancel()
        super.onDestroy()
    }
}
