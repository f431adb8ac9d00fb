/*
 * Plays a list of audio files back to back as one merged track, with one seekbar and one time
 * label spanning the whole list. The songs arrive in the arguments and are shown in a reorderable
 * list. resetPlaylist copies them back into audioList whenever the adapter calls back. One
 * AudioPlayer is created on the first play press, and its callbacks drive playback: onPrepared
 * starts a song and applies any pending seek, onProgress turns a position inside one song into a
 * position in the whole list, and onCompletion loads the next song or rewinds. currentIndex,
 * readyToStart and the pending-seek fields are shared by these callbacks and the play button.
 */
package app.cutter.ui

import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ads.BannerAdLoader
import app.adapter.AudioMergeAdapter
import app.adapter.ItemTouchCallback
import app.fragment.BaseFragment
import app.media.TimeFormatter
import app.ui.AudioPlayer
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.mp3cutter.videotoaudio.databinding.FragmentMergeAudioBinding
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.custom_view.SeekbarMergeView
import com.dalravik.videotomp3.models.AudioData
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity
import com.google.android.gms.ads.AdSize
import java.io.File

class ConvertFragment : BaseFragment<FragmentMergeAudioBinding>(), AudioPlayer.PlayerListener, View.OnClickListener,
    SeekbarMergeView.ProgressCallback {
    companion object {
        /**
         * Index that playback returns to after resetPlaylist or after the last song finishes.
         */
        private const val START_INDEX = 0
    }

    /**
     * Sum of all song durations, in the same units as player positions and seek offsets; every
     * percentage conversion in this class scales against it.
     */
    var totalDurationMs: Long = 0
    /**
     * Position in audioList of the song the player holds or is about to load.
     */
    private var currentIndex = 0
    var player: AudioPlayer? = null
    /**
     * Set by onStopTracking when another song must be loaded first; onPrepared clears it and seeks
     * to seekPosition inside that song.
     */
    private var seekPending = false
    private var seekPosition = 0
    /**
     * True before the first play, after resetPlaylist and after the last song completes; the next
     * play press then loads audioList[currentIndex] from its start instead of toggling pause.
     */
    private var readyToStart = true
    var audioAdapter: AudioMergeAdapter? = null
    var audioList = ArrayList<AudioData>()

    override fun createBinding(): ViewBinding = FragmentMergeAudioBinding.inflate(layoutInflater)

    override fun setupView(view: View) {
        val args = arguments
        if (args == null) {
            this.popBackStackSafely()
            return
        }
        // The cast is unchecked; the items are copied into this fragment's own list, which
        // resetPlaylist later refills from the adapter.
        val list = args.getSerializable("extra_list_convert") as ArrayList<AudioData>
        audioList.clear()
        audioList.addAll(list)
        if (audioList.isEmpty()) {
            hostActivity?.onBackPressed()
            return
        }
        // Example: durations 30000 and 20000 give a total of 50000, which the time label shows as
        // the length.
        totalDurationMs = 0
        for (audioData in audioList) {
            totalDurationMs += audioData.duration
        }
        binding.layoutPlay.setOnClickListener(this)
        binding.seekbar.apply {
            setAudioList(audioList)
            setCallback(this@ConvertFragment)
        }
        binding.textCurrentTime.text =
            TimeFormatter.formatDuration(0L) + "/" + TimeFormatter.formatDuration(this.totalDurationMs)
        binding.textCurrentSong.text = "(" + (this.currentIndex + 1) + '/' + audioList.size + ") " + File(
                audioList[currentIndex].filePath
            ).name
        // Both callback arguments are ignored: any call from the adapter pauses playback and
        // rebuilds audioList from the adapter's items.
        audioAdapter = AudioMergeAdapter(requireContext()) { _, _ ->
            player?.takeIf { it.isPlayingNow() }?.let {
                it.pause()
                updatePlayIcon(false)
            }
            resetPlaylist()
        }.apply { this.setItems(audioList) }
        binding.rvAudios.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAudios.adapter = audioAdapter

        // Drag gestures on the list are handed to ReorderListener, which is given this fragment.
        ItemTouchHelper(ItemTouchCallback(ReorderListener(this))).attachToRecyclerView(binding.rvAudios)

        binding.toolbar.setNavigationOnClickListener {
            if (isAdded) {
                hostActivity?.onBackPressed()
            }
        }

        binding.toolbar.apply {
            menu.clear()
            inflateMenu(R.menu.menu_save_merge)
            setOnMenuItemClickListener(SaveMenuListener3(this@ConvertFragment))
        }

        // The bottom banner area is set up only under SelectAudioActivity; under any other host it
        // stays as laid out.
        if (requireActivity() is SelectAudioActivity) {
            if ((requireActivity() as SelectAudioActivity).canShowBannerAd()) {
                if (isPro) {
                    binding.layoutBottom.visibility = View.GONE
                } else {
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Banner width in dp, derived from the screen width
                    val adWidth: Int = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                    // Example: a screen 1080 px wide at density 2.75 gives 392 dp, and the
                    // adaptive banner height for that width becomes the bottom area's height in
                    // pixels.
                    val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
                    val layoutParams: ViewGroup.LayoutParams = binding.layoutBottom.layoutParams
                    layoutParams.width = displayMetrics.widthPixels
                    layoutParams.height = adSize.getHeightInPixels(requireContext())
                    binding.layoutBottom.invalidate()
                    BannerAdLoader(
                        requireActivity(), binding.layoutBannerAd, null
                    ).apply {
                        listener = object : BannerAdLoader.AdListener {
                            override fun onAdFailedToLoad(code: Int) {

                            }

                            override fun onAdLoaded() {
                                // The loading label stays visible until a banner has loaded.
                                binding.textAdLoading.visibility = View.GONE
                            }
                        }

                        adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                        loadCollapsible(true)
                    }
                }
            } else {
                binding.layoutBottom.visibility = View.GONE
            }
        }
    }

    override fun onBackPressedAction() {
        if (requireActivity() is BaseActivity2<*>) {
            (requireActivity() as BaseActivity2<*>).handleBackPress()
        }
    }

    /** Hides the banner area, once the user has turned pro. */
    fun hideAd() {
        binding.layoutBottom.visibility = View.GONE
    }

    /**
     * Takes the adapter's current order as the new playlist. If there is no adapter, or the
     * adapter is empty, nothing changes and audioList keeps its last contents. The time label is
     * not rewritten here.
     */
    fun resetPlaylist() {
        val adapter = audioAdapter ?: return
        if (adapter.items.size > 0) {
            // The player may still hold a song other than the first, so the next press must reload
            // instead of resuming.
            readyToStart = true
            currentIndex = START_INDEX
            audioList.clear()
            audioList.addAll(adapter.items)
            // The total follows the list, so a removed song leaves the times and the seek mapping.
            totalDurationMs = audioList.sumOf { it.duration }
            binding.seekbar.apply {
                setAudioList(audioList)
                progressValue = 0.0f
                invalidate()
            }
            binding.textCurrentSong.text = "(" + (currentIndex + 1) + '/' + audioList.size + ") " + File(
                    audioList[currentIndex].filePath
                ).name
        }
    }

    /**
     * Shows and loads audioList[currentIndex]. An index past the end or an empty list returns
     * without touching the player. When isLoadNew is false and no player exists yet, the load is
     * skipped because player is null.
     */
    private fun playSong(isLoadNew: Boolean) {
        if (currentIndex > audioList.size - 1 || audioList.size == 0) {
            return
        }
        binding.textCurrentSong.text = "(" + (currentIndex + 1) + '/' + audioList.size + ") " + File(audioList[currentIndex].filePath).name

        // Only the first play press creates the player; later calls reuse it.
        if (isLoadNew) {
            this.player = AudioPlayer(requireContext()).apply { listener = this@ConvertFragment }
        }

        this.player?.apply {
            // A player that already holds a prepared file is reset before the next load; playback
            // goes on in onPrepared once the new file is ready.
            if (isPlayerReady) {
                isPlayerReady = false
                mediaPlayer.reset()
            }
        }
        this.player?.load(audioList[currentIndex].filePath)
    }

    /** ReorderListener's name for updatePlayIcon. */
    fun updatePlayButton(isPlaying: Boolean) = updatePlayIcon(isPlaying)

    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            binding.ivIconPlay.setImageResource(R.drawable.ic_pause_exo)
        } else {
            binding.ivIconPlay.setImageResource(R.drawable.ic_play_exo)
        }
    }

    override fun onDestroy() {
        player?.stop()
        super.onDestroy()
    }

    /**
     * Leaving the screen pauses playback but keeps the player and its position.
     */
    override fun onPause() {
        super.onPause()
        this.player?.takeIf { it.isPlayingNow() }?.let {
            it.pause()
            updatePlayIcon(false)
        }
    }

    /**
     * Dragging pauses playback; onStopTracking resumes it at the chosen point.
     */
    override fun onStartTracking() {
        player?.pause()
        updatePlayIcon(false)
    }

    /**
     * Example: with durations 30000 and 20000 and progress 70, timePass is 70 * 50000 / 100 =
     * 35000. The first song ends at 30000, which is not past 35000, so durationCount becomes
     * 30000. The second song ends at 50000, so index is 1 and the offset inside it is 5000.
     */
    override fun onStopTracking(progress: Int) {
        // Map the seekbar percentage onto a song in the list and a position inside it
        var timePass = progress * totalDurationMs / 100
        var index = -1
        var tempIndex = 0
        var durationCount: Long = 0

        for (i in audioList.indices) {
            val songEnd: Long = durationCount + audioList[i].duration
            if (songEnd > timePass) {
                index = tempIndex
                break
            }
            durationCount += audioList[i].duration
            tempIndex++
        }
        // A different song is loaded and the offset is applied later in onPrepared. At 100% no
        // song matches, index stays -1, and the else branch seeks to offset 0.
        // After a reset or completion the player may still hold another song, so the target song
        // is loaded then too.
        if (index != -1 && (currentIndex != index || readyToStart)) {
            timePass -= durationCount
            currentIndex = index
            seekPosition = timePass.toInt()
            seekPending = true
            // Once loaded, the next press toggles it; with no player yet that press creates it.
            if (player != null) readyToStart = false
            // With no player yet, this load does nothing but seekPending stays set. The player
            // created by the next press is then prepared on this song and seeks to seekPosition in
            // onPrepared.
            playSong(isLoadNew = false)
        } else {
            // The same song is already loaded, so the offset is applied at once and playback
            // resumes.
            player?.seekTo((timePass - durationCount).toInt())
            player?.play()
            updatePlayIcon(true)
        }
    }

    /**
     * Example: with durations 30000 and 20000, currentIndex 1 and position 5000, total is 35000
     * and percent is 70, so the label reads 35000 of 50000 and the seekbar moves to 70. A
     * percentage below 0 or above 100 leaves both unchanged.
     */
    override fun onProgress(position: Int) {
        if (isAdded) {
            // Position within the whole playlist: durations of earlier songs plus the current position
            var sum: Long = 0
            if (currentIndex in 1 until audioList.size) {
                for (i in 0 until currentIndex) {
                    sum += audioList[i].duration.toInt()
                }
            }
            val total = sum + position
            var percent = total * 1.0f / totalDurationMs * 100
            if (!(percent < 0) && !(percent > 100)) {
                binding.textCurrentTime.text =
                    TimeFormatter.formatDuration(total) + "/" + TimeFormatter.formatDuration(totalDurationMs)
                binding.seekbar.setCurrentProgress(percent.toInt())
            }
        }
    }

    /**
     * The failing song is skipped and the next one is loaded. If it was the last song, playback
     * stops there and currentIndex stays as it is.
     */
    override fun onLoadFailed() {
        Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
        if (currentIndex < audioList.size - 1) {
            currentIndex++
            playSong(isLoadNew = false)
        }
    }

    /**
     * play is issued before seekTo, so a song chosen through the seekbar starts and then jumps to
     * the offset set in onStopTracking.
     */
    override fun onPrepared(mp: MediaPlayer) {
        player?.play()
        if (seekPending) {
            seekPending = false
            player?.seekTo(seekPosition)
        }
        updatePlayIcon(true)
    }

    /**
     * After the last song, the playlist rewinds to the first entry without loading it, and
     * readyToStart makes the next press load it. Otherwise the next song is loaded and plays from
     * its start.
     */
    override fun onCompletion(mp: MediaPlayer) {
        if (currentIndex >= audioList.size - 1) {
            readyToStart = true
            currentIndex = START_INDEX
            binding.seekbar.setCurrentProgress(0)
            binding.textCurrentTime.text = TimeFormatter.formatDuration(0L) + "/" + TimeFormatter.formatDuration(
                totalDurationMs
            )
            binding.textCurrentSong.text = "(" + (currentIndex + 1) + '/' + audioList.size + ") " + File(
                    audioList[currentIndex].filePath
                ).name
            updatePlayIcon(false)
            return
        }
        currentIndex++
        playSong(isLoadNew = false)
    }

    /**
     * The first press creates the player; a press after a reset or the end reloads the current
     * song; any other press toggles between pause and play. A press with no player and
     * readyToStart false is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.layout_play) {
            if (readyToStart && player == null) {
                readyToStart = false
                playSong(true)
            } else {
                val audioPlayer = player ?: return
                val wasReadyToStart = readyToStart
                when {
                    wasReadyToStart -> {
                        readyToStart = false
                        playSong(isLoadNew = false)
                    }
                    audioPlayer.isPlayingNow() -> {
                        audioPlayer.pause()
                        updatePlayIcon(false)
                    }
                    else -> {
                        audioPlayer.play()
                        updatePlayIcon(true)
                    }
                }
            }
        }
    }
}
