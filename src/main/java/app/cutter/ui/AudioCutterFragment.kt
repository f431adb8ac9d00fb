/*
 * Lets the user trim one audio file and hand the cut to an export screen. The path comes from the
 * fragment arguments, the duration is read on an IO coroutine, and then, on the main thread, an
 * AudioPlayer limited to the selected range is built and the waveform bar is reset to the full
 * track. The range lives in startTime and endTime in milliseconds. The waveform callbacks, the
 * held plus and minus buttons and the player all read or write it, and the time labels are
 * refreshed after each change. Saving turns the range into a command argument array inside an
 * ExportModel, shown after an interstitial ad.
 */
package app.cutter.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.ads.BannerAdLoader
import app.binding.CutterBinding
import app.export.ExportModel
import app.fragment.BaseFragment
import app.media.MediaStoreHelper
import app.ui.AudioPlayer
import app.media.TimeFormatter
import app.wave.WaveformListener
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.custom_view.music_wave.WaveformSeekBar
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Acts as its own click, touch and player listener, so every callback below runs against the same
 * range fields.
 */
class AudioCutterFragment : BaseFragment<CutterBinding>(), View.OnClickListener, AudioPlayer.PlayerListener,
    View.OnTouchListener {
    /**
     * Read from the "extra_audio_path" argument; when it is absent, setupView leaves the screen at
     * once and nothing else is set up.
     */
    private var audioPath: String? = null
    private var player: AudioPlayer? = null
    /**
     * Duration from MediaStoreHelper.getDuration; it stays 0 until initJob reaches the main
     * thread.
     */
    private var totalDuration: Long = 0
    private var startTime: Long = 0
    /**
     * Becomes totalDuration once the duration is loaded, so a fresh screen selects the whole
     * track.
     */
    private var endTime: Long = 0
    /**
     * Both jobs run on their own IO scopes rather than a lifecycle scope, so onDestroy cancels
     * them by hand.
     */
    private var initJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Counts onLoadFailed calls so that only the first one pops the back stack.
     */
    private var loadFailCount = 0

    override fun createBinding(): CutterBinding = CutterBinding.inflate(layoutInflater)

    override fun setupView(view: View) {
        audioPath = arguments?.getString("extra_audio_path")
        if (audioPath == null) {
            popBackStackSafely()
            return
        }
        // Must exist before any trim button can be held, since scheduleProgress posts to it; the
        // calls on it are null-safe.
        handler = Handler(Looper.getMainLooper())
        binding.wave.setOnSeekBarProgressChanged(object : WaveformListener {
            override fun onProgressChanged(
                seekBar: WaveformSeekBar,
                progress: Float,
                fromUser: Boolean,
                position: Long
            ) {
                if (fromUser) {
                    player?.apply {
                        seekTo(position.toInt())
                    }
                }
            }

            // The player gets the new bounds and jumps to the new start, and playback is paused so
            // the play icon matches.
            override fun onRangeChanged(start: Long, end: Long, checkPlay: Boolean) {
                startTime = start
                endTime = end
                player?.apply {
                    rangeStart = start
                    rangeEnd = end
                    seekTo(start.toInt())
                    if (isPlayingNow) {
                        pause()
                        setPlayIcon(false)
                    }
                }
                updateTimeLabels()
            }

            // Only the fields and labels change during a left or right drag; the player's range is
            // left as it is here.
            override fun onLeftChanged(start: Long) {
                startTime = start
                updateTimeLabels()
            }

            override fun onRightChanged(end: Long) {
                endTime = end
                updateTimeLabels()
            }
        })
        // Clearing first keeps a second setupView from adding the save item twice.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.menu_save_image)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item?.itemId == R.id.item_save && isClickAllowed()) {
                val durationMs = endTime - startTime
                // Cuts under one second are refused, for example start 2000 and end 2800 give 800.
                if (durationMs < 1000) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_video_duration_equal_0),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val originalPath = audioPath!!
                    // .m4r and .m4a sources are exported with an .mp3 extension. Otherwise
                    // everything after the last dot of the path is kept.
                    // A dot only in a folder name is no extension: such a file gets .mp3 too.
                    val ext = try {
                        if (originalPath.lowercase().endsWith(".m4r")
                            || originalPath.lowercase().endsWith(".m4a")
                        ) {
                            ".mp3"
                        } else {
                            val index = originalPath.lastIndexOf(".")
                            if (index == -1 || index < originalPath.lastIndexOf(File.separator)) ".mp3"
                            else "." + originalPath.substring(index + 1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ".mp3"
                    }
                    // The file name is generated fresh, and the music folder is created if it is
                    // missing.
                    val fileName = MediaStoreHelper.generateAudioFileName() + ext
                    val musicDir = MediaStoreHelper.getMusicDirPath() + File.separator
                    MediaStoreHelper.ensureDirectoryExists(musicDir)
                    val outputPath = musicDir + fileName
                    // Under scoped storage the command writes to a temp path that ExportModel also
                    // carries; otherwise tempPath is empty and the command writes straight to
                    // outputPath.
                    val tempPath = if (MediaStoreHelper.isScopedStorageAvailable()) {
                        MediaStoreHelper.createTempVideoFilePath(requireContext(), ext)
                    } else ""
                    val inputPath = audioPath!!
                    // -ss is placed before -i, so the seek applies to the input, and -t gives the
                    // cut length; for example, start 5000 and end 12000 pass a length of 7000 ms
                    // through formatDuration.
                    val command = arrayOf(
                        "-ss", MediaStoreHelper.formatDuration(startTime),
                        "-accurate_seek",
                        "-t", MediaStoreHelper.formatDuration(endTime - startTime),
                        "-i", inputPath,
                        if (MediaStoreHelper.isScopedStorageAvailable()) tempPath else outputPath
                    )
                    val exportModel = ExportModel(
                        audioPath!!,
                        outputPath,
                        durationMs,
                        command,
                        2,
                        tempPath
                    )
                    showInterstitialAd(adDelaySeconds) { openExportScreen(exportModel) }
                }
            }
            // Returns false for every item, the save item included.
            false
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressedAction() }
        binding.toolbar.title = File(audioPath).name
        binding.layoutPlay.setOnClickListener(this)
        binding.layoutGoStart.setOnClickListener(this)
        // Touch rather than click listeners are used so that a held button can keep stepping until
        // ACTION_UP.
        binding.textMinusLeft.setOnTouchListener(this)
        binding.textPlusLeft.setOnTouchListener(this)
        binding.textMinusRight.setOnTouchListener(this)
        binding.textPlusRight.setOnTouchListener(this)
        // The application context is taken on the main thread, so the IO block does not call the
        // fragment for it.
        val appContext = requireContext().applicationContext
        initJob = CoroutineScope(Dispatchers.IO).launch {
            totalDuration = MediaStoreHelper.getDuration(
                appContext,
                audioPath!!
            )
            withContext(Dispatchers.Main) {
                // By the time the duration arrives the fragment may be detached, and
                // requireContext and binding would then fail, so the setup is skipped.
                if (isAdded) {
                    endTime = totalDuration
                    // The player starts with the range 0 to totalDuration, because startTime is
                    // still 0 here.
                    player = AudioPlayer(requireContext()).apply {
                        rangeEnabled = true
                        rangeStart = startTime
                        rangeEnd = endTime
                        listener = this@AudioCutterFragment
                        load(audioPath!!)
                    }
                    binding.wave.apply {
                        progressOffset = 0f
                        setProgress(0f)
                        leftRatio = 0f
                        rightRatio = 1f
                    }
                    binding.wave.setDuration(totalDuration)
                    updateTimeLabels()
                    val path = audioPath!!
                    // A spinner replaces the waveform while loadWaveMusic runs on a second IO job,
                    // which is kept in loadJob so it can be cancelled.
                    binding.progressBarLoadWave.visibility = View.VISIBLE
                    binding.wave.visibility = View.INVISIBLE
                    loadJob = CoroutineScope(Dispatchers.IO).launch {
                        loadWaveMusic(path)
                    }
                }
            }
        }
        // A banner is loaded only in SelectAudioActivity, when its banner flag is on and the user
        // is not pro; in the other two cases there the loading placeholder is hidden.
        if (requireActivity() is SelectAudioActivity) {
            if ((requireActivity() as SelectAudioActivity).isBannerEnabled) {
                if (isPro()) {
                    binding.textAdLoading.visibility = View.GONE
                } else {
                    val display =
                        requireActivity().windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val widthPixels = outMetrics.widthPixels.toFloat()
                    val density = outMetrics.density
                    // The adaptive banner width is in dp, which is pixels divided by density; for
                    // example, 1080 px at density 2.75 gives 392.
                    val adWidth = (widthPixels / density).toInt()
                    val adSize =
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
                    // The placeholder takes the banner's full width and expected height, so the
                    // space is reserved before the ad arrives.
                    val layoutParams = binding.textAdLoading.layoutParams
                    layoutParams.width = widthPixels.toInt()
                    layoutParams.height = adSize.getHeightInPixels(
                        requireContext()
                    )
                    binding.textAdLoading.invalidate()
                    val bannerAdLoader = BannerAdLoader(
                        requireActivity(),
                        binding.layoutBannerAd, null
                    )
                    // The placeholder is hidden only when loading fails; a successful load does
                    // nothing here.
                    bannerAdLoader.listener = object : BannerAdLoader.AdListener {
                        override fun onAdLoaded() {
                        }

                        override fun onAdFailedToLoad(code: Int) {
                            binding.textAdLoading.visibility = View.GONE
                        }
                    }
                    bannerAdLoader.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    bannerAdLoader.load(true)
                }
            } else {
                binding.textAdLoading.visibility = View.GONE
            }
        }
    }

    /** Opens the export screen for the cut (CutCallback). */
    private fun openExportScreen(exportModel: ExportModel) = CutCallback(this, exportModel).invoke()

    private fun setPlayIcon(play: Boolean) {
        // While playing, the button shows the pause icon, and otherwise the play icon.
        if (play) binding.ivIconPlay.setImageResource(R.drawable.ic_pause_exo)
        else binding.ivIconPlay.setImageResource(R.drawable.ic_play_exo)
    }

    /**
     * The toolbar's back arrow goes to BaseActivity2.handleBackPress; for any other activity the
     * press does nothing.
     */
    override fun onBackPressedAction() {
        val activity = requireActivity()
        if (activity is BaseActivity2<*>) {
            activity.handleBackPress()
        }
    }

    /**
     * onTouch sets this and progressTicker reads it to choose which step to repeat.
     */
    private var touchMode = TOUCH_MODE_NONE
    private var handler: Handler? = null
    /**
     * Each tick repeats the held button's step and posts itself again after 20 ms, and it stops
     * once touchMode is NONE. The isAdded check keeps a late tick from touching the binding after
     * detach.
     */
    private val progressTicker: Runnable = object : Runnable {
        override fun run() {
            if (!isAdded) return
            when (touchMode) {
                TOUCH_MODE_NONE -> stopSeeking()
                TOUCH_MODE_LEFT_DECREASE -> {
                    moveStartEarlier()
                    scheduleProgress(false)
                }

                TOUCH_MODE_LEFT_INCREASE -> {
                    moveStartLater()
                    scheduleProgress(false)
                }

                TOUCH_MODE_RIGHT_DECREASE -> {
                    moveEndEarlier()
                    scheduleProgress(false)
                }

                TOUCH_MODE_RIGHT_INCREASE -> {
                    moveEndLater()
                    scheduleProgress(false)
                }
            }
        }
    }

    /**
     * Removes any pending tick and clears the mode; it runs on finger up or cancel and in
     * onDestroy.
     */
    private fun stopSeeking() {
        handler?.removeCallbacks(progressTicker)
        touchMode = TOUCH_MODE_NONE
    }

    /**
     * Moves the start back 100 ms, never below 0: start 50 gives 0. The player seeks to the new
     * start, and the left handle is set to start divided by totalDuration.
     */
    private fun moveStartEarlier() {
        if (startTime > 0) {
            startTime -= 100
            if (startTime < 0) startTime = 0
            player?.apply {
                rangeStart = startTime
                rangeEnd = endTime
                seekTo(startTime.toInt())
            }
            val pos = startTime.toFloat() * 1 / totalDuration
            updateTimeLabels()
            binding.wave.setLeftProgress(pos)
        }
    }

    /**
     * Moves the start forward 100 ms while keeping at least 1000 ms before the end. For example,
     * end 5000 and start 3950 give 4050, a gap of 950, so the start is clamped to 4000. At a gap
     * of 1000 or less it does nothing.
     */
    private fun moveStartLater() {
        val end = endTime
        if (end - startTime > 1000) {
            startTime += 100
            if (end - startTime < 1000) startTime = end - 1000
            player?.apply {
                rangeStart = startTime
                rangeEnd = end
                seekTo(startTime.toInt())
            }
            val pos = startTime.toFloat() * 1 / totalDuration
            updateTimeLabels()
            binding.wave.setLeftProgress(pos)
        }
    }

    /**
     * Unlike the start steps, end changes update the player's range without seeking.
     */
    private fun moveEndEarlier() {
        val end = endTime
        val start = startTime
        if (end - start > 1000) {
            endTime -= 100
        }
        // This clamp also raises endTime when the gap was already under 1000 ms, for example end
        // 1500 and start 800 give end 1800. The line after keeps it within totalDuration.
        if (endTime - start < 1000) {
            endTime = start + 1000
        }
        if (endTime > totalDuration) endTime = totalDuration
        player?.apply {
            rangeStart = start
            rangeEnd = endTime
        }
        val pos = endTime.toFloat() / totalDuration
        updateTimeLabels()
        binding.wave.setRightProgress(pos)
    }

    /**
     * Moves the end forward 100 ms, capped at totalDuration: total 9950 and end 9900 give 10000,
     * which is cut back to 9950.
     */
    private fun moveEndLater() {
        if (endTime < totalDuration) {
            endTime += 100
            if (endTime > totalDuration) endTime = totalDuration
            val pos = endTime.toFloat() / totalDuration
            updateTimeLabels()
            player?.apply {
                rangeStart = startTime
                rangeEnd = endTime
            }
            binding.wave.setRightProgress(pos)
        }
    }

    /**
     * ACTION_DOWN waits 500 ms before repeating, and later ticks wait 20 ms. Holding a button
     * therefore steps once at once, again at about 500 ms, and then about every 20 ms, or roughly
     * 5 s of range per second held.
     */
    private fun scheduleProgress(delayed: Boolean) {
        if (delayed) handler?.postDelayed(progressTicker, 500)
        else handler?.postDelayed(progressTicker, 20)
    }

    /**
     * The labels show the start, the end and the length of the cut.
     */
    private fun updateTimeLabels() {
        binding.textLeftTime.setText(TimeFormatter.format(startTime))
        binding.textRightTime.setText(TimeFormatter.format(endTime))
        binding.textTotalTime.setText(TimeFormatter.format(endTime - startTime))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as the lifecycle owner ties the callback to the fragment. While the
        // callback is active it takes back presses from the activity, and it acts only when the
        // activity is SelectAudioActivity.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requireActivity() is SelectAudioActivity) {
                        (requireActivity() as SelectAudioActivity).handleBackPress()
                    }
                }
            })
    }

    /**
     * Playback, the held-button ticks and both IO jobs are stopped before super.onDestroy.
     */
    override fun onDestroy() {
        player?.pause()
        player?.stop()
        stopSeeking()
        initJob?.cancel()
        loadJob?.cancel()
        super.onDestroy()
    }

    /**
     * Leaving the screen pauses playback, and the icon is reset so it is correct on return.
     */
    override fun onPause() {
        super.onPause()
        player?.apply {
            if (isPlayingNow) {
                pause()
                setPlayIcon(false)
            }
        }
    }

    /**
     * Only the first failure pops the back stack; later calls return early. An exception, such as
     * requireActivity failing when the fragment is detached, is caught and printed.
     */
    override fun onLoadFailed() {
        try {
            loadFailCount++
            if (loadFailCount > 1) return
            requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
    }

    /**
     * The playback position in ms becomes a fraction of the track, and that fraction times 100 is
     * passed to the waveform; for example, 3000 of 12000 passes 25.
     */
    override fun onProgress(current: Int) {
        if (isAdded && current >= 0) {
            val pos = current.toFloat() * 1 / totalDuration
            binding.wave.setCurrentProgress(pos * 100)
        }
    }

    /**
     * Only the icon is reset at completion; the playback position is left where the player put it.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (isAdded) setPlayIcon(false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Jumps to the range start without changing whether playback runs.
            R.id.layout_go_start -> {
                player?.seekTo(startTime.toInt())
            }

            R.id.layout_play -> {
                player?.apply {
                    if (isPlayingNow) {
                        pause()
                        setPlayIcon(false)
                    } else {
                        play()
                        setPlayIcon(true)
                    }
                }
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) return false
        // The mode is worked out again from the view on every event; any other view maps to NONE.
        touchMode = when (view.id) {
            R.id.text_minus_left -> TOUCH_MODE_LEFT_DECREASE
            R.id.text_minus_right -> TOUCH_MODE_RIGHT_DECREASE
            R.id.text_plus_left -> TOUCH_MODE_LEFT_INCREASE
            R.id.text_plus_right -> TOUCH_MODE_RIGHT_INCREASE
            else -> TOUCH_MODE_NONE
        }
        when (event.action) {
            // One step is made at once on press, then the repeat is scheduled with the longer
            // first delay.
            MotionEvent.ACTION_DOWN -> when (touchMode) {
                TOUCH_MODE_NONE -> stopSeeking()
                TOUCH_MODE_LEFT_DECREASE -> {
                    moveStartEarlier()
                    scheduleProgress(true)
                }

                TOUCH_MODE_LEFT_INCREASE -> {
                    moveStartLater()
                    scheduleProgress(true)
                }

                TOUCH_MODE_RIGHT_DECREASE -> {
                    moveEndEarlier()
                    scheduleProgress(true)
                }

                TOUCH_MODE_RIGHT_INCREASE -> {
                    moveEndLater()
                    scheduleProgress(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopSeeking()
        }
        // Consuming every event keeps the later events of the gesture, including ACTION_UP, coming
        // to this listener.
        return true
    }

    companion object {
        @JvmStatic
        fun bindingOf(fragment: AudioCutterFragment): CutterBinding = fragment.requireBinding()

        // Which trim button is held down; repeated by progressTicker while pressed
        private const val TOUCH_MODE_NONE = 1
        private const val TOUCH_MODE_LEFT_DECREASE = 2
        private const val TOUCH_MODE_LEFT_INCREASE = 3
        private const val TOUCH_MODE_RIGHT_DECREASE = 4
        private const val TOUCH_MODE_RIGHT_INCREASE = 5
    }
}
