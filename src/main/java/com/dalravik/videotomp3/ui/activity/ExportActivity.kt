/*
 * Runs the screen that follows an audio or video export or merge job in a background service, then
 * turns into a result panel where the output can be played inline, viewed, shared or set as the
 * ringtone. onCreate picks the service from the render-type extra and clears a completion flag in
 * shared preferences. While resumed, the activity is the application's export callback, so the
 * running job reaches it through methods such as onRenderResult and onLoadingProgress. If the job
 * ends while the screen is stopped, onResume rebuilds the result from preferences. The seek bar,
 * player callbacks and updateProgress share durationMs to convert between milliseconds and a 0–100
 * bar position.
 */
package com.dalravik.videotomp3.ui.activity

import android.app.ActivityManager
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.dalravik.videotomp3.service.ExportService
import com.dalravik.videotomp3.service.MergeService
import app.binding.ActivityExportBinding
import app.export.ExportModel
import app.export.ExportTask
import app.export.VideoModel
import app.ui.AudioPlayer
import app.videoexport.ExportCallback
import app.listeners.StopExportClickListener
import app.listeners.ExportProgressRunnable
import app.listeners.ExportMenuListener
import app.listeners.RenderProgressRunnable
import app.listeners.ExportAdLoadListener
import app.ads.NativeAdLoader
import app.media.RingtoneSetter
import app.media.AppHelper
import app.media.TimeFormatter
import app.cutter.ui.MainFragment
import java.io.File

/**
 * Acts as its own export callback, click handler, player listener and seek-bar listener, so every
 * event lands on this one instance and shares the fields below.
 */
