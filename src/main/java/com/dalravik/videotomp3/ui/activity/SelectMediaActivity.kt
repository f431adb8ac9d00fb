/*
 * Lets the user pick a video for the tool named in the launch intent, with a free-use limit on
 * video-to-audio. initViews reads the tool, registers the pro-update receiver, wires the folder
 * list, the three-column video grid and the horizontal selected strip, starts the video load on
 * the IO dispatcher and loads ads for non-pro users. A tap replaces the selection with that one
 * video. It then either opens the tool through openTool or, once the free conversions are used up,
 * parks the video in pendingVideo and shows the upsell overlay. A parked video is opened later,
 * and pendingVideo cleared, by the rewarded ad's reward or by the key_update_pro broadcast once
 * the user is pro.
 */
package com.dalravik.videotomp3.ui.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdLoader
import app.ads.NativeAdLoader
import app.ads.RewardedAdLoader
import app.ads.RewardedHolder
import app.adapter.AlbumAdapter
import app.adapter.ItemTouchCallback
import app.adapter.MediaAdapter
import app.adapter.SelectedMediaAdapter
import app.binding.ActivitySelectMediaBinding
import app.binding.PremiumDialogBinding
import app.cutter.ui.StudioAudioFragment
import app.export.VideoModel
import app.listeners.SelectMediaAdListener
import app.listeners.SelectMediaBannerListener
import app.listeners.SelectMediaClickListener
import app.listeners.SelectMediaInvoker
import app.listeners.SelectMediaReorderListener
import app.listeners.SelectMediaResultAction
import app.listeners.SelectMediaTextUpdater
import app.listeners.SelectMediaToggleClick
import app.listeners.fetchVideos
import app.media.AppHelper
import app.media.MediaStoreHelper
import app.ui2.ActivityClickListener
import app.ui2.ButtonClickListener
import app.ui2.MultiActionClickListener
import app.ui2.NavigationClickListener
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ToolType

/**
 * The video picker of the video tools: the device's videos by folder; a picked video opens the
 * tool the home screen chose (extra_current_tool) in main_container_all or main_container.
 */
@SuppressLint("NotifyDataSetChanged")
class SelectMediaActivity : BaseActivity2<ActivitySelectMediaBinding>() {
    /**
     * Keeps VIDEO_TO_AUDIO when the intent has no extra_current_tool; only VIDEO_TO_AUDIO is held
     * back by the free-conversion limit in onMediaClick.
     */
    @JvmField
    var currentTool: ToolType = ToolType.VIDEO_TO_AUDIO

    /** 2 once a free user has used up the free video conversions (the upsell names the converter). */
    @JvmField
    var pickState = 0

    /** The folder load that is running, cancelled by the next folder pick. */
    @JvmField
    var folderJob: Job? = null

    /** What to apply once the user turns pro: 4 the parked format, 5 the parked fade. */
    var pendingPremiumAction = 0

    /**
     * Backs recyclerOne, the folder list; its album clicks go to SelectMediaResultAction.
     */
    @JvmField
    val folderAdapter = AlbumAdapter()

    /**
     * Backs the three-column grid, and each tap in it lands in onMediaClick.
     */
    @JvmField
    val mediaAdapter = MediaAdapter(this) { video -> onMediaClick(video) }

    /**
     * onMediaClick clears this adapter before adding, so a tap leaves exactly one item; the remove
     * callback passes an adapter position to removeSelected.
     */
    @JvmField
    val selectedAdapter = SelectedMediaAdapter { position -> removeSelected(position) }

    /** Follows the rewarded ad started from the upsell overlay. */
    @JvmField
    var adListener: RewardedAdLoader.RewardedAdCallback? = null

    /**
     * Guards the upsell overlay: showUpgradeView adds it only while this is false, and
     * removeUpgradeView removes a view only while it is true.
     */
    private var isDialogShown = false
    /**
     * The video held behind the upsell; onRewardEarned or the pro-update receiver opens it and
     * then clears it.
     */
    private var pendingVideo: VideoModel? = null

    override fun createBinding(): ActivitySelectMediaBinding =
        ActivitySelectMediaBinding.inflate(layoutInflater)

