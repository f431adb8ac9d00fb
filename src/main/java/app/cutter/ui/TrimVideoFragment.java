/*
 * Lets the user choose a start and end time on a video, then exports either the chosen range or
 * the video with that range removed. setupView reads the video path and duration and sets the
 * starting range. It also wires up a crop range view, a seek bar, four press-and-hold step buttons
 * and the toolbar. Each change writes trimStartMs and trimEndMs, moves the inherited ExoPlayer and
 * refreshes the time labels. A main-thread Handler drives the hold-to-repeat steps: onTouch
 * records the held button in pressAction, makes one step and queues repeatRunnable, which keeps
 * stepping until stopRepeat cancels it. exportClip turns the range and trimMode into an argument
 * array and opens ExportActivity from an interstitial ad callback.
 */
package app.cutter.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;

import app.ads.BannerAdLoader;
import app.binding.FragmentExtractBinding;
import app.binding.ToolbarBinding;
import app.export.ExportModel;
import app.listeners.ClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.PlayVideoClickListener;
import app.listeners.TrimClickListener;
import app.media.MediaStoreHelper;
import app.media.TimeFormatter;
import app.ui.ClickRouter;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.dalravik.videotomp3.custom_view.CropVideoTimeView;
import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import app.model.TrimMode;
import model.ToolType;
import tasks.DelayedPostRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class TrimVideoFragment extends VideoPlayerFragment<FragmentExtractBinding> implements MediaPlayer.OnCompletionListener, View.OnTouchListener {

    /**
     * Starting value for trimStartMs in setupView, so a fresh range begins at 0 ms.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Main-looper handler created in setupView. Until then stopRepeat and scheduleRepeat find it
     * null and do nothing, so no repeat can be queued before the view is set up.
     */
    public Handler handler;
    /**
     * Source path from the "extra_video_path" argument. setupView pops the back stack when it is
     * absent, and exportClip asserts it is non-null before building paths from it.
     */
    public String videoPath;
    /**
     * Chooses between keeping the range (TRIM) and removing it. exportClip builds a different
     * command for each mode. In any mode other than TRIM, the marker-release callbacks seek to 0
     * instead of to the marker.
     */
    public TrimMode trimMode = TrimMode.TRIM;
    /**
     * Duration reported by TimeFormatter. The step methods divide by it to turn milliseconds into
     * the crop view's 0–100 scale. A CUT export subtracts the removed range from it.
     */
    public long durationMs;
    /**
     * Range start in milliseconds. The step buttons keep it at or above 0 and at least 1000 ms
     * below trimEndMs.
     */
    public int trimStartMs;
    /**
     * Range end in milliseconds, first taken from the container's duration metadata. The step
     * buttons keep it at or below durationMs.
     */
    public int trimEndMs;
    // Which time button is held: 1 none, 2 minus left, 3 plus left, 4 minus right, 5 plus right.
    public int pressAction = 1;
    /**
     * One tick of a held step button. pressAction minus one selects the same move as the
     * ACTION_DOWN branch of onTouch, and each move queues the next tick 20 ms later through
     * scheduleRepeat(false). Step 0 ends the chain through stopRepeat. Once the fragment is no
     * longer added, the body is skipped and nothing is queued again, so the loop ends on its own.
     */
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public final void run() {
            if (isAdded()) {
                int step = pressAction - 1;
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            if (step != 3) {
                                if (step == 4) {
                                    // Step 4 (the plus-right button) calls moveEndBackward, which
                                    // adds 100 ms to trimEndMs up to durationMs.
                                    moveEndBackward();
                                    scheduleRepeat(false);
                                }
                            } else {
                                // Step 3 (the minus-right button) calls moveEndForward, which
                                // takes 100 ms off trimEndMs while keeping a range of at least
                                // 1000 ms.
                                moveEndForward();
                                scheduleRepeat(false);
                            }
                        } else {
                            // Step 2 (the plus-left button) moves the start 100 ms later, within
                            // the same 1000 ms minimum range.
                            moveStartForward();
                            scheduleRepeat(false);
                        }
                    } else {
                        // Step 1 (the minus-left button) moves the start 100 ms earlier, stopping
                        // at 0.
                        moveStartBackward();
                        scheduleRepeat(false);
                    }
                } else {
                    stopRepeat();
                }
            }
        }
    };

    /**
     * Packs the arguments into a Bundle; videoPath must be non-null. setupView reads the path back
     * under "extra_video_path". The flag and the tool type are stored under "extra_video_silent"
     * and "extra_video_reverse".
     */
    public static final TrimVideoFragment newInstance(String videoPath, boolean outputOnly, ToolType type) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Bundle args = new Bundle();
        args.putString("extra_video_path", videoPath);
        args.putBoolean("extra_video_silent", outputOnly);
        args.putSerializable("extra_video_reverse", type);
        TrimVideoFragment fragment = new TrimVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates fragment_extract with no parent and looks up each required child in turn. Every
     * lookup stores its id first, so if one returns null the labeled break leaves the block with
     * id naming that view. The root ConstraintLayout is passed twice, as the binding root and as
     * its own field, and the toolbar child is wrapped through ToolbarBinding.bind.
     */
    @Override
    public ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_extract, null, false);
        int id;
        missingId:
        {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }
            id = R.id.btnSplit;
            ConstraintLayout btnSplit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSplit == null) {
                break missingId;
            }
            id = R.id.btnTrim;
            ConstraintLayout btnTrim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTrim == null) {
                break missingId;
            }
            id = R.id.cardview;
            CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }
            id = R.id.cropTimeView;
            CropVideoTimeView cropTimeView = (CropVideoTimeView) ViewBindings.findChildViewById(rootView, id);
            if (cropTimeView == null) {
                break missingId;
            }
            id = R.id.icPlay;
            AppCompatImageView icPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icPlay == null) {
                break missingId;
            }
            id = R.id.layout_banner_ad;
            FrameLayout layoutBannerAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerAd == null) {
                break missingId;
            }
            id = R.id.layout_control_time;
            LinearLayout layoutControlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutControlTime == null) {
                break missingId;
            }
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.playerViewInTrim;
            PlayerView playerViewInTrim = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerViewInTrim == null) {
                break missingId;
            }
            id = R.id.text_ad_loading;
            TextView textAdLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textAdLoading == null) {
                break missingId;
            }
            id = R.id.text_left_time;
            TextView textLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLeftTime == null) {
                break missingId;
            }
            id = R.id.text_minus_left;
            ImageView textMinusLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textMinusLeft == null) {
                break missingId;
            }
            id = R.id.text_minus_right;
            ImageView textMinusRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textMinusRight == null) {
                break missingId;
            }
            id = R.id.text_plus_left;
            ImageView textPlusLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textPlusLeft == null) {
                break missingId;
            }
            id = R.id.text_plus_right;
            ImageView textPlusRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textPlusRight == null) {
                break missingId;
            }
            id = R.id.text_right_time;
            TextView textRightTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textRightTime == null) {
                break missingId;
            }
            id = R.id.text_total_time;
            TextView textTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTotalTime == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tv_split;
            TextView tvSplit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSplit == null) {
                break missingId;
            }
            id = R.id.tv_trim;
            TextView tvTrim = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrim == null) {
                break missingId;
            }
            id = R.id.videoControllerView;
            VideoControllerView videoControllerView = (VideoControllerView) ViewBindings.findChildViewById(rootView, id);
            if (videoControllerView == null) {
                break missingId;
            }
            id = R.id.viewBottom;
            LinearLayout viewBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }
            id = R.id.viewSelectSplit;
            View viewSelectSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectSplit == null) {
                break missingId;
            }
            id = R.id.viewSelectTrim;
            View viewSelectTrim = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectTrim == null) {
                break missingId;
            }
            id = R.id.viewToolbar;
            View viewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(viewToolbar);
            id = R.id.view_trim_cut;
            LinearLayout viewTrimCut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewTrimCut == null) {
                break missingId;
            }
            return new FragmentExtractBinding(rootLayout, bgView, btnSplit,
                    btnTrim, cardview, cropTimeView, icPlay, layoutBannerAd,
                    layoutControlTime, rootLayout, playerViewInTrim, textAdLoading, textLeftTime,
                    textMinusLeft, textMinusRight, textPlusLeft, textPlusRight, textRightTime,
                    textTotalTime, tvSave, tvSplit, tvTrim, videoControllerView,
                    viewBottom, viewSelectSplit, viewSelectTrim, toolbarBinding, viewTrimCut);
        }
        // Reached only through a break, with id still holding the first view that was not found,
        // so the exception names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Without a path it pops the back stack and returns before anything else is set up, so handler
     * stays null and no listeners are attached. Otherwise it sets the range and wires all
     * listeners, starts the player, and may load a banner ad.
     */
    @Override
    public void setupView(View view) {
        String argPath;
        Bundle args = getArguments();
        if (args != null) {
            argPath = args.getString("extra_video_path");
        } else {
            argPath = null;
        }
        videoPath = argPath;
        if (videoPath == null) {
            popBackStackSafely();
            return;
        }
        // durationMs comes from TimeFormatter, while the range end below comes separately from the
        // retriever's METADATA_KEY_DURATION string.
        durationMs = TimeFormatter.INSTANCE.getMediaDuration(requireContext(), videoPath);
        // Stays -1 if setDataSource or the parse throws. A missing metadata value is also replaced
        // by "-1", so in both cases trimEndMs starts at -1.
        long duration = -1;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (durationText == null) {
                durationText = "-1";
            }
            duration = Long.parseLong(durationText);
        } catch (Exception ignored) {
        }
        trimStartMs = DEFAULT_FLAG;
        trimEndMs = (int) duration;
        updateTimeLabels();


        // The seek bar's upper bound is the initial range end, that is, the metadata duration.
        getBinding().videoControllerView.setMaxDuration(trimEndMs);
        // View.post queues the runnable on the UI thread and, if the crop view is not yet
        // attached, holds it until the view is attached.
        getBinding().cropTimeView.post(new DelayedPostRunnable(this,
                videoPath, 4));

        handler = new Handler(Looper.getMainLooper());
        getBinding().videoControllerView.setOnChangeListener(new VideoControllerView.OnChangeListener() {
            @Override
            public void onSeek(int pos) {
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo(pos);
                }
            }

            @Override
            public void onSeekPercent(float percent) {
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo((long) (percent * durationMs / 100));
                }
            }
        });
        getBinding().cropTimeView.setOnChangeListener(new CropVideoTimeView.OnChangeListener() {
            @Override
            public void onTouchStart() {
                ExoPlayer pc = player;
                if (pc != null) {
                    pc.setPlayWhenReady(false);
                }
                bindingOf(TrimVideoFragment.this).icPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLeftProgressChanged(float left) {
                // Kotlin's roundToInt throws on NaN, so a NaN position is dropped before it
                // reaches the rounding or the player. A valid 1234.6 becomes trimStartMs 1235.
                boolean isNaN = Float.isNaN(left);
                if (isNaN) {
                    return;
                } else {
                    trimStartMs = MathKt.roundToInt(left);
                }
                ExoPlayer mp = player;
                if (mp != null) {
                    // The raw float is passed to the player as milliseconds, while trimStartMs
                    // is rounded with MathKt.roundToInt. Both must use the same unit.
                    mp.seekTo((long) (left));
                }
                ExoPlayer pc = player;
                if (pc != null) {
                    pc.setPlayWhenReady(false);
                }
                bindingOf(TrimVideoFragment.this).icPlay.setVisibility(View.VISIBLE);
                // The playback cursor is hidden while a marker is dragged; it is only switched off
                // when it is showing.
                if (bindingOf(TrimVideoFragment.this).cropTimeView.getShowCurrentProgress()) {
                    bindingOf(TrimVideoFragment.this).cropTimeView.setShowCurrentProgress(false);
                }
                updateTimeLabels();
            }

            @Override
            public void onSeekEnd(float seek) {
                boolean isNaN = Float.isNaN(seek);
                if (isNaN) {
                    return;
                }
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo((long) (seek));
                }
            }

            @Override
            public void onLeftProgressEnd(float left) {
                boolean isNaN = Float.isNaN(left);
                if (isNaN) {
                    return;
                }
                trimStartMs = MathKt.roundToInt(left);
                // In TRIM mode the preview starts at the new start marker. In any other mode the
                // player goes back to 0.
                if (trimMode == TrimMode.TRIM) {
                    ExoPlayer mp = player;
                    if (mp != null) {
                        mp.seekTo((long) (left));
                    }
                } else {
                    ExoPlayer mp = player;
                    if (mp != null) {
                        mp.seekTo(0);
                    }
                }
                updateTimeLabels();
                VideoControllerView controllerView = bindingOf(TrimVideoFragment.this).videoControllerView;
                // The rounded start is copied to the controller's startPosition and the controller
                // is redrawn. roundToLong also throws on NaN, which the check above rules out.
                controllerView.startPosition = MathKt.roundToLong(left);
                controllerView.invalidate();
            }

            @Override
            public void onRightProgressChanged(float right) {
                boolean isNaN = Float.isNaN(right);
                if (isNaN) {
                    return;
                }
                // Example: right 10000 sets trimEndMs to 10000 and seeks the player to 8000.
                trimEndMs = MathKt.roundToInt(right);
                // Preview from two seconds before the end marker.
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo((long) (right) - 2000);
                }
                ExoPlayer pc2 = player;
                if (pc2 != null) {
                    pc2.setPlayWhenReady(false);
                }
                bindingOf(TrimVideoFragment.this).icPlay.setVisibility(View.VISIBLE);
                if (bindingOf(TrimVideoFragment.this).cropTimeView.getShowCurrentProgress()) {
                    bindingOf(TrimVideoFragment.this).cropTimeView.setShowCurrentProgress(false);
                }
                updateTimeLabels();
            }

            @Override
            public void onRightProgressEnd(float seek) {
                boolean isNaN = Float.isNaN(seek);
                if (isNaN) {
                    return;
                }
                // The player first seeks two seconds before the end. In TRIM mode it then jumps
                // straight to the crop view's left progress, so it rests at the range start; in
                // other modes it rests at 0.
                trimEndMs = MathKt.roundToInt(seek);
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo((long) (seek) - 2000);
                }
                if (trimMode == TrimMode.TRIM) {
                    ExoPlayer mp2 = player;
                    if (mp2 != null) {
                        mp2.seekTo(getBinding().cropTimeView.getLeftProgress());
                    }
                } else {
                    ExoPlayer mp3 = player;
                    if (mp3 != null) {
                        mp3.seekTo(0);
                    }
                }
                updateTimeLabels();
            }

            @Override
            public void onSeek(float position) {
                boolean isNaN = Float.isNaN(position);
                if (isNaN) {
                    return;
                }
                ExoPlayer pc2 = player;
                if (pc2 != null) {
                    pc2.setPlayWhenReady(false);
                }
            }

            @Override
            public void onRangeReset(float left, float right) {
                if (!Float.isNaN(left) && !Float.isNaN(right)) {
                    trimStartMs = (int) left;
                    trimEndMs = (int) right;
                    updateTimeLabels();
                }
            }
        });

        // Each control gets a listener object that holds this fragment. The four step buttons use
        // this fragment's onTouch, which drives press-and-hold repetition.
        bindingOf(this).bgView.setOnClickListener(new ClickRouter(this, 3));
        bindingOf(this).btnTrim.setOnClickListener(new TrimClickListener(this, 2));
        bindingOf(this).btnSplit.setOnClickListener(new PlayVideoClickListener(this, 2));
        bindingOf(this).tvSave.setOnClickListener(new NavigationClickListener(this, 3));
        bindingOf(this).textMinusLeft.setOnTouchListener(TrimVideoFragment.this);
        bindingOf(this).textMinusRight.setOnTouchListener(TrimVideoFragment.this);
        bindingOf(this).textPlusLeft.setOnTouchListener(TrimVideoFragment.this);
        bindingOf(this).textPlusRight.setOnTouchListener(TrimVideoFragment.this);

        bindingOf(this).toolbarBinding.toolbar.setTitle(R.string.text_trim_video);
        // The menu is cleared before inflating, so running setupView again does not add a second
        // save item.
        bindingOf(this).toolbarBinding.toolbar.getMenu().clear();
        bindingOf(this).toolbarBinding.toolbar.inflateMenu(R.menu.menu_save_image);
        bindingOf(this).toolbarBinding.toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));
        bindingOf(this).toolbarBinding.toolbar.setNavigationOnClickListener(new ClickListener(this, 3));

        initPlayer(videoPath);

        // The ad block runs only when the host is SelectMediaActivity. With any other host,
        // textAdLoading keeps the visibility set in the layout.
        if (requireActivity() instanceof SelectMediaActivity) {
            if (((SelectMediaActivity) requireActivity()).shouldShowAd()) {
                if (isPro()) {
                    getBinding().textAdLoading.setVisibility(View.GONE);
                } else {
                    Display display = requireActivity().getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // Adaptive banner sizes take a width in dp. For example, 1080 px at density
                    // 2.75 gives 392.7, truncated to 392 dp.
                    int adWidth = (int) (widthPixels / density);
                    AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.requireContext(), adWidth);
                    // The loading text is given the full pixel width and the banner's pixel
                    // height, so it takes up the space the banner will fill.
                    ViewGroup.LayoutParams layoutParams = getBinding().textAdLoading.getLayoutParams();
                    layoutParams.width = (int) widthPixels;
                    layoutParams.height = adaptiveSize.getHeightInPixels(requireContext());
                    getBinding().textAdLoading.invalidate();
                    FragmentActivity fragmentActivity = requireActivity();
                    FrameLayout layoutBannerAd = getBinding().layoutBannerAd;
                    Intrinsics.checkNotNullExpressionValue(layoutBannerAd, "mBinding.layoutBannerAd");
                    // The banner is loaded into layoutBannerAd, and its listener receives this
                    // fragment.
                    BannerAdLoader bannerAdLoader = new BannerAdLoader(fragmentActivity, layoutBannerAd, null);
                    bannerAdLoader.setListener(new ProgressHideListener(this));
                    bannerAdLoader.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    bannerAdLoader.load(true);
                }
            } else {
                getBinding().textAdLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards the back action to the host when it is a BaseActivity2; with any other host nothing
     * happens here.
     */
    @Override
    public void onBackPressedAction() {
        if (requireActivity() instanceof BaseActivity2) {
            ((BaseActivity2) requireActivity()).handleBackPress();
        }
    }

    /**
     * Static accessor that the anonymous listeners use to reach this fragment's binding.
     */
    public static final FragmentExtractBinding bindingOf(TrimVideoFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * These overrides give the parent class the crop view, play button, player view and
     * controller, along with the current range in milliseconds.
     */
    @Override
    public CropVideoTimeView getCropView() {
        return getBinding().cropTimeView;
    }

    @Override
    public int getEndPosition() {
        return trimEndMs;
    }

    @Override
    public ImageView getPlayButton() {
        return getBinding().icPlay;
    }

    @Override
    public PlayerView getPlayerView() {
        return getBinding().playerViewInTrim;
    }

    @Override
    public int getStartPosition() {
        return trimStartMs;
    }

    /**
     * Returns 1 for TRIM and 2 for every other mode.
     */
    @Override
    public int getPlaybackMode() {
        return trimMode == TrimMode.TRIM ? 1 : 2;
    }

    @Override
    public VideoControllerView getControllerView() {
        return getBinding().videoControllerView;
    }

    /**
     * The callback is registered with this fragment as its lifecycle owner, so it only receives
     * back presses while the fragment is started and is dropped when the fragment is destroyed.
     * Because it is enabled from the start, back presses go to it rather than to default handling.
     * If the host is not SelectMediaActivity, nothing happens.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (requireActivity() instanceof SelectMediaActivity) {
                    ((SelectMediaActivity) requireActivity()).handleBackPress();
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Returns the TimeFormatter duration, not the range end.
     */
    @Override
    public long getDuration() {
        return durationMs;
    }

    /**
     * Cancels any queued repeat tick, because ACTION_UP may never arrive once the fragment stops
     * and a held button would otherwise keep moving a marker.
     */
    @Override
    public void onStop() {
        stopRepeat();
        super.onStop();
    }

    /**
     * Removes queued ticks and resets pressAction to 1. A tick that still runs then sees step 0
     * and stops.
     */
    public final void stopRepeat() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(repeatRunnable);
        }
        pressAction = 1;
    }

    /**
     * Moves the start 100 ms earlier and seeks the player there. From 50 it goes to -50 and is
     * clamped to 0; at 0 it returns at once. The crop view's cursor and left marker are both set,
     * so the cursor follows the marker. For example, 30000 ms of 120000 gives 25.
     */
    public final void moveStartBackward() {
        if (trimStartMs <= 0) return;
        trimStartMs = trimStartMs - 100;
        if (trimStartMs < 0) {
            trimStartMs = 0;
        }
        ExoPlayer mp = player;
        if (mp != null) {
            mp.seekTo(trimStartMs);
        }
        float startPercent = ((100f *  trimStartMs) / durationMs);
        getBinding().cropTimeView.setCurrentProgress(startPercent);
        getBinding().cropTimeView.setLeftProgress(startPercent);
        updateTimeLabels();
    }

    /**
     * Pulls the end 100 ms earlier while the range is over 1000 ms. If the gap falls below that,
     * it pushes the end back out to start plus 1000. Example: start 5000 and end 6050 give 5950,
     * then 6000. The player is not moved.
     */
    public final void moveEndForward() {
        long range = trimEndMs - trimStartMs;
        if (range > 1000) {
            trimEndMs = trimEndMs - 100;
        }
        if (trimEndMs - trimStartMs < 1000) {
            trimEndMs = trimStartMs + 1000;
        }
        float endPercent = ((100f *  trimEndMs) / durationMs);
        getBinding().cropTimeView.setRightProgress(endPercent);
        updateTimeLabels();
    }

    /**
     * Moves the start 100 ms later only while the range is over 1000 ms, then clamps it to end
     * minus 1000. Example: start 5000 and end 6050 give 5100, then 5050. With end 6000 it returns
     * unchanged.
     */
    public final void moveStartForward() {
        long range = trimEndMs - trimStartMs;
        if (range > 1000) {
            trimStartMs = trimStartMs + 100;
        } else return;
        if (trimEndMs - trimStartMs < 1000) {
            trimStartMs = trimEndMs - 1000;
        }
        ExoPlayer mp = player;
        if (mp != null) {
            mp.seekTo(trimStartMs);
        }
        float startPercent = ((100f *  trimStartMs) / durationMs);
        getBinding().cropTimeView.setCurrentProgress(startPercent);
        getBinding().cropTimeView.setLeftProgress(startPercent);
        updateTimeLabels();
    }

    /**
     * Pushes the end 100 ms later, capped at durationMs, and returns at once if the end is already
     * there or beyond. Example: durationMs 60000 and end 59950 give 60000. The player is not
     * moved.
     */
    public final void moveEndBackward() {
        if (trimEndMs >= durationMs) return;
        trimEndMs = trimEndMs + 100;
        if (trimEndMs > durationMs) {
            trimEndMs = (int) durationMs;
        }
        float endPercent = ((100f *  trimEndMs) / durationMs);
        getBinding().cropTimeView.setRightProgress(endPercent);
        updateTimeLabels();
    }

    /**
     * Names the output "Video_" plus the current time in yyyy_MM_dd_HH_mm_ss (US locale) plus the
     * source's extension, inside the directory from getDcimDirPath, which is created if needed. It
     * then builds the argument array for the current mode and passes it in an ExportModel to
     * ExportActivity.
     */
    public final void exportClip() {
        int duration = trimEndMs - trimStartMs;
        // The check uses the range length in both modes, so in CUT mode the removed part must also
        // be at least 1000 ms.
        if (duration < 1000) {
            Toast.makeText(requireContext(), getString(R.string.msg_video_duration_equal_0), Toast.LENGTH_SHORT).show();
            return;
        }

        MediaStoreHelper helper = MediaStoreHelper.INSTANCE;
        Locale locale = Locale.US;
        String pattern = "yyyy_MM_dd_HH_mm_ss";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern, locale);
        Date systemDate = new Date();
        java.lang.String dateFormat = dateFormatter.format(systemDate);
        java.lang.String uniqueId = String.format("Video_%s", Arrays.copyOf(new Object[]{dateFormat}, 1));
        String namePath = videoPath;
        Intrinsics.checkNotNull(namePath);
        java.lang.String fileName = uniqueId + helper.getFileExtension(namePath);
        String dirPath = helper.getDcimDirPath() + File.separator;
        helper.ensureDirectoryExists(dirPath);
        java.lang.String outputPath = dirPath + fileName;
        String tempPath;
        // With scoped storage, the command writes to a temp file from createTempVideoFilePath, and
        // ExportModel carries both that path and outputPath. Otherwise tempPath is empty and the
        // command writes straight to outputPath.
        if (helper.isScopedStorageAvailable()) {
            Context context = requireContext();
            String tempSourcePath = videoPath;
            Intrinsics.checkNotNull(tempSourcePath);
            tempPath = helper.createTempVideoFilePath(context, helper.getFileExtension(tempSourcePath));
        } else {
            tempPath = "";
        }
        String inputPath = videoPath;
        Intrinsics.checkNotNull(inputPath);
        long startMs = trimStartMs;
        long clipDurationMs = duration;
        String dstPath;
        if (helper.isScopedStorageAvailable()) {
            dstPath = tempPath;
        } else {
            dstPath = outputPath;
        }
        // TRIM arguments, in ffmpeg option syntax: -ss before -i with -accurate_seek seeks the
        // input to the start, and -t limits the output to the range length. Example: start 10000
        // and end 25000 give -ss for 10000 ms and -t for 15000 ms, both formatted by
        // formatDuration.
        String[] command = {"-ss", helper.formatDuration(startMs), "-accurate_seek", "-i", inputPath,
                "-t", helper.formatDuration(clipDurationMs), "-preset", "ultrafast", dstPath};
        if (trimMode == TrimMode.CUT) {
            // CUT keeps what lies outside the range, so frames and samples between start and end
            // are dropped and the rest is re-timed to play on without a gap.
            String range = "between(t," + trimStartMs / 1000.0 + "," + trimEndMs / 1000.0 + ")";
            command = new String[]{"-i", inputPath, "-vf", "select='not(" + range + ")',setpts=N/FRAME_RATE/TB",
                    "-af", "aselect='not(" + range + ")',asetpts=N/SR/TB", "-preset", "ultrafast", dstPath};
            // The expected length is what remains: on a 60000 ms video, removing 15000 ms leaves
            // 45000 ms.
            clipDurationMs = durationMs - duration;
        }
        String commandText = "Command= ";
        for (String arg : command) {
            commandText = commandText + arg + ' ';
        }
        String sourcePath = videoPath;
        Intrinsics.checkNotNull(sourcePath);
        // Carries the source, final output path, expected duration, argument array and temp path
        // to the export screen.
        ExportModel video = new ExportModel(sourcePath, outputPath, clipDurationMs, command, 1, tempPath);
        Function0 openExport = () -> {
            Intent intent = new Intent(requireContext(), ExportActivity.class);
            intent.putExtra("extra_render_type", 0);
            intent.putExtra("extra_render_model", video);
            startActivity(intent);
            return Unit.INSTANCE;
        };
        // The callback ignores its boolean argument, so the export screen opens in every case
        // where the callback runs.
        showInterstitialAd(getAdDelaySeconds(), shown -> {
            openExport.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Maps the touched button to pressAction, then acts on the event. ACTION_DOWN makes one step
     * at once and queues the first repeat; UP and CANCEL stop it. Other actions, such as MOVE,
     * only rewrite pressAction. Returning true consumes the gesture, so the view keeps receiving
     * its later events. A null view or event returns false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null && event != null) {
            switch (view.getId()) {
                case R.id.text_plus_left:
                    pressAction = 3;
                    break;
                case R.id.text_minus_left:
                    pressAction = 2;
                    break;
                case R.id.text_plus_right:
                    pressAction = 5;
                    break;
                case R.id.text_minus_right:
                    pressAction = 4;
                    break;
                default:
                    // Any other view maps to 1, which means no move.
                    pressAction = 1;
                    break;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    stopRepeat();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopRepeat();
                    break;
                // The step value maps to the same four moves as the repeat
                // runnable. Keep both switches in the same order, or a held button will change
                // direction after the first 500 ms.
                case MotionEvent.ACTION_DOWN:
                    int step = pressAction - 1;
                    if (step == 0) {
                        stopRepeat();
                    } else if (step == 1) {
                        moveStartBackward();
                        scheduleRepeat(true);
                    } else if (step == 2) {
                        moveStartForward();
                        scheduleRepeat(true);
                    } else if (step == 3) {
                        moveEndForward();
                        scheduleRepeat(true);
                    } else if (step == 4) {
                        moveEndBackward();
                        scheduleRepeat(true);
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * The first tick comes 500 ms after the press, then one every 20 ms. Each tick moves a marker
     * 100 ms, so after the first delay a held button moves it about 5 seconds per second of
     * holding.
     */
    public final void scheduleRepeat(boolean delayed) {
        if (delayed) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.postDelayed(repeatRunnable, (long) 500);
                return;
            }
            return;
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.postDelayed(repeatRunnable, (long) 20);
        }
    }

    /**
     * Sets the mode, pauses, rewinds the player to 0 and hides the playback cursor, then passes
     * the mode to the crop view. Ordinal 0 shows the trim indicator and ordinal 1 shows the split
     * indicator; any other ordinal only reaches setTrimType.
     */
    public final void setTrimMode(TrimMode type) {
        trimMode = type;
        int ordinal = trimMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                getBinding().viewSelectTrim.setVisibility(View.INVISIBLE);
                getBinding().viewSelectSplit.setVisibility(View.VISIBLE);
                ExoPlayer pc = player;
                if (pc != null) {
                    pc.setPlayWhenReady(false);
                }
                ExoPlayer mp = player;
                if (mp != null) {
                    mp.seekTo(0);
                }
                getBinding().cropTimeView.setShowCurrentProgress(false);
            }
        } else {
            getBinding().viewSelectTrim.setVisibility(View.VISIBLE);
            getBinding().viewSelectSplit.setVisibility(View.INVISIBLE);
            ExoPlayer pc = player;
            if (pc != null) {
                pc.setPlayWhenReady(false);
            }
            ExoPlayer mp = player;
            if (mp != null) {
                mp.seekTo(0);
            }
            getBinding().cropTimeView.setShowCurrentProgress(false);
        }
        getBinding().cropTimeView.setTrimType(trimMode);
    }

    /**
     * Shows start, end and length. For example, start 5000 and end 12500 give a length of 7500 ms.
     * It is called after each range change so the three labels stay in step.
     */
    public final void updateTimeLabels() {
        getBinding().textLeftTime.setText(TimeFormatter.INSTANCE.formatDuration(trimStartMs));
        getBinding().textRightTime.setText(TimeFormatter.INSTANCE.formatDuration(trimEndMs));
        int total = trimEndMs - trimStartMs;
        java.lang.String totalText = TimeFormatter.INSTANCE.formatDuration(total);
        getBinding().textTotalTime.setText(totalText);
    }
}
