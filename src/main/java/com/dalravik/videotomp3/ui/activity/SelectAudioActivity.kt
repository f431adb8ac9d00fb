/*
 * Lists audio files for the tool passed in the intent, lets the user pick tracks, and sends the
 * picked audio to the ringtone, cutter/extract or merge flow. initViews reads the tool, configures
 * both list adapters, registers the pro-update receiver, starts fetchAudio on the IO dispatcher
 * and sets up either a native or a banner ad. Every pick goes through pickAudio, which can hold a
 * third pick behind an upgrade overlay, and then through selectAudio, which branches on toolType.
 * Selection state lives in two places kept in step by filePath: the isSelected flags in
 * audioCheckAdapter's rows and the list in selectedAdapter. The conversion and file-import
 * coroutines run outside lifecycleScope, so onDestroy cancels them.
 */
package com.dalravik.videotomp3.ui.activity

import app.adapter.AudioCheckAdapter
import app.adapter.FolderAdapter
import app.adapter.SelectedAudioAdapter
import app.ads.BannerAdLoader
import app.ads.NativeAdLoader
import app.ads.RewardLoadingDialogs
import app.ads.RewardedAdLoader
import app.ads.RewardedFullScreenAdapter
import app.ads.RewardedHolder
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.binding.ActivitySelectAudioBinding
import app.binding.PremiumDialogBinding
import ads.ShowAdAction
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.models.AudioData
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.google.android.gms.ads.AdSize
import app.dialogs.RingtoneDialog
import app.fragment.ExitDialog
import extensions.startAnimator
import app.cutter.ui.AudioCutterFragment
import app.cutter.ui.ConvertFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapter.DismissDialogListener
import app.listeners.ClickListener
import app.listeners.SelectAudioResultAction
import app.listeners.NavigationClickListener
import app.listeners.SelectAudioClickListener
import app.listeners.SelectAudioAdListener
import app.listeners.SelectAudioLoadListener
import app.listeners.TrimClickListener
import app.listeners.fetchAudio
import app.export.TypedName
import runnables.PostRunnable
import app.ui.AudioListAdapter
import app.ui.ClickRouter
import tasks.FFmpegTask
import app.ui.LoadingAdDialog
import tasks.convertSelectedAudios
import model.ToolType
import app.media.AppHelper
import app.media.MediaStoreHelper
import app.media.RingtoneSetter
import java.io.File
import java.util.regex.Pattern

/**
 * Implements View.OnClickListener so that the text and view forms of the apply control both reach
 * onApplyClick through onClick.
 */
