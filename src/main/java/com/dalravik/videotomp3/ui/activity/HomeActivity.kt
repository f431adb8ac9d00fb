/*
 * Runs the app's home screen, which sends each tool tile to an audio picker, a media picker or the
 * studio screen. Each route first needs the media permissions, and the picker routes also need
 * enough free storage; each then shows an interstitial before starting the next activity.
 * initViews sets up shared ad loaders, the toolbar menu, a receiver that hides ads after a pro
 * purchase, and either a banner or a native ad. onResume clears temp folders on an IO coroutine
 * and can overlay a yes/no dialog that points the user to settings. onDestroy undoes the receiver,
 * the cleanup job and the ad state.
 */
package com.dalravik.videotomp3.ui.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.ProdActivity
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.google.android.gms.ads.AdSize

import app.ads.AppOpenAdManager
import app.ads.BannerAdLoader
import app.ads.DialogClickListener
import app.ads.InterstitialAdLoader
import app.ads.InterstitialHolder
import app.ads.AdRegistry
import app.ads.NativeAdLoader
import app.ads.RewardedAdLoader
import app.ads.RewardedHolder
import app.binding.ShimmerToolbarBinding
import app.dialogs.YesNoDialog
import app.listeners.HomeAdListener
import app.listeners.HomeBannerListener
import app.listeners.HomeButtonClick
import app.listeners.HomeFinishAction
import app.listeners.HomeMenuItemClick
import app.listeners.SettingsPermissionAction
import model.ToolType
import app.media.AppHelper
import app.media.MediaStoreHelper
import app.media.TimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class HomeActivity : BaseActivity2<ShimmerToolbarBinding>(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Registered in initViews and unregistered in onDestroy. On "key_update_pro" it reads isPro
     * again, and only when that is true does it hide the pro menu item, frameThree, frameTwo and
     * the offer dialog's ads. The finishing and destroyed checks keep it from touching views of an
     * activity that is going away.
     */
    private  val proUpdateReceiver:BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?){
            if (!isFinishing && !isDestroyed && context != null && intent != null) {
                if (intent.action.equals("key_update_pro")) {
                    if (isPro) {
                        if (!isFinishing && !isDestroyed) {
                            binding.toolbar.menu.findItem(R.id.item_pro).setVisible(false)
                            binding.frameThree.visibility = View.GONE
                            binding.frameTwo.visibility = View.GONE
                            proOfferDialog?.hideAds()
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposed as a plain field for other classes to set; the pro receiver calls hideAds on it only
     * when it is non-null.
     */
    @JvmField
    var proOfferDialog: YesNoDialog? = null

    /**
     * Together with lastBackPressTime this forms the press-twice-to-exit window in
     * handleBackPress. Nothing resets it to false, so the timestamp alone decides after the first
     * press.
     */
    private var exitPressed = false
    private var lastBackPressTime = DEFAULT_VALUE.toLong()
    /**
     * Holds the coroutine from the latest startMediaCleanup call so onDestroy can cancel it; each
     * new call replaces the reference.
     */
    private var mediaCleanupJob: Job? = null

    /**
     * Read in onResume: while it is true and permissions are still missing, the settings dialog is
     * shown and the flag is cleared, so one setting gives one prompt.
     */
    @JvmField
    var needSettingsPrompt = false
    /**
     * Set by onClick before navigating; its toString() is sent to the picker activities as
     * "extra_current_tool".
     */
    private var selectedTool = ToolType.NONE
    /**
     * True while the yes/no dialog is attached to binding.content. onResume uses it to avoid
     * inflating a second copy, and removeYesNoDialog only removes a view when it is set.
     */
    private var yesNoDialogShown = false


    /**
     * Code 1003 links this method to EasyPermissions: once a request made with 1003 is fully
     * granted, the annotated method runs again, so the chosen tool goes on without a second tap.
     */
    @AfterPermissionGranted(1003)
    private fun goPickAudio() {
        if (hasMediaPermissions()) {
            // The audio tools need 50 MB free while the media picker needs 100 MB. With 75 MB
            // free, for example, the MP3 cutter opens but the video cutter shows the low-space
            // toast.
            if (TimeFormatter.availableStorageMb < 50 ) {
                showToast(this@HomeActivity.getString(R.string.free_space_too_low))
                return
            } else {
                // The lambda runs after the interstitial step. When its boolean is true,
                // "pref_show_full_ad_home" is stored as true in "video_maker_preference" before
                // the picker starts.
                showInterstitialAd(getAdDelaySeconds()) {
                    if (it) {
                        this@HomeActivity
                            .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                            .edit().putBoolean("pref_show_full_ad_home", true).apply()
                    }
                    Intent(
                        this@HomeActivity, SelectAudioActivity::class.java
                    ).also { intent ->
                        intent.putExtra("extra_current_tool", selectedTool.toString())
                        startActivity(intent)
                    }
                }
            }
        } else {
            // Asks with the same code as the annotation, so granting the permissions re-enters
            // goPickAudio.
            requestMediaPermissions(1003)
        }
    }
    /**
     * Code 1001 re-enters this method after a grant. Unlike the pickers, the studio route has no
     * storage check, no preference write and no tool extra.
     */
    @AfterPermissionGranted(1001)
    private fun goStudio() {
        if (hasMediaPermissions()) {
            showInterstitialAd(getAdDelaySeconds()) {
                startActivity(Intent(this, StudioActivity::class.java))
            }
        } else {
            requestMediaPermissions(1001)
        }
    }

    /**
     * Same flow as goPickAudio but for the video tools: code 1000, a 100 MB floor and
     * SelectMediaActivity as the target.
     */
    @AfterPermissionGranted(1000)
    private fun gotoPickMedia() {
        if (hasMediaPermissions()) {
            if (TimeFormatter.availableStorageMb < 100 ) {
                showToast(this@HomeActivity.getString(R.string.free_space_too_low))
                return
            } else {
                showInterstitialAd(getAdDelaySeconds()) {
                    if (it) {
                        this@HomeActivity
                            .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                            .edit().putBoolean("pref_show_full_ad_home", true).apply()
                    }
                    Intent(
                        this@HomeActivity, SelectMediaActivity::class.java
                    ).also { intent ->
                        intent.putExtra("extra_current_tool", selectedTool.toString())

                        startActivity(intent)
                    }
                }
            }
        } else {
            requestMediaPermissions(1000)
        }
    }

    /**
     * Gates navigation, temp cleanup and the settings prompt. When isAndroid13OrLater() is true,
     * READ_MEDIA_AUDIO and READ_MEDIA_VIDEO must both be granted, and either one alone returns
     * false; otherwise only WRITE_EXTERNAL_STORAGE counts.
     */
    private fun hasMediaPermissions(): Boolean {
        return if (AppHelper.isAndroid13OrLater()) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Requests exactly the set that hasMediaPermissions checks, so a full grant makes that check
     * pass. EasyPermissions shows the rationale string when it needs to explain the request.
     */
    private fun requestMediaPermissions(requestCode: Int) {
        val rationale = getString(R.string.please_grant_read_external_storage)
        if (AppHelper.isAndroid13OrLater()) {
            EasyPermissions.requestPermissions(
                this,
                rationale,
                requestCode,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            EasyPermissions.requestPermissions(
                this,
                rationale,
                requestCode,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun createBinding(): ShimmerToolbarBinding {
        return ShimmerToolbarBinding.inflate(layoutInflater)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public override fun initViews() {
        // init ad loaders
        if (!isPro){
            // Locking on the holder object and creating a loader only when none is stored makes
            // every HomeActivity instance share one interstitial loader. onDestroy nulls it, so a
            // recreated screen builds and loads a fresh one.
            synchronized(InterstitialHolder.INSTANCE) {
                if (InterstitialHolder.interstitialLoader == null) {
                    val interstitialLoader = InterstitialAdLoader(this)
                    InterstitialHolder.interstitialLoader = interstitialLoader
                    interstitialLoader.loadAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
                }
            }
            // Same create-once pattern for the rewarded loader, which onDestroy also clears.
            synchronized(RewardedHolder.INSTANCE) {
                if (RewardedHolder.rewardedLoader == null) {
                    RewardedHolder.rewardedLoader = RewardedAdLoader(this, "YOUR_REWARDED_AD_UNIT_ID")
                }
            }

            // app-open ad
            if (application is VideoToMP3Application) {
                // The app-open manager lives on the Application, so it outlasts this activity. It
                // is created lazily, skipped for premium users, and loaded only when isLoaded() is
                // false, so a ready ad is not fetched again.
                val app = application as VideoToMP3Application
                if (!app.isPremiumUser()) {
                    if (app.appOpenAdManager == null) {
                        app.appOpenAdManager = AppOpenAdManager()
                    }
                    val appOpenAdManager = app.appOpenAdManager
                    if (appOpenAdManager != null && !appOpenAdManager.isLoaded()) {
                        app.appOpenAdManager!!.loadAd(app, null)
                    }
                }
            }
        }


        // Clearing before inflating keeps the menu items from being duplicated if initViews runs
        // more than once.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.menu_home)
        binding.toolbar.setOnMenuItemClickListener(HomeMenuItemClick(this))
        if (isPro){
            binding.toolbar.menu.findItem(R.id.item_pro).isVisible =false
        }
        // hide ads once pro is purchased
        val filter = IntentFilter()
        filter.addAction("key_update_pro")
        // On the isAndroid13OrLater() path the overload that takes an export flag is used; the
        // older overload takes none.
        if (AppHelper.isAndroid13OrLater()) {
            this.registerReceiver(proUpdateReceiver, filter, RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(proUpdateReceiver, filter)
        }
        // Defaults to true when the Application has another type or adConfig is null; false sends
        // the screen to the native-ad branch.
        var bannerEnabled = true
        if (application is VideoToMP3Application) {
            val adConfig = (application as VideoToMP3Application).adConfig
            if (adConfig != null) {
                bannerEnabled = adConfig.bannerEnabled
            }
        }

        // Pro users and the isVietnam case get neither frame and no ad loader at all.
        if (isPro || AppHelper.isVietnam(this)) {
            binding.frameThree.visibility = View.GONE
            binding.frameFour.visibility = View.GONE
        } else {
            if (bannerEnabled) {


                // show banner
                binding.frameThree.visibility = View.GONE

                if (isPro) {
                    binding.frameFour.visibility = View.GONE
                } else {
                    val display  = windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)

                    val density = outMetrics.density

                    // The adaptive banner API takes a width in dp. For example, 1080 px at density
                    // 2.75 is 392.7, which truncates to 392 dp. The resulting height in pixels is
                    // then written, with the full pixel width, into frameFour's layout params.
                    val adWidth = (outMetrics.widthPixels / density).toInt()
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

                    val params = binding.frameFour.layoutParams
                    params.width = outMetrics.widthPixels
                    params.height = adSize.getHeightInPixels(this)

                    binding.frameFour.invalidate()
                    // banner
                    val bannerLoader =
                        BannerAdLoader(this, binding.frameTwo, null as ViewGroup?)

                    bannerLoader.listener = HomeAdListener(this)
                    bannerLoader.loadAd("YOUR_BANNER_AD_UNIT_ID")
                    // Autoload stays false unless adConfig reports isBannerAutoLoad.
                    var bannerAutoload = false
                    if (application is VideoToMP3Application) {
                        val adConfig = (application as VideoToMP3Application).adConfig
                        if (adConfig != null) {
                            bannerAutoload = adConfig.isBannerAutoLoad
                        }
                    }

                    if (AppHelper.isVietnam(this)) {
                        bannerLoader.show()
                    } else {
                        bannerLoader.load(bannerAutoload)
                    }
                }
            } else {
                // show native
                var nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID"
                // The literal unit id is used unless adConfig supplies a non-null nativeAdUnitId.
                if (application is VideoToMP3Application) {
                    val adConfig = (application as VideoToMP3Application).adConfig
                    if (adConfig != null) {
                        val nativeFromConfig = adConfig.nativeAdUnitId
                        if (nativeFromConfig != null) {
                            nativeUnitId = nativeFromConfig
                        }
                    }
                }

                // The native ad renders into frameOne using layout_native_home_1.
                val nativeLoader: NativeAdLoader =
                    NativeAdLoader(this, binding.frameOne, nativeUnitId, R.layout.layout_native_home_1, null)
                nativeLoader.loadAd()
                nativeLoader.listener = HomeBannerListener(this)
            }
        }


        // click
        binding.itemFour.setOnClickListener(this)
        // All tiles share this activity as their listener, and onClick tells them apart by view
        // id.
        binding.itemOne.setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.itemTwo.setOnClickListener(this)
        binding.itemFive.setOnClickListener(this)
        binding.itemThree.setOnClickListener(this)
        // Resets the application-wide ad-showing flag whenever the home views are built.
        if (application is VideoToMP3Application) {
            (application as VideoToMP3Application).isAdShowing = false
        }

    }

    /**
     * The first press, or any press 1000 ms or more after the last one, shows the toast and
     * restarts the window; a press inside the window finishes. For example, a press at t=5000
     * toasts, and one at 5600 (600 ms later) exits. A second press at 6200 instead (1200 ms later)
     * toasts again and moves the window start to 6200.
     */
    override fun handleBackPress() {
        if (!this.exitPressed || System.currentTimeMillis() - this.lastBackPressTime >= 1000) {
            this.exitPressed = true
            this.lastBackPressTime = System.currentTimeMillis()
            Toast.makeText(
                this,
                this.getString(R.string.msg_press_to_exit),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        finish()
    }

    /**
     * Removes the last child of binding.content. This assumes the dialog, which onResume attaches
     * as the last child, is still last, so no view may be appended to content while the dialog is
     * up.
     */
    fun removeYesNoDialog() {
        if (this.yesNoDialogShown) {
            val container = binding.content
            container.removeViewAt(container.childCount - 1)
            this.yesNoDialogShown = false
        }
    }

    /**
     * isSpecialRegion chooses between PremiumActivity and ProdActivity.
     */
    fun openProScreen() {
        if (AppHelper.isSpecialRegion(this)) {
            startActivity(Intent(this, PremiumActivity::class.java))
        } else {
            startActivity(Intent(this, ProdActivity::class.java))
        }
    }

    /**
     * Launches on Dispatchers.IO in a new CoroutineScope that is not bound to the activity's
     * lifecycle; the stored Job is the only way to stop it. It clears four folders in turn: temp
     * audio, temp video, stickerTemp and tempImage. Each folder has its own try, so a failure in
     * one does not skip the rest. It runs on every resume while permissions are held, and again
     * after any grant.
     */
    fun startMediaCleanup() {
        if (hasMediaPermissions()) {
            mediaCleanupJob = CoroutineScope(Dispatchers.IO).launch {
                // Checked once at the start; the deletions that follow do not look at the activity
                // state again.
                if (this@HomeActivity.isFinishing || this@HomeActivity.isDestroyed) {
                    return@launch
                }
                val tempAudioPath = MediaStoreHelper.getAudioTempDirPath(this@HomeActivity)
                val tempAudioDir = File(tempAudioPath)
                try {
                    // listFiles() returns null for a path that is not a directory or cannot be
                    // read, hence the check. Only direct children are deleted, and File.delete()
                    // returns false for a non-empty subfolder, so nested files stay behind.
                    if (tempAudioDir.exists() && tempAudioDir.isDirectory && tempAudioDir.listFiles() != null) {
                        val fileList = tempAudioDir.listFiles()
                        fileList.forEach { it.delete() }
                    }
                } catch (e: Exception) {
                }

                val tempVideoPath = MediaStoreHelper.getTempVideoDirPath(this@HomeActivity)
                val tempVideoDir = File(tempVideoPath)
                try {
                    if (tempVideoDir.exists() && tempVideoDir.isDirectory && tempVideoDir.listFiles() != null) {
                        val videoFileList = tempVideoDir.listFiles()
                        videoFileList.forEach { it.delete() }
                    }
                } catch (e: Exception) {
                }
                // The path is the external files dir plus a fixed package subfolder.
                // ensureDirectoryExists is called before listing.
                val stickerTempPath = "${MediaStoreHelper.getExternalFilesDirPath(this@HomeActivity)}/Android/data/com.dalravik.mp3cutter.videotoaudio/stickerTemp"
                MediaStoreHelper.ensureDirectoryExists(stickerTempPath)
                val stickerTempDir = File(stickerTempPath)
                try {
                    if (stickerTempDir.exists() && stickerTempDir.isDirectory && stickerTempDir.listFiles() != null) {
                        val stickerFileList = stickerTempDir.listFiles()
                        stickerFileList.forEach { it.delete() }
                    }
                } catch (e: Exception) {
                }

                val tempImagePath = "${MediaStoreHelper.getExternalFilesDirPath(this@HomeActivity)}/Android/data/com.dalravik.mp3cutter.videotoaudio/tempImage"
                MediaStoreHelper.ensureDirectoryExists(tempImagePath)
                val tempImageDir = File(tempImagePath)
                try {
                    if (tempImageDir.exists() && tempImageDir.isDirectory && tempImageDir.listFiles() != null) {
                        val imageFileList = tempImageDir.listFiles()
                        imageFileList.forEach { it.delete() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts the toast to the UI thread, so callers on a background thread can use it as well.
     */
    fun showToast(msg: String) {
        runOnUiThread { Toast.makeText(this@HomeActivity, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Acts only when some permission was permanently denied, opening the app settings dialog; an
     * ordinary denial does nothing, so the user can tap the tile again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this@HomeActivity, perms)) {
            AppSettingsDialog.Builder(this@HomeActivity).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        startMediaCleanup()
    }


    /**
     * The two video tiles go to gotoPickMedia, the three audio tiles to goPickAudio and the studio
     * icon to goStudio. Views with any other id are ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.layout_video_cutter -> {
                    selectedTool = ToolType.VIDEO_CUTTER
                    gotoPickMedia()
                }
                R.id.layout_video_convert -> {
                    selectedTool = ToolType.VIDEO_TO_AUDIO
                    gotoPickMedia()
                }
                R.id.layout_merge_audio -> {
                   selectedTool = ToolType.MERGE_AUDIO
                    goPickAudio()
                }
                R.id.layout_mp3_cutter -> {
                    selectedTool = ToolType.MP3_CUTTER
                    goPickAudio()
                }
                R.id.layout_set_ringtone -> {
                    selectedTool = ToolType.SET_RINGTONE
                    goPickAudio()
                }
                R.id.iv_studio -> {
                    selectedTool = ToolType.STUDIO
                    goStudio()
                }
            }
        }
    }

    companion object {
        /**
         * Starting value for lastBackPressTime, so the first back press always falls outside the
         * 1000 ms window.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * hence the try. Nulling both holders makes the next HomeActivity build new loaders. Every ad
     * in AdRegistry is destroyed and the list emptied before super.onDestroy().
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(proUpdateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaCleanupJob?.cancel()
        mediaCleanupJob = null
        InterstitialHolder.interstitialLoader = null
        RewardedHolder.rewardedLoader = null
        AdRegistry.getInstance()?.let { holder ->
            holder.ads.forEach { ad ->
                ad.destroy()
            }
            holder.ads.clear()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the matching @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    // Fails like generated view binding when a required view is missing from the layout
    private fun <T : View> requiredChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onResume() {
        super.onResume()
        // Cleanup runs on every resume while permissions are held, not just the first.
        if (hasMediaPermissions()){
            startMediaCleanup()
        }

        if (needSettingsPrompt) {
            val hasPermission: Boolean = hasMediaPermissions()

            if (!hasPermission) {
                // Cleared before the dialog is built, so later resumes do not prompt again unless
                // some other code sets the flag.
                needSettingsPrompt = false
                val message = this.getString(R.string.anser_grant_permission) + "\n" + this.getString(R.string.goto_setting_and_grant_permission)
                val settingsClick: SettingsPermissionAction = SettingsPermissionAction(this)
                val removeDialogAction: HomeFinishAction = HomeFinishAction(this)

                if (!yesNoDialogShown) {
                    val layoutInflater = LayoutInflater.from(this)
                    val container = binding.content
                    // With attachToRoot true, inflate returns the root itself, so dialogView is
                    // binding.content. The dialog's views become its last child, which
                    // removeYesNoDialog depends on, and requiredChild searches the whole
                    // container.
                    val dialogView: View = layoutInflater.inflate(R.layout.layout_yes_no_dialog, container, true)

                    // Each lookup throws with the resource name if the dialog layout lacks that
                    // id.
                    val bgBlack = requiredChild<View>(dialogView, R.id.bgBlackOnYesNo)
                    val mainDialog = requiredChild<LinearLayout>(dialogView, R.id.dialogContentOnYesNo)
                    val title = requiredChild<AppCompatTextView>(dialogView, R.id.dialogTitle)
                    val noButton = requiredChild<AppCompatTextView>(dialogView, R.id.noButton)
                    val yesButton = requiredChild<AppCompatTextView>(dialogView, R.id.yesButton)

                    title.text = message
                    yesButton.text = this.getString(R.string.setting)

                    // The no button wraps HomeFinishAction in HomeButtonClick, and the yes button
                    // wraps SettingsPermissionAction in DialogClickListener with the value 1.
                    noButton.setOnClickListener(HomeButtonClick(this, removeDialogAction))
                    yesButton.setOnClickListener(DialogClickListener(this, settingsClick,1))

                    // Consume taps on the dimmed background
                    bgBlack.setOnClickListener { }

                    // The dialog box grows from half size to full while the dimmed background
                    // fades in; both animations last 250 ms and start together.
                    ObjectAnimator.ofPropertyValuesHolder(
                        mainDialog,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                    ).setDuration(250L)
                        .start()
                    ObjectAnimator.ofPropertyValuesHolder(
                        bgBlack,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                    ).setDuration(250L)
                        .start()

                    // Set only after the views are attached, so removeYesNoDialog never removes a
                    // child that was not added.
                    yesNoDialogShown = true
                }
            }
        }
    }
}