    override fun initViews() {
        // valueOf throws IllegalArgumentException if the extra is not the name of a ToolType
        // constant.
        intent.getStringExtra("extra_current_tool")?.let { currentTool = ToolType.valueOf(it) }
        adListener = rewardedCallback
        val filterPro = IntentFilter("key_update_pro")
        // RECEIVER_EXPORTED is passed only on API 33 and later, where the flag exists; older
        // versions use the two-argument form. onDestroy unregisters the receiver.
        if (AppHelper.isAndroid13OrLater()) registerReceiver(proUpdateReceiver, filterPro, RECEIVER_EXPORTED)
        else registerReceiver(proUpdateReceiver, filterPro)

        binding.ivExit.setOnClickListener(NavigationClickListener(this, 4))
        binding.ivFolder.setOnClickListener(ActivityClickListener(this, 1))
        binding.layoutShowFolder.setOnClickListener(SelectMediaToggleClick(this, 0))
        binding.btnContinue.setOnClickListener(SelectMediaClickListener(this, 0))

        folderAdapter.onAlbumClick = SelectMediaResultAction(this)
        binding.recyclerOne.layoutManager = LinearLayoutManager(this)
        binding.recyclerOne.adapter = folderAdapter
        binding.rvMedia.layoutManager = GridLayoutManager(this, 3)
        binding.rvMedia.adapter = mediaAdapter
        binding.rvSelected.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSelected.adapter = selectedAdapter
        val touchHelper = ItemTouchHelper(ItemTouchCallback(SelectMediaReorderListener(this)))
        touchHelper.attachToRecyclerView(binding.rvSelected)
        selectedAdapter.itemTouchHelper = touchHelper

        // Runs fetchVideos on the IO dispatcher, off the main thread; lifecycleScope cancels it
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { fetchVideos(this@SelectMediaActivity) }
        loadAds()
    }

    private fun loadAds() {
        // Pro users get neither kind of ad.
        if (isPro()) return
        // Only one of the two ad layouts is made visible: the native layout when shouldShowAd is
        // true, otherwise the banner layout.
        if (shouldShowAd()) {
            binding.nativeAdLayout.visibility = View.VISIBLE
            val nativeAdLoader = NativeAdLoader(
                this, binding.nativeAdLayout, "YOUR_NATIVE_AD_UNIT_ID",
                R.layout.layout_admob_native_select_media
            )
            nativeAdLoader.listener = SelectMediaBannerListener(this)
            nativeAdLoader.load()
        } else {
            binding.bannerLayout.visibility = View.VISIBLE
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            // The banner width is the screen width in dp; for example, 1080 px at density 3.0
            // gives 360.
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            // The loading placeholder is given the banner's height in pixels, which reserves the
            // space the ad will fill.
            binding.textAdLoading.layoutParams.height = adSize.getHeightInPixels(this)
            val bannerAdLoader = BannerAdLoader(this, binding.layoutBannerAd)
            bannerAdLoader.listener = SelectMediaAdListener(this)
            bannerAdLoader.adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            bannerAdLoader.loadBanner()
        }
    }

    /** Native ads (and a tool's own banner, full screen) unless native ads are off or in Vietnam. */
    fun shouldShowAd(): Boolean {
        // A missing application instance or ad config counts as enabled, so the native path is the
        // default.
        val nativeEnabled = VideoToMP3Application.getInstance()?.adConfig?.nativeEnabled ?: true
        return nativeEnabled && !AppHelper.isVietnam(this)
    }

    /** True once a free user has made FREE_VIDEO_CONVERSIONS exports (ExportActivity counts them). */
    private fun freeConversionsUsed(): Boolean =
        getSharedPreferences("video_maker_preference", MODE_PRIVATE).getInt(
            "com.dalravik.mp3cutter.videotoaudio.pref_count_time_create_video", 0
        ) >= FREE_VIDEO_CONVERSIONS