class ExportActivity : BaseActivity2<ActivityExportBinding>(), ExportCallback, View.OnClickListener,
    AudioPlayer.PlayerListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created on the first tap of the play button and stopped in onDestroy; null means nothing has
     * been loaded yet.
     */
    var audioPlayer: AudioPlayer? = null
    /**
     * The finished output; it stays null until onRenderResult runs, and most branches of onClick
     * return early while it is null.
     */
    var videoModel: VideoModel? = null
    /**
     * Holds the stop-export confirmation built in handleBackPress.
     */
    var stopDialog: AlertDialog? = null
    /**
     * Length of the output in milliseconds, copied from the result in onRenderResult; while it is
     * 0, updateProgress does nothing.
     */
    var durationMs = 0L
    /**
     * Set when a result arrives or preferences report a finished job; handleBackPress reads it to
     * skip the stop dialog.
     */
    var isExportComplete = false
    /**
     * Merge input read from the intent in onCreate and handed to MergeService.
     */
    var exportTask: ExportTask? = null
    /**
     * Export input read from the intent in onCreate and handed to ExportService.
     */
    var exportModel: ExportModel? = null
    override fun createBinding(): ActivityExportBinding {
        return ActivityExportBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val sharedPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        // Counts how many times this screen has been set up; a stored 3 becomes 4, and apply()
        // writes it asynchronously.
        val countTimeCreateVideo = sharedPreferences.getInt(
            "com.dalravik.mp3cutter.videotoaudio.pref_count_time_create_video",
            0
        )
        sharedPreferences.edit().putInt(
            "com.dalravik.mp3cutter.videotoaudio.pref_count_time_create_video",
            countTimeCreateVideo + 1
        ).apply()

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.menu_export)
        // Menu item clicks go to a separate listener object that holds this activity.
        binding.toolbar.setOnMenuItemClickListener(ExportMenuListener(this))
        // isPro comes from the base class; paid users get the ad card hidden instead of a native
        // ad load.
        if (isPro) {
            binding.adLayout.cardview.visibility = View.GONE
        } else {
            val layout: FrameLayout = findViewById(R.id.layout_ad_native)
            NativeAdLoader(
                this,
                layout,
                "YOUR_NATIVE_AD_UNIT_ID",
                R.layout.layout_ad_native,
                null
            ).also { loader ->
                loader.listener = ExportAdLoadListener(this)
                loader.loadAd()
            }
        }
        // All of these views send their clicks to onClick, which tells them apart by view id.
        binding.btnFacebook.setOnClickListener(this)
        binding.btnInstagram.setOnClickListener(this)
        binding.btnMessager.setOnClickListener(this)
        binding.btnWhatsapp.setOnClickListener(this)
        binding.imagePlayAudio.setOnClickListener(this)
        binding.ivThumb.setOnClickListener(this)
        binding.layoutOpenWith.setOnClickListener(this)
        binding.layoutSetRingtone.setOnClickListener(this)
        binding.layoutShare.setOnClickListener(this)
        binding.layoutShareVideo.setOnClickListener(this)
        binding.seekBarProgress.setOnSeekBarChangeListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.imagePlayAudio -> {
                // The first tap only creates the player and starts loading; playback begins in
                // onPrepared. Later taps toggle between pause and play and swap the icon to match.
                if (audioPlayer == null) {
                    val model = videoModel ?: return
                    audioPlayer = AudioPlayer(this)
                    audioPlayer!!.listener = this
                    audioPlayer!!.load(model.path)
                } else {
                    if (audioPlayer!!.isPlayingNow()) {
                        audioPlayer!!.pause()
                        binding.imagePlayAudio.setImageResource(R.drawable.ic_play_exo)
                    } else {
                        audioPlayer!!.play()
                        binding.imagePlayAudio.setImageResource(R.drawable.ic_pause_exo)
                    }
                }
            }

            R.id.iv_thumb -> {
                val model = videoModel ?: return
                // The horizontal centre of the toolbar and the thumbnail height are passed as the
                // start point for the player screen.
                val x: Int = binding.toolbar.width / 2
                val y: Int = binding.ivThumb.height
                // The result is expected to carry a path here; a null path throws before the
                // intent is built.
                val videoPath: String = model.path!!
                val intent = Intent(this@ExportActivity, PlayVideoActivity::class.java)
                intent.putExtra("video_path", videoPath)
                intent.putExtra("show_rating", false)
                intent.putExtra("from_progress", false)
                intent.putExtra("x point start", x)
                intent.putExtra("y point start", y)
                startActivity(intent)
            }

            R.id.layout_set_ringtone -> setAsRingtone()

            R.id.layout_open_with -> {
                val model = videoModel ?: return
                val audioPath: String = model.path!!
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The authority must match a FileProvider declared for the app; getUriForFile
                    // throws IllegalArgumentException for a file outside its configured paths, and
                    // the catch below prints it.
                    val uri = FileProvider.getUriForFile(
                        this,
                        "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(audioPath)
                    )
                    // An exportType of 1 opens the file as video; any other value opens it as
                    // audio.
                    intent.setDataAndType(uri, if (model.exportType == 1) "video/*" else "audio/*")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            R.id.layout_share -> {
                val model = videoModel ?: return
                val audioPath: String = model.path!!
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    // Sharing from this row uses the audio type whatever the exportType is, unlike
                    // the open-with row.
                    intent.type = "audio/*"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val uri = FileProvider.getUriForFile(
                        this,
                        "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(audioPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            R.id.layout_share_video -> {
                // The base class's isClickAllowed gate makes this tap do nothing while it is
                // false.
                if (!isClickAllowed) return
                val model = videoModel ?: return
                val videoPath: String = model.path!!
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "video/*"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val uri = FileProvider.getUriForFile(
                        this,
                        "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(videoPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // The four app-specific share buttons differ only in the package given to setPackage;
            // each wraps the send intent in a chooser titled with the share string.
            R.id.btn_facebook -> {
                if (!isClickAllowed) return
                val videoPath: String = videoModel?.path ?: return
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setPackage("com.facebook.katana")
                    intent.type = "video/*"
                    val uri = FileProvider.getUriForFile(
                        this, "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(videoPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.share)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btn_instagram -> {
                if (!isClickAllowed) return
                val videoPath: String = videoModel?.path ?: return
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setPackage("com.instagram.android")
                    intent.type = "video/*"
                    val uri = FileProvider.getUriForFile(
                        this, "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(videoPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.share)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btn_whatsapp -> {
                if (!isClickAllowed) return
                val videoPath: String = videoModel?.path ?: return
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setPackage("com.whatsapp")
                    intent.type = "video/*"
                    val uri = FileProvider.getUriForFile(
                        this, "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(videoPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.share)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btn_messager -> {
                if (!isClickAllowed) return
                val videoPath: String = videoModel?.path ?: return
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setPackage("com.facebook.orca")
                    intent.type = "video/*"
                    val uri = FileProvider.getUriForFile(
                        this, "com.dalravik.mp3cutter.videotoaudio.provider",
                        File(videoPath)
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.share)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only drags by the user are handled, so setting progress in code does not loop back here. The
     * bar percentage becomes milliseconds: progress 50 with durationMs 180000 gives 90000, and
     * updateProgress then redraws the label. Int times Long is computed as Long, so large
     * durations do not overflow before the division.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == null || !fromUser) return
        try {
            updateProgress((seekBar.progress * durationMs / 100).toInt())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Seeking waits for the finger to lift and uses the same percentage-to-milliseconds formula as
     * onProgressChanged; nothing happens if no player exists yet.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return
        audioPlayer?.seekTo((seekBar.progress * durationMs / 100).toInt())
    }

    /**
     * At the end of playback the bar returns to 0 and the icon shows play again, so the next tap
     * resumes through play().
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (mp == null) return
        updateProgress(0)
        binding.imagePlayAudio.setImageResource(R.drawable.ic_play_exo)
    }

    /**
     * The player was assigned before load, so after a failure the next tap goes to the pause/play
     * branch, not to a new load.
     */
    override fun onLoadFailed() {
        Toast.makeText(this, getString(R.string.msg_can_not_play), Toast.LENGTH_SHORT).show()
    }

    /**
     * Playback starts on its own once preparation ends, which completes the first tap of the play
     * button.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        audioPlayer?.play()
        binding.imagePlayAudio.setImageResource(R.drawable.ic_pause_exo)
    }

    /**
     * Without permission to write system settings, the user is sent to the system page with
     * request code 214, and onActivityResult calls this again once access is granted.
     */
    fun setAsRingtone() {
        if (Settings.System.canWrite(this)) {
            val model = videoModel ?: return
            // Above Android 10 the stored content uri string is set directly through
            // RingtoneManager. On Android 10 and below, the file path goes to RingtoneSetter.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val uri = Uri.parse(model.uri)
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        this,
                        RingtoneManager.TYPE_RINGTONE,
                        uri
                    )
                    Toast.makeText(
                        this,
                        getString(R.string.msg_ringtone_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: java.lang.Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.msg_can_not_set_ringtone),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            } else {
                RingtoneSetter.setRingtone(this, model.path, RingtoneManager.TYPE_RINGTONE)
            }
        } else {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, 214)
        }
    }

    /**
     * progress is a position in milliseconds. For example, 45000 of 180000 sets the bar to 25 and
     * the label to both times joined by a slash. The guard keeps a zero duration from reaching the
     * division.
     */
    fun updateProgress(progress: Int) {
        if (durationMs <= 0) return
        binding.seekBarProgress.progress = (progress * 100 / durationMs).toInt()
        binding.textAudioProgress.text =
            TimeFormatter.format(progress.toLong()) + "/" + TimeFormatter.format(durationMs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the activity is being recreated, so no new export is
        // started here. If ExportService is still running, nothing else is done in this branch.
        // The same holds for MergeService, which runs a merge.
        // Otherwise the saved completion flag is read back so that back-press can finish without
        // the stop dialog.
        if (savedInstanceState != null) {
            // While the export service is still running, its result is delivered later
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            var isMyServiceRunning = false
            // This checks whether either job service of this app is still running, in which case
            // the recreated screen waits for the callback.
            for (runningServiceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
                if (runningServiceInfo.service.className == ExportService::class.java.name) {
                    isMyServiceRunning = true
                    break
                }
                if (runningServiceInfo.service.className == MergeService::class.java.name) {
                    isMyServiceRunning = true
                    break
                }
            }
            if (isMyServiceRunning) {
                return
            }
            val sharedPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            if (sharedPreferences.getBoolean("pref_is_export_complete", false)) {
                isExportComplete = true
                getSharedPreferences("video_maker_preference", MODE_PRIVATE).getString(
                    "pref_video_path_exported",
                    null
                )
            }
            return
        }

        // A missing extra (-1) closes the screen. RENDER_TYPE_MODEL (0) starts ExportService and 1
        // starts MergeService. Any other value starts nothing and leaves the progress view up.
        when (intent.getIntExtra("extra_render_type", -1)) {
            -1 -> {
                finish()
                return
            }

            RENDER_TYPE_MODEL -> {
                exportModel = intent.getSerializableExtra("extra_render_model") as ExportModel?
                if (exportModel == null) {
                    finish()
                    return
                }
                // The flag is cleared before the service starts, so restoreResult in onResume does
                // not show a previous job's result as this one's.
                getSharedPreferences("video_maker_preference", MODE_PRIVATE).edit()
                    .putBoolean("pref_is_export_complete", false).apply()
                val intent = Intent(this, ExportService::class.java)
                intent.action = ExportService.ACTION_START
                intent.putExtra(ExportService.EXTRA_EXPORT_MODEL, exportModel)
                startService(intent)
            }

            1 -> {
                exportTask = intent.getSerializableExtra("extra_render_split_reverse") as ExportTask?
                if (exportTask == null) {
                    finish()
                    return
                }
                getSharedPreferences("video_maker_preference", MODE_PRIVATE).edit()
                    .putBoolean("pref_is_export_complete", false).apply()
                Intent(this, MergeService::class.java).also {
                    it.action = MergeService.ACTION_START
                    it.putExtra(MergeService.EXTRA_MERGE_DATA, exportTask)
                    startService(it)
                }
            }
        }
    }

    /**
     * The callback may arrive off the main thread, so all view work is posted to it. A null model
     * is treated as a failed job: the screen closes, even though the completion flag has already
     * been set.
     */
    override fun onRenderResult(videoModel: VideoModel?) {
        runOnUiThread {
            this.videoModel = videoModel
            isExportComplete = true
            if (videoModel == null) {
                finish()
                return@runOnUiThread
            }
            // The progress part gives way to the result: name, thumbnail and the inline player's
            // length.
            durationMs = videoModel.duration
            binding.layoutProgress.visibility = View.GONE
            binding.layoutResult.visibility = View.VISIBLE
            binding.textName.text = videoModel.title
            // Glide loads the thumbnail from the content uri when there is one and falls back to
            // the file path.
            Glide.with(this).load(videoModel.uri ?: videoModel.path).into(binding.ivThumb)
            updateProgress(0)
        }
    }

    /** A job that ended while this screen was not registered: its result is read back from prefs. */
    fun restoreResult() {
        val sharedPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        if (sharedPreferences.getBoolean("pref_is_export_complete", false)) {
            isExportComplete = true
            getSharedPreferences("video_maker_preference", MODE_PRIVATE).getString(
                "pref_video_path_exported",
                null
            )?.let { path ->
                val model = VideoModel(path, File(path).name,
                    TimeFormatter.getMediaDuration(this, path), File(path).length(), 0)
                model.uri = sharedPreferences.getString("pref_video_uri_exported", null)
                // Going through onRenderResult gives a restored result the same view changes as a
                // live one.
                onRenderResult(model)
            }
        }
    }

    override fun handleBackPress() {
        // A MainFragment shown in the container is popped before any exit or stop handling.
        if (supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment) {
            supportFragmentManager.popBackStack()
        } else if (isExportComplete) {
            // Once the job is done, leaving waits on the base class's interstitial with
            // adDelaySeconds and finishes in its completion block.
            showInterstitialAd(adDelaySeconds) { finish() }
        } else {
            val builder = AlertDialog.Builder(this).setTitle(R.string.confirm)
            builder.setMessage(R.string.msg_stop_export)
            builder.setCancelable(false)
            // The stop choice is handled by StopExportClickListener; cancel just closes the
            // dialog, and the dialog cannot be dismissed any other way.
            builder.setPositiveButton(
                R.string.stop, StopExportClickListener(this)
            ).setNegativeButton(android.R.string.cancel, null)
            stopDialog = builder.create()
            stopDialog?.show()
        }
    }

    override fun onLoadingProgress(progress: Int) {
        // The progress value is wrapped in a runnable so the view update runs on the main thread.
        runOnUiThread(RenderProgressRunnable(progress, this))
    }

    fun onExportProgress(hour: Int, minute: Int, second: Int) {
        runOnUiThread(ExportProgressRunnable(hour, this))
    }

    /**
     * The value is treated as milliseconds, the same as the seek-bar code.
     */
    override fun onProgress(progress: Int) {
        updateProgress(progress)
    }

    override fun onDestroy() {
        // The player is stopped before the activity is torn down so audio does not outlive the
        // screen.
        audioPlayer?.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This retries, once access is granted (no result code comes back), the request 214
        // made in setAsRingtone.
        if (requestCode == 214 && Settings.System.canWrite(this)) {
            setAsRingtone()
        }
    }

    override fun onResume() {
        super.onResume()
        // While this screen is visible it is registered as the application's export callback. onStop
        // clears that registration.
        VideoToMP3Application.instance.exportCallback = this
        // The application-wide ad flag is cleared each time this screen comes back to the
        // foreground.
        VideoToMP3Application.instance.isAdShowing = false
        // Without a result in memory, preferences are checked in case the job ended while this
        // screen was stopped.
        if (videoModel == null) restoreResult()
    }

    override fun onStop() {
        // Playback pauses when the screen is hidden, and the icon is reset only if a player
        // exists.
        audioPlayer?.pause()
        audioPlayer?.let {
            binding.imagePlayAudio.setImageResource(R.drawable.ic_play_exo)
        }
        // Clearing the callback means a job ending after this point does not reach this instance
        // directly; restoreResult on the next onResume reads preferences instead.
        VideoToMP3Application.instance.exportCallback = null
        super.onStop()
    }

    override fun onClose() {
        // This callback closes the screen without the back-press checks.
        finish()
    }

    companion object {
        /**
         * Matches the export branch in onCreate; the merge branch there uses the value 1.
         */
        const val RENDER_TYPE_MODEL = 0

        @JvmStatic
        fun bindingOf(activity: ExportActivity): ActivityExportBinding = activity.binding
    }
}