@SuppressLint("NotifyDataSetChanged")
class SelectAudioActivity : BaseActivity2<ActivitySelectAudioBinding>(),
    View.OnClickListener {
    /**
     * Shown while the merge list is being prepared and dismissed in the AudioListListener
     * callback.
     */
    private var loadingAdDialog: LoadingAdDialog? = null
    /**
     * Kept so that onDestroy can cancel the conversion job, which does not belong to
     * lifecycleScope.
     */
    private var audioConverter: AudioListAdapter? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set just before RingtoneDialog opens. checkWriteSettingsAndSetRingtone needs it and
     * typedName both non-null before it starts.
     */
    var ringtoneAudio: AudioData? = null
    /**
     * True while the upgrade overlay is the last child of mainContainerAll. Back press and
     * removeUpgradeView read it to decide whether to remove that child.
     */
    private var isDialogShown = false
    /**
     * The value 2 marks a pick that is waiting on the upgrade overlay. The pro receiver and
     * onShowFailed replay pendingAudio only in that case.
     */
    private var pendingAction: Int = 1
    private var pendingAudio: AudioData? = null
    /**
     * Snapshot of the application's pro flag taken in initViews. pickAudio checks it together with
     * isPro().
     */
    private var isProUser = false
    var ringtoneJob: Job? = null
    /**
     * Its type field picks the message in checkWriteSettingsAndSetRingtone: 1 for ringtone, 2 for
     * notification, 3 for alarm.
     */
    var typedName: TypedName? = null
    private var loadJob: Job? = null
    /**
     * The file-import coroutine started from onActivityResult. A new import cancels a running one,
     * and onDestroy cancels it too.
     */
    private var pendingJob: Job? = null
    /**
     * Stays NONE when the intent has no tool extra. NONE falls into the multi-select else branches
     * of selectAudio and onApplyClick.
     */
    private var toolType: ToolType = ToolType.NONE
    /**
     * False for single-pick tools, so rows show no checkboxes.
     */
    private var checkboxVisible: Boolean = true
    override fun createBinding(): ActivitySelectAudioBinding {
        return ActivitySelectAudioBinding.inflate(layoutInflater)
    }

    /**
     * ToolType.valueOf throws IllegalArgumentException if the extra is not the exact name of a
     * constant. The rest of the setup depends on toolType, so it has to be read first.
     */
    override fun initViews() {
        intent.getStringExtra("extra_current_tool")?.let {
            toolType = ToolType.valueOf(it)
            when (toolType) {
                // Cutter, merge and ringtone hide the checkboxes and the selected-items strip.
                // Merge re-enables a per-row check button below through withCheckButton.
                ToolType.MP3_CUTTER, ToolType.MERGE_AUDIO, ToolType.SET_RINGTONE -> {
                    checkboxVisible = false
                    binding.viewSelected.visibility = GONE
                }

                else -> {}
            }
        }
        binding.textStart.setOnClickListener(this@SelectAudioActivity)
        binding.viewStart.setOnClickListener(this@SelectAudioActivity)
        isProUser = VideoToMP3Application.getInstance().isProUser
        // Picked items appear in a horizontal strip that is fed only by selectAudio and the
        // removal lambda of selectedAdapter.
        binding.rvAudiosSelected.adapter = selectedAdapter
        binding.rvAudiosSelected.layoutManager =
            LinearLayoutManager(this@SelectAudioActivity, RecyclerView.HORIZONTAL, false)
        // Only the key_update_pro action reaches proUpdateReceiver. On Android 13 and later the
        // exported flag is passed explicitly, as the newer registerReceiver overload allows.
        val filterProLabel = IntentFilter()
        filterProLabel.addAction("key_update_pro")
        if (AppHelper.isAndroid13OrLater()) registerReceiver(
            proUpdateReceiver,
            filterProLabel,
            RECEIVER_EXPORTED
        )
        else registerReceiver(proUpdateReceiver, filterProLabel)
        binding.ivExit.setOnClickListener { finish() }
        binding.ivFolder.setOnClickListener(ClickRouter(this@SelectAudioActivity, 1))
        binding.layoutShowFolder.setOnClickListener(
            TrimClickListener(this@SelectAudioActivity, 0)
        )
        // The flags are set before the adapter is attached. notifyDataSetChanged rebinds any rows
        // that were already laid out.
        audioCheckAdapter.withCheckButton = toolType == ToolType.MERGE_AUDIO
        audioCheckAdapter.checkboxVisible = checkboxVisible
        audioCheckAdapter.notifyDataSetChanged()
        binding.rvAudio.layoutManager = LinearLayoutManager(this)
        binding.rvAudio.adapter = audioCheckAdapter

        folderAdapter.onItemClick = SelectAudioResultAction(this@SelectAudioActivity)
        binding.rvFolder.layoutManager = LinearLayoutManager(this)
        binding.rvFolder.adapter = folderAdapter
        // Loading runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // automatically when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { fetchAudio() }
        // A true result from shouldShowBannerAd selects the native ad slot and hides the banner
        // slot. False does the reverse.
        if (shouldShowBannerAd()) {
            binding.layoutAdNative.visibility = VISIBLE
            binding.layoutBannerAdAudio.visibility = GONE
            // Pro users get no ad: the slot is hidden and no loader is created.
            if (isPro()) binding.layoutAdNative.visibility = GONE
            else {
                val nativeAdLoader = NativeAdLoader(
                    this@SelectAudioActivity,
                    binding.layoutAdNative,
                    "YOUR_NATIVE_AD_UNIT_ID",
                    R.layout.layout_admob_native_select_media,
                    null
                )
                nativeAdLoader.load()
                nativeAdLoader.listener = SelectAudioLoadListener(this@SelectAudioActivity)
            }
        }
        else {
            binding.layoutAdNative.visibility = GONE
            binding.layoutBannerAdAudio.visibility = VISIBLE
            if (isPro()) binding.textAdLoading.visibility = GONE
            else {
                // The adaptive banner width is given in dp. For example, 1080 px at density 2.75
                // gives 392 dp. The loading placeholder is then sized to the full pixel width and
                // the adaptive height, so the banner can replace it without the layout jumping.
                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@SelectAudioActivity, adWidth)
                val layoutParams = binding.textAdLoading.layoutParams
                layoutParams.width = widthPixels.toInt()
                layoutParams.height = adSize.getHeightInPixels(this@SelectAudioActivity)
                binding.textAdLoading.invalidate()
                val bannerAdLoader = BannerAdLoader(
                    this, binding.layoutBannerAdAudio, null
                )
                bannerAdLoader.listener =
                    SelectAudioAdListener(this@SelectAudioActivity)
                bannerAdLoader.adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                // This is true only when the config exists and its bannerEnabled flag is true. A
                // missing application type or missing config counts as false.
                val bannerEnabled =
                    (application as? VideoToMP3Application)?.adConfig?.bannerEnabled == true
                // When AppHelper.isVietnam is true, the banner loads without the config flag.
                // Otherwise the flag is passed to load.
                if (AppHelper.isVietnam(this@SelectAudioActivity)) {
                    bannerAdLoader.load()
                } else {
                    bannerAdLoader.load(bannerEnabled)
                }
            }
        }
    }

    /**
     * Returns true when native ads are enabled and isVietnam is false. A missing config counts as
     * enabled, so without a config every device outside that check gets true.
     */
    fun shouldShowBannerAd(): Boolean {
        val nativeEnabled =
            (application as? VideoToMP3Application)?.adConfig?.nativeEnabled ?: true
        return nativeEnabled && !AppHelper.isVietnam(this@SelectAudioActivity)
    }

    /**
     * Checks three things in order: the upgrade overlay first, then the fragment back stack, then
     * leaving the activity. Only one of them is handled per press.
     */
    override fun handleBackPress() {
        if (isDialogShown) {
            removeUpgradeView()
            isDialogShown = false
            return
        }
        // Only ConvertFragment and AudioCutterFragment in main_container get ad handling when
        // popped. Any other fragment is popped at once.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val currentFragment = supportFragmentManager.findFragmentById(
                R.id.main_container
            )
            if (currentFragment is ConvertFragment || currentFragment is AudioCutterFragment) {
                // When isVietnam is true, the fragment is popped with no dialog and no ad.
                if (AppHelper.isVietnam(this@SelectAudioActivity)) {
                    supportFragmentManager.popBackStack()
                }
                else {
                    // When exitAdEnabled is true, ExitDialog asks first. Otherwise the
                    // interstitial is shown and the pop waits for its callback.
                    val enableExitDialog =
                        (application as? VideoToMP3Application)?.adConfig?.exitAdEnabled == true
                    if (enableExitDialog) {
                        ExitDialog(
                            this@SelectAudioActivity, object : ExitDialog.Listener {
                                override fun onExit() {
                                    // After the user confirms exit, the pop waits for the
                                    // interstitial only when shouldShowInterstitial allows one for
                                    // adDelaySeconds.
                                    if (shouldShowInterstitial(adDelaySeconds)) {
                                        showInterstitialAd(adDelaySeconds, {
                                            supportFragmentManager.popBackStack()
                                        })
                                    } else supportFragmentManager.popBackStack()
                                }
                            }
                        ).dialog?.show()
                    } else showInterstitialAd(adDelaySeconds, {
                        supportFragmentManager.popBackStack()
                    })
                }
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            if (AppHelper.isVietnam(this@SelectAudioActivity)) {
                finish()
            } else {
                // An exit ad is considered only after a file has been saved and before the
                // select-audio exit ad has been recorded as shown. Both flags live in the same
                // preference file.
                val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                val hasFileSaved = prefs.getBoolean("key_has_file_saved", false)
                if (hasFileSaved) {
                    val exitPrefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    val showedAd =
                        exitPrefs.getBoolean("key_pref_ad_exit_select_audio_showed", false)
                    if (showedAd) {
                        // The activity count is incremented only on the paths that skip the ad.
                        AppHelper.incrementActivityCount(this@SelectAudioActivity)
                        finish()
                    } else {
                        // The callback's boolean says whether the ad was shown. Only true records
                        // the flag, so a failed show leaves the ad eligible on the next exit.
                        showInterstitialAd(adDelaySeconds) { showAdExit ->
                            if (showAdExit) {
                                getSharedPreferences(
                                    "video_maker_preference",
                                    MODE_PRIVATE
                                ).edit { putBoolean("key_pref_ad_exit_select_audio_showed", true) }
                                finish()
                            } else finish()
                        }
                    }
                } else {
                    AppHelper.incrementActivityCount(this@SelectAudioActivity)
                    finish()
                }
            }
        }
    }




    /**
     * The second lambda gets the row's audio and its new checked state. An uncheck of a selected
     * row removes the matching strip entry, found by filePath. Any other case goes through
     * pickAudio. The lambda reads selectedAdapter, which is initialized further down in
     * declaration order, so it must not run during construction.
     */
    private val audioCheckAdapter = AudioCheckAdapter(
        this,
        { },
        { audio, checked ->
            if (checked) pickAudio(audio)
            else if (audio.isSelected) selectedAdapter.onRemoveClick(
                selectedAdapter.items.indexOfFirst { it.filePath == audio.filePath })
            else pickAudio(audio)
        }
    )
    internal val folderAdapter = FolderAdapter()
    /**
     * Same instance as audioCheckAdapter, exposed for the helpers declared outside this class.
     */
    internal val audioAdapter get() = audioCheckAdapter
    /**
     * Only MERGE_AUDIO does work here. It needs a network and at least two picked items, shows the
     * loading dialog, converts the selected items on the IO dispatcher and then opens
     * ConvertFragment with the result.
     */
    fun onApplyClick() {
        when (toolType) {
            ToolType.MP3_CUTTER -> {

            }

            ToolType.MERGE_AUDIO -> {
                if (isInternetAvailable()) {

                    // One picked item, or none, gets a toast and no conversion.
                    if (selectedAdapter.items.size < 2) {
                        Toast.makeText(
                            this,
                            getString(R.string.msg_need_atleast_2_audio),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    loadingAdDialog = LoadingAdDialog(this@SelectAudioActivity)
                    loadingAdDialog!!.show()
                    val text = getString(R.string.text_loading)
                    loadingAdDialog!!.setText(text)
                    val converter = AudioListAdapter(
                        selectedAdapter.items,
                        this,
                        object : AudioListAdapter.AudioListListener {
                            // The activity may be gone by the time conversion ends, so the alive
                            // check comes first, before any dialog or fragment work.
                            override fun onAudioListChanged(list: ArrayList<AudioData>) {
                                if (isDestroyed || isFinishing) return
                                loadingAdDialog?.dismiss()
                                // The container follows the ad layout: main_container_all when
                                // shouldShowBannerAd is true, otherwise main_container.
                                if (shouldShowBannerAd()) {
                                    replaceFragment(
                                        ConvertFragment().apply {
                                            arguments = Bundle().apply {
                                                putSerializable(
                                                    "extra_list_convert",
                                                    list
                                                )
                                            }
                                        },
                                        R.id.main_container_all
                                    )
                                } else
                                    replaceFragment(
                                        ConvertFragment().apply {
                                            arguments = Bundle().apply {
                                                putSerializable(
                                                    "extra_list_convert",
                                                    list
                                                )
                                            }
                                        },
                                        R.id.main_container
                                    )
                            }

                        }
                    )
                    audioConverter = converter
                    // The conversion runs in a fresh CoroutineScope that is not tied to the
                    // lifecycle. Storing the job on the converter lets onDestroy cancel it through
                    // audioConverter.
                    converter.job = CoroutineScope(Dispatchers.IO).launch {
                        convertSelectedAudios(converter)
                    }
                }
            }

                ToolType.EXTRACT_AUDIO -> {}
                else -> {}
            }
        }

    companion object {
        /**
         * The request codes tell the two results apart in onActivityResult. 11 is the audio file
         * picker and 8 is the write-settings screen.
         */
        private const val CREATE_FILE_AUDIO_REQUEST_CODE: Int = 11
        private const val WRITE_SETTINGS_PERMISSION_CODE: Int = 8
        const val NO_POSITION = RecyclerView.NO_POSITION

        /**
         * Gives Java-side helpers access to the activity's binding.
         */
        @JvmStatic
        fun bindingOf(activity: SelectAudioActivity): ActivitySelectAudioBinding = activity.binding
    }

    // The names ClickListener (the watch-ad button) calls these by.
    fun prepareSelection() = removeUpgradeView()

    /**
     * Starts the rewarded ad for the watch-ad button.
     */
    fun openNextScreen() = showRewardedAd()

    fun isNetworkAvailable() = checkNetworkConnected()

    /** NavigationClickListener's name for the select button of the upgrade dialog. */
    fun onSelectClick() = removeUpgradeView()

    // The names the cutter and merge fragments ask by.
    val isBannerEnabled: Boolean
        get() = shouldShowBannerAd()

    fun canShowBannerAd() = shouldShowBannerAd()

    /**
     * Returns false and shows a toast when AppHelper reports no connection.
     */
    fun checkNetworkConnected(): Boolean {
        if (!AppHelper.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.msg_network_not_found), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

    /**
     * When key_update_pro arrives and isPro() is true, the receiver does four things. It replays a
     * pending pick, hides the ad in the fragment currently in main_container_all, hides the banner
     * and removes the upgrade overlay.
     */
    private val proUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts can arrive while the activity is finishing, so nothing is touched then.
            if (isFinishing || isDestroyed || context == null || intent == null) return
            if (intent.action.equals("key_update_pro")) {
                if (isPro()) {
                    // The replay calls selectAudio directly rather than pickAudio, so the two-item
                    // gate is not checked again.
                    if (pendingAction == 2) {
                        pendingAudio?.let { audio: AudioData ->
                            selectAudio(audio)
                        }
                    }
                    val currentFragment = supportFragmentManager.findFragmentById(
                        R.id.main_container_all
                    )
                    // Ads inside the fragment are hidden only when that fragment also reports
                    // isPro and is resumed.
                    if (currentFragment is AudioCutterFragment && currentFragment.isPro) {
                        if (currentFragment.isResumed) {
                            currentFragment.binding.layoutAd.visibility =
                                GONE
                        }
                    } else if (currentFragment is ConvertFragment) {
                        if (currentFragment.isPro) {
                            if (currentFragment.isResumed) {
                                currentFragment.hideAd()
                            }
                        }
                    }
                    binding.layoutBannerAdAudio.visibility = GONE
                    removeUpgradeView()
                }
            }
        }
    }

    /**
     * Removes the last child of mainContainerAll, so it relies on the overlay still being the
     * child added last. If removal throws, the exception is printed and isDialogShown stays true.
     */
    fun removeUpgradeView() {
        try {
            if (isDialogShown) {
                binding.mainContainerAll.removeViewAt(binding.mainContainerAll.childCount - 1)
                isDialogShown = false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Branches on toolType. Ringtone opens a dialog after an interstitial. Cutter and extract
     * probe the file with FFmpeg, then open the audio screen after an interstitial. Every other
     * tool adds the audio to the multi-select strip.
     */
    fun selectAudio(audio: AudioData) {
        when (toolType) {
            ToolType.SET_RINGTONE -> {
                showInterstitialAd(adDelaySeconds) {
                    // ringtoneAudio is stored inside the ad callback, so it is set only once the
                    // interstitial flow finishes.
                    ringtoneAudio = audio
                    val ringtoneDialog = RingtoneDialog(this@SelectAudioActivity, SelectAudioResultHandler(this@SelectAudioActivity))
                    ringtoneDialog.dialog?.show()
                }
            }
            ToolType.MP3_CUTTER, ToolType.EXTRACT_AUDIO -> {
                // The FFmpeg command is only "-i" plus the path. The callback receives FFmpeg's
                // output as a string and opens the audio fragment only if the activity is still
                // alive.
                FFmpegTask(
                    arrayOf("-i", audio.filePath), { result: String ->
                        val matcher = Pattern.compile(": Audio: ").matcher(result)
                        if (matcher.find()) {
                            matcher.group(0).toString()
                        }
                        if (!isFinishing && !isDestroyed) {
                            showInterstitialAd(
                                adDelaySeconds,
                                ShowAudioFragmentAction(this@SelectAudioActivity, audio)
                            )
                        }
                    }
                ).execute()
            }
            else -> {
                // Marks the first row whose filePath matches. The audio is then appended to the
                // strip without checking for an existing entry, so the same file can be added
                // twice.
                val items = audioCheckAdapter.items
                for (i in items.indices) {
                    if (items[i].filePath.equals(audio.filePath)) {
                        items[i].isSelected = true
                        audioCheckAdapter.notifyItemChanged(i)
                        break
                    }
                }
                val avItems = selectedAdapter.items
                avItems.add(audio)
                val selected: ArrayList<AudioData> = selectedAdapter.items
                // The insert position is the new last index. For example, with one item already
                // picked the new item goes in at index 1.
                selectedAdapter.notifyItemInserted(selected.size - 1)
                setViewSelectedVisibility(VISIBLE)
                updateSelectedUi()
            }
        }
    }

    /**
     * The position is checked against NO_POSITION and the current size. The row is cleared before
     * the item is removed, and the strip hides when it becomes empty. updateSelectedUi runs even
     * when the position is rejected.
     */
    private val selectedAdapter: SelectedAudioAdapter =
        SelectedAudioAdapter { position: Int ->
            if (position != NO_POSITION && position < selectedAdapter.items.size) {
                val audio = selectedAdapter.items[position]
                deselectAudio(audio)
                selectedAdapter.items.removeAt(position)
                selectedAdapter.notifyItemRemoved(position)
                if (selectedAdapter.itemCount < 1) {
                    setViewSelectedVisibility(GONE)
                }
            }
            updateSelectedUi()
        }

    /**
     * Clears isSelected only on the first row that matches by filePath. The second loop lowers
     * count on every matching row and refreshes each one.
     */
    fun deselectAudio(audio: AudioData) {
        val items = audioCheckAdapter.items
        for (i in items.indices) {
            if (items[i].filePath.equals(audio.filePath)) {
                items[i].isSelected = false
                audioCheckAdapter.notifyItemChanged(i)
                break
            }
        }
        val itemsChecked: ArrayList<AudioData> = audioCheckAdapter.items

        for (i in itemsChecked.indices) {
            if (itemsChecked[i].filePath.equals(audio.filePath)) {
                itemsChecked[i].count--
                audioCheckAdapter.notifyItemChanged(i)
            }
        }
        updateSelectedUi()
    }

    private fun pickAudio(audio: AudioData) {
        // The gate applies only when exactly two items are picked and neither pro flag is set. For
        // example, the third pick opens the overlay, while with three or more items already picked
        // a new pick goes straight to selectAudio.
        if (selectedAdapter.items.size == 2 && !isProUser && !isPro()) {
            // When isVietnam is true, the gate is skipped and the pick goes through.
            if (AppHelper.isVietnam(this@SelectAudioActivity)) {
                selectAudio(audio)
            } else {
                // The waiting audio is stored before the isDialogShown check. A second pick while
                // the overlay is open replaces the first, so the latest pick is the one replayed.
                pendingAudio = audio
                pendingAction = 2
                if (isDialogShown) return
                isDialogShown = true
                val view: View = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_upgrade_pro_to_unlock_image, binding.mainContainerAll, false)
                binding.mainContainerAll.addView(view)
                val dialogBinding = PremiumDialogBinding.bind(view)
                runOnUiThread(PostRunnable(this, dialogBinding, 4))
                dialogBinding.exitIcon.setOnClickListener(
                    NavigationClickListener(
                        this@SelectAudioActivity,
                        1
                    )
                )
                dialogBinding.goPremium.setOnClickListener(
                    SelectAudioClickListener(
                        this@SelectAudioActivity,
                        0
                    )
                )
                dialogBinding.title.setOnClickListener(ClickListener(this@SelectAudioActivity, 1))

                // The dialog content scales from half size to full while the background fades in
                // from transparent, both over 250 ms.
                val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f)
                val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                val dialogAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    dialogBinding.dialogContent, scaleX, scaleY
                )
                dialogAnimator.startAnimator(250L)
                val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                val bgAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(dialogBinding.bgBlack, alpha)
                bgAnimator.startAnimator(250L)
            }
        } else selectAudio(audio)
    }

    /**
     * If checkPermission is true and WRITE_SETTINGS is not granted, this opens a dialog leading to
     * the system settings page and stops. onActivityResult calls back with false once the
     * permission is granted. Otherwise it needs ringtoneAudio and typedName, sets the sound on the
     * IO dispatcher, and shows the result toast on the main thread.
     */
    fun checkWriteSettingsAndSetRingtone(checkPermission: Boolean) {
        if (checkPermission && !Settings.System.canWrite(this)) {
            val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.application_permission))
            val message = getString(R.string.permission_description)
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.text_ok)) { _, _ ->
                val settingsIntent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package: URI opens the settings page for this app in particular, not the
                // general list.
                settingsIntent.data = Uri.parse(StringBuilder("package:").append(packageName).toString())
                startActivityForResult(settingsIntent, WRITE_SETTINGS_PERMISSION_CODE)
            }
            builder.setNegativeButton(getString(R.string.text_cancel), DismissDialogListener.INSTANCE)
            builder.create().show()
            return
        }
        if (ringtoneAudio != null && typedName != null) {
            ringtoneJob = CoroutineScope(Dispatchers.IO).launch {
                val success = RingtoneSetter.setRingtone(
                    this@SelectAudioActivity,
                    ringtoneAudio!!.filePath,
                    typedName!!.type
                )
                withContext(Dispatchers.Main) {
                    if (!isDestroyed && !isFinishing) {
                        // A type other than 1, 2 or 3 gives an empty message.
                        val message = when (typedName!!.type) {
                            1 -> if (success) getString(R.string.msg_ringtone_successful)
                            else getString(R.string.msg_can_not_set_ringtone)

                            2 -> if (success) getString(R.string.msg_notification_successful)
                            else getString(R.string.msg_can_not_set_notification)

                            3 -> if (success) getString(R.string.msg_alarm_successful)
                            else getString(R.string.msg_can_not_set_alarm)

                            else -> ""
                        }
                        Toast.makeText(this@SelectAudioActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Does nothing if there is no shared loader, a load is in progress, or no ad is loaded. The
     * full-screen callback wrapper is attached before any show, and isAdShowing is set through
     * onRewardEarned before show is called.
     */
    fun showRewardedAd() {
        val rewardedLoader = RewardedHolder.rewardedLoader
        if (rewardedLoader != null) {
            rewardedLoader.rewardedAd?.fullScreenContentCallback =
                RewardedFullScreenAdapter(rewardedCallback, rewardedLoader)
            if (!rewardedLoader.loading) {
                if (rewardedLoader.rewardedAd != null) {
                    rewardedCallback.onRewardEarned()
                    rewardedLoader.rewardedAd?.show(
                        this@SelectAudioActivity,
                        ShowAdAction(rewardedCallback, rewardedLoader, 2)
                    )
                }
            }
        }
    }

    private val rewardedCallback: RewardedAdLoader.RewardedAdCallback = object : RewardedAdLoader.RewardedAdCallback {
        // The reward loading dialog is dismissed on every load. The ad is shown only when the load
        // was requested with showAfterLoad.
        override fun onLoaded(showAfterLoad: Boolean) {
            if (isDestroyed || isFinishing) return
            alertDialog?.dismiss()
            if (!showAfterLoad) return
            showRewardedAd()
        }

        override fun onRewardEarned() {
            VideoToMP3Application.getInstance().isAdShowing = true
        }

        override fun onShowStarted() {
            if (isDestroyed || isFinishing) return
            // Cancelling the loading dialog sets the shared loader's loading flag, which makes
            // showRewardedAd skip showing, and clears isAdShowing.
            alertDialog = RewardLoadingDialogs.createRewardLoadingDialog(this@SelectAudioActivity, object : RewardLoadingDialogs.LoadingCancelCallback {
                override fun onCancel() {
                    RewardedHolder.rewardedLoader?.loading = true
                    VideoToMP3Application.getInstance().isAdShowing = false
                }
            })
            VideoToMP3Application.getInstance().isAdShowing = true
        }

        // A failed load clears isAdShowing and the loading dialog, then shows a toast.
        override fun onLoadFailed() {
            if (isDestroyed || isFinishing) return
            VideoToMP3Application.getInstance().isAdShowing = false
            alertDialog?.dismiss()
            Toast.makeText(
                this@SelectAudioActivity,
                this@SelectAudioActivity.getString(R.string.can_not_load_ad),
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun onShowFailed() {
            // When a pick was waiting on the overlay, isProUser is set so later picks skip the
            // gate, and the waiting audio is selected.
            if (pendingAction == 2) {
                isProUser = true
                pendingAudio?.let(::selectAudio)
            }
        }

        override fun onAdDismissed() {
            if (isDestroyed || isFinishing) return
            VideoToMP3Application.getInstance().isAdShowing = false
        }
    }

    /** The rewarded-ad callback, as ClickListener (the watch-ad button) reads it. */
    @JvmField
    val adCallback: RewardedAdLoader.RewardedAdCallback = rewardedCallback

    /**
     * Shows the strip count in the apply label. For example, three picked items give the apply
     * string followed by "(3)". The strip hides when the count is zero.
     */
    fun updateSelectedUi(){
        val size = selectedAdapter.itemCount.toString()
        binding.textStart.text = this@SelectAudioActivity.getString(R.string.apply) + "(" + size + ")"
        val visibility = if (selectedAdapter.items.size == 0) GONE else VISIBLE
        setViewSelectedVisibility(visibility)
    }

    fun setViewSelectedVisibility(visibility: Int) {
        binding.viewSelected.visibility = visibility
    }

    @SuppressLint("InlinedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For write settings, the result code is ignored. The ringtone is set only if the
        // permission is now granted, and this time the check is skipped.
        if (requestCode == WRITE_SETTINGS_PERMISSION_CODE && Settings.System.canWrite(this))  checkWriteSettingsAndSetRingtone(false)
        else if (requestCode == CREATE_FILE_AUDIO_REQUEST_CODE && resultCode == RESULT_OK) {
            var uriPath: String? = null
            var path: String? = null
            var audioData: AudioData? = null
            // A result with no URI, or a URI with no path, only shows the unsupported-file toast.
            if (data == null || data.data == null || data.data!!.path == null) {
                Toast.makeText(
                    this,
                    getString(R.string.msg_not_support_this_file),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                // Any import still running is cancelled, so only the latest chosen file is
                // handled.
                pendingJob?.let { current ->
                    if (current.isActive && !current.isCompleted) {
                        current.cancel()
                    }
                }
                pendingJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        uriPath = data.data!!.path
                        // A non-empty result from normalizeMediaPath is used as the path. An empty
                        // one falls back to resolveUriToPath.
                        path = if (MediaStoreHelper.normalizeMediaPath(uriPath!!) != "") {
                            MediaStoreHelper.normalizeMediaPath(uriPath!!)
                        } else {
                            MediaStoreHelper.resolveUriToPath(
                                this@SelectAudioActivity,
                                data.data
                            )
                        }
                        // The title comes from the metadata tag, or else the text after the last
                        // slash, so "/storage/Music/song.mp3" gives "song.mp3". Duration is read
                        // in milliseconds.
                        val mediaFile = MediaMetadataRetriever()
                        var title: String?
                        var duration = 0L
                        try {
                            mediaFile.setDataSource(path)
                            title =
                                mediaFile.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                            if (TextUtils.isEmpty(title)) {
                                title = path!!.substring(
                                    path!!.lastIndexOf("/") + 1
                                )
                            }
                            // A missing duration tag makes Integer.valueOf throw. The catch below
                            // then handles it, and duration stays 0.
                            duration = Integer.valueOf(
                                mediaFile.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ).toLong()
                            mediaFile.release()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            mediaFile.release()
                            // The fallback title runs from after the first slash to the first dot.
                            // For "/storage/Music/song.mp3" that gives "storage/Music/song". A
                            // path with no dot makes substring throw, which leaves audioData null.
                            title = path!!.substring(
                                path!!.indexOf("/") + 1,
                                path!!.indexOf(".")
                            )
                        }
                        if (title == null) title = File(path!!).name

                        audioData = AudioData(path!!, title!!, "", duration)
                    } catch (e: Exception) {
                        path = null
                        audioData = null
                        e.printStackTrace()
                    }
                    withContext(Dispatchers.Main) {
                        if (isDestroyed || isFinishing) return@withContext
                        try {
                            if (audioData == null) {
                                Toast.makeText(
                                    this@SelectAudioActivity,
                                    getString(R.string.msg_not_support_this_file),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@withContext

                            }
                            val audio = audioData
                            // Imported files go through pickAudio, so the two-item gate applies to
                            // them too.
                            pickAudio(audio!!)
                        } catch (ex: Exception) {
                            Toast.makeText(
                                this@SelectAudioActivity,
                                getString(R.string.msg_not_support_this_file),
                                Toast.LENGTH_SHORT
                            ).show()
                            ex.printStackTrace()
                        }
                        // Reached after a successful pick or a caught error. The early return for
                        // a null audioData skips it.
                        VideoToMP3Application.getInstance().isAdShowing = false
                    }
                }
                pendingJob?.start()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.text_start -> {onApplyClick()}
            R.id.view_start -> {onApplyClick()}
        }
    }

    /**
     * The conversion and import jobs are cancelled before the receiver is unregistered.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * which is caught here. super.onDestroy runs last.
     */
    override fun onDestroy() {
        audioConverter?.let {
            val conversionJob = it.job
            if (conversionJob != null) {
                if (conversionJob.isActive) {
                    conversionJob.cancel()
                }
            }
        }

        pendingJob?.let { current ->
            if (current.isActive && !current.isCompleted) {
                current.cancel()
                pendingJob = null
            }
        }
        try {
            unregisterReceiver(proUpdateReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroy()

    }
}