    /**
     * Only one case is held back: VIDEO_TO_AUDIO, for a non-pro user, outside isVietnam, with the
     * counter at FREE_VIDEO_CONVERSIONS or more. For example, a counter of 3 parks the video and
     * shows the upsell, while a counter of 2 opens the tool at once.
     */
    fun onMediaClick(video: VideoModel) {
        selectedAdapter.items.clear()
        selectedAdapter.items.add(video)
        selectedAdapter.notifyDataSetChanged()
        binding.layoutSelected.visibility = View.VISIBLE
        if (currentTool == ToolType.VIDEO_TO_AUDIO && !isPro() && !AppHelper.isVietnam(this) &&
            freeConversionsUsed()
        ) {
            pickState = 2
            pendingVideo = video
            // If the overlay is already showing, showUpgradeView returns early, but the video is
            // still parked.
            showUpgradeView()
            return
        }
        openTool(video.path)
    }

    /** The apply button opens the tool on the picked video again. */
    fun onConfirmClick() {
        // Does nothing when the strip is empty. Otherwise the first item goes through the same
        // check as a fresh tap, so a held-back video brings up the upsell again instead of
        // opening.
        val video = selectedAdapter.items.firstOrNull() ?: return
        onMediaClick(video)
    }

    private fun openTool(path: String) {
        // The path is wrapped in a SelectMediaInvoker and handed to showInterstitialAd together
        // with adDelaySeconds.
        showInterstitialAd(adDelaySeconds, SelectMediaInvoker(this, false, path))
    }

    private fun removeSelected(position: Int) {
        // Rejects NO_POSITION (-1) and indexes past the end, so removeAt never throws here.
        if (position == RecyclerView.NO_POSITION || position >= selectedAdapter.items.size) return
        selectedAdapter.items.removeAt(position)
        selectedAdapter.notifyItemRemoved(position)
        // Hiding the strip when its last item is removed leaves onConfirmClick with nothing to
        // open.
        if (selectedAdapter.items.isEmpty()) binding.layoutSelected.visibility = View.GONE
    }

    private fun showUpgradeView() {
        if (isDialogShown) return
        isDialogShown = true
        // Inflated with mainContainerAll as parent only for its layout params, then added as the
        // container's last child, which removeUpgradeView relies on.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_upgrade_pro_to_unlock_image, binding.mainContainerAll, false)
        binding.mainContainerAll.addView(view)
        val dialogBinding = PremiumDialogBinding.bind(view)
        // runOnUiThread runs the updater at once when called on the main thread.
        runOnUiThread(SelectMediaTextUpdater(this, dialogBinding, 0))
        dialogBinding.exitIcon.setOnClickListener { removeUpgradeView() }
        dialogBinding.goPremium.setOnClickListener(MultiActionClickListener(this, 1))
        dialogBinding.title.setOnClickListener(ButtonClickListener(this, 2))
        val scale = ObjectAnimator.ofPropertyValuesHolder(
            dialogBinding.dialogContent,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
        )
        scale.duration = 250L
        scale.start()
    }

    private fun removeUpgradeView() {
        if (isDialogShown) {
            // Relies on the overlay still being the last child of mainContainerAll, where
            // showUpgradeView put it.
            binding.mainContainerAll.removeViewAt(binding.mainContainerAll.childCount - 1)
            isDialogShown = false
        }
    }

    /** Before a rewarded ad: the overlay goes; the parked video waits for the reward. */
    fun clearSelection() {
        removeUpgradeView()
    }

    /**
     * True for free users outside isVietnam, the same two conditions that hold back a pick in
     * onMediaClick.
     */
    fun shouldOpenProdScreen(): Boolean = !isPro() && !AppHelper.isVietnam(this)

    /**
     * When there is no connection, shows a toast and returns false.
     */
    fun checkNetwork(): Boolean {
        if (!AppHelper.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.msg_network_not_found), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /** Shows the loaded rewarded ad; its reward opens the parked video. */
    fun showRewardedAd() {
        // Returns quietly if no loader is held or the loader has no ad ready.
        val loader = RewardedHolder.rewardedLoader ?: return
        val ad = loader.rewardedAd ?: return
        // isAdShowing is set before the ad shows; onRewardEarned, onShowFailed and onAdDismissed
        // reset it.
        VideoToMP3Application.getInstance().isAdShowing = true
        // The earned-reward lambda forwards to onRewardEarned, which opens the parked video.
        ad.show(this) { _ -> rewardedCallback.onRewardEarned() }
    }

    private val rewardedCallback = object : RewardedAdLoader.RewardedAdCallback {
        override fun onLoaded(showAfterLoad: Boolean) {
            // Results that arrive once the activity is finishing or destroyed are ignored;
            // showAfterLoad shows the ad straight away.
            if (isDestroyed || isFinishing) return
            if (showAfterLoad) showRewardedAd()
        }

        override fun onLoadFailed() {
            if (isDestroyed || isFinishing) return
            Toast.makeText(this@SelectMediaActivity, R.string.msg_ad_not_ready, Toast.LENGTH_SHORT).show()
        }

        // With no parked video, a reward only resets isAdShowing.
        override fun onRewardEarned() {
            VideoToMP3Application.getInstance().isAdShowing = false
            pendingVideo?.let { openTool(it.path) }
            pendingVideo = null
        }

        override fun onShowFailed() {
            VideoToMP3Application.getInstance().isAdShowing = false
        }

        override fun onAdDismissed() {
            VideoToMP3Application.getInstance().isAdShowing = false
        }

        override fun onShowStarted() {
            VideoToMP3Application.getInstance().isAdShowing = true
        }
    }

    private val proUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Acts only on key_update_pro, and only once isPro() is true, so a broadcast received
            // while still not pro is ignored.
            if (isFinishing || isDestroyed || intent?.action != "key_update_pro" || !isPro()) return
            // main_container_all is checked first, with main_container as the fallback.
            val fragment = supportFragmentManager.findFragmentById(R.id.main_container_all)
                ?: supportFragmentManager.findFragmentById(R.id.main_container)
            if (fragment is StudioAudioFragment) {
                // 4 applies the parked format and 5 saves the parked fade; any other value does
                // nothing, and the value is reset to 0 either way.
                when (pendingPremiumAction) {
                    4 -> fragment.applyPendingFormat(true)
                    5 -> fragment.saveFadeValues()
                }
            }
            pendingPremiumAction = 0
            // Now that the user is pro, both ad layouts are hidden and the overlay is removed
            // before the parked video opens.
            binding.bannerLayout.visibility = View.GONE
            binding.nativeAdLayout.visibility = View.GONE
            removeUpgradeView()
            pendingVideo?.let { openTool(it.path) }
            pendingVideo = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 is handled here; for it, isAdShowing is reset whatever the result.
        if (requestCode != 10) return
        VideoToMP3Application.getInstance().isAdShowing = false
        if (resultCode != RESULT_OK) return
        val path = MediaStoreHelper.resolveUriToPath(this, data?.data)
        // When resolveUriToPath gives null, a can-not-play toast is shown instead of opening the
        // tool.
        if (path == null) {
            Toast.makeText(this, R.string.msg_can_not_play, Toast.LENGTH_SHORT).show()
            return
        }
        openTool(path)
    }

    override fun handleBackPress() {
        // Back first closes the overlay, then collapses the folder list and turns its icon back to
        // 90 degrees, and only after that falls through to the base handling.
        if (isDialogShown) {
            removeUpgradeView()
            return
        }
        if (binding.recyclerOne.visibility == View.VISIBLE) {
            binding.recyclerOne.visibility = View.GONE
            binding.icon.rotation = 90f
            return
        }
        super.handleBackPress()
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is caught and logged so onDestroy still completes.
            unregisterReceiver(proUpdateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Compared with the stored counter in freeConversionsUsed, so a count of 3 or more is held
         * back.
         */
        private const val FREE_VIDEO_CONVERSIONS = 3

        fun getBinding(activity: SelectMediaActivity): ActivitySelectMediaBinding = activity.binding

        /**
         * Returns the same binding as getBinding, exposed as a static method to Java callers.
         */
        @JvmStatic
        fun bindingOf(activity: SelectMediaActivity): ActivitySelectMediaBinding = activity.binding
    }
}
