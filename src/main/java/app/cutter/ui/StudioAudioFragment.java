/*
 * Hosts the screen where a chosen media file is trimmed and its audio export settings are picked,
 * on top of VideoPlayerFragment's player. setupView reads the file path from the arguments, fills
 * the trim range from the file's duration, and wires the crop bar, seek bar, step buttons, option
 * rows, toolbar and banner. The trim bounds live in startTime and endTime, which the crop
 * listeners, the step buttons and the label refresh all read and write, and which getStartPosition
 * and getEndPosition expose. Option dialogs report back through callbacks that store the picked
 * values in public fields. Some choices wait in pending fields while a premium screen opens, and
 * applyPendingFormat or saveFadeValues applies them later.
 */
package app.cutter.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdLoader;
import app.binding.VideoTrimBinding;
import app.dialogs.BitrateDialog;
import app.dialogs.FadeDialog;
import app.dialogs.FormatDialog;
import app.dialogs.QualityDialog;
import app.dialogs.TagDialog;
import app.dialogs.VolumeDialog;
import app.export.FormatOptions;
import app.export.IndexHolder;
import app.media.AppHelper;
import app.media.TimeFormatter;
import app.ui2.ButtonClickListener;
import app.ui2.MultiActionClickListener;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.dalravik.videotomp3.custom_view.CropVideoTimeView;
import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import tasks.FrameRunnable;

import com.google.android.gms.ads.AdSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import java.io.File;
import java.util.Locale;

public final class StudioAudioFragment extends VideoPlayerFragment<VideoTrimBinding> implements View.OnClickListener, View.OnTouchListener {

    /**
     * Main-thread handler that runs repeatRunnable. It is created in setupView, so stopRepeat and
     * scheduleRepeat check it for null and do nothing before then.
     */
    public Handler handler;
    /**
     * Path from the "extra_video_path" argument. If it is null, setupView pops the back stack and
     * returns before any other setup.
     */
    public String videoPath;
    /**
     * Trim start, set by the crop listeners and the step buttons. The step code and the labels
     * treat it as milliseconds, and the step code never lets it go below 0.
     */
    public int startTime;
    /**
     * Trim end. setupView sets it to the retriever's duration. The step buttons keep it at least
     * 1000 above startTime and no higher than durationMs.
     */
    public int endTime;
    /**
     * Duration from TimeFormatter.getMediaDuration. It turns millisecond positions into crop-bar
     * percentages and turns the seek bar's percentages back into milliseconds.
     */
    public long durationMs;

    /**
     * Tag strings passed to TagDialog as its starting values. TagEditCallback replaces all three
     * together.
     */
    public String title = "";
    public String artist = "";
    public String album = "";

    /**
     * Quality dialog values. They are passed in as its starting selection and overwritten by its
     * callback.
     */
    public int sampleRate = 44100;
    public int channelCount = 2;
    /**
     * Volume factor passed to VolumeDialog as its starting value. VolumeCallback replaces it.
     */
    public float volume = 1.0f;
    /**
     * Fade values. They stay 0 until a fade is applied directly in FadeCallback or copied from the
     * pending pair by saveFadeValues.
     */
    public float fadeStartValue;
    public float fadeEndValue;

    // Fade values picked before the premium screen was shown; applied in saveFadeValues().
    public float pendingFadeStart = -1f;
    /**
     * The -1f value marks that nothing is stashed. saveFadeValues copies the pair only when either
     * value differs from it.
     */
    public float pendingFadeEnd = -1f;

    /**
     * Current output format. setupView replaces this default based on the file type. While its
     * videoEnabled flag is set, canChangeInfo blocks the quality, bitrate, fade and volume
     * dialogs.
     */
    public FormatOptions audioFormat = new FormatOptions("aac", false, false, true);
    /**
     * Chosen bitrate. The 320 matches the label that setupView writes, and BitrateCallback
     * replaces this value and the label together.
     */
    public IndexHolder audioBitrate = new IndexHolder(320);
    /**
     * Format picked on the path that opens the premium screen. applyPendingFormat copies it into
     * audioFormat; it stays null until such a pick.
     */
    public FormatOptions pendingFormat;
    /**
     * True when the lowercased path contains "mp4". It picks the starting format and is passed to
     * FormatDialog.
     */
    public boolean isMp4;

    /**
     * Inflates the layout with no parent and looks up each view the binding needs, in a fixed
     * order, before building VideoTrimBinding around the root.
     */
    @Override
    public VideoTrimBinding createBinding() {
        // Every listed view must exist in the layout. The nested checks stop at the first missing
        // one, and id then holds its id so the exception can name it.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_video_to_audio_2, null, false);
        int id = R.id.bgView;
        View bgView = ViewBindings.findChildViewById(rootView, id);
        if (bgView != null) {
            id = R.id.cropTimeView;
            CropVideoTimeView cropVideoTimeView = (CropVideoTimeView) ViewBindings.findChildViewById(rootView, id);
            if (cropVideoTimeView != null) {
                id = R.id.icPlay;
                AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPlay != null) {
                    id = R.id.iv_more_bitrate;
                    ImageView ivMoreBitrate = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivMoreBitrate != null) {
                        id = R.id.layout_banner_ad;
                        FrameLayout flBannerAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (flBannerAd != null) {
                            id = R.id.layout_control_time;
                            LinearLayout llControlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llControlTime != null) {
                                id = R.id.layout_convert;
                                LinearLayout llConvert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llConvert != null) {
                                    id = R.id.layout_fade;
                                    LinearLayout llFade = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llFade != null) {
                                        id = R.id.layout_parent_trim;
                                        LinearLayout llParentTrim = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llParentTrim != null) {
                                            id = R.id.layout_quality;
                                            LinearLayout llQuality = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llQuality != null) {
                                                id = R.id.layout_select_bitrate;
                                                LinearLayout llSelectBitrate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llSelectBitrate != null) {
                                                    id = R.id.layout_select_format;
                                                    LinearLayout llSelectFormat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llSelectFormat != null) {
                                                        id = R.id.layout_tag;
                                                        LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (llTag != null) {
                                                            id = R.id.layout_trim;
                                                            LinearLayout llTrim = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (llTrim != null) {
                                                                id = R.id.layout_volume;
                                                                LinearLayout llVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (llVolume != null) {
                                                                    id = R.id.playerViewInTrim;
                                                                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (playerView != null) {
                                                                        id = R.id.text_ad_loading;
                                                                        TextView tvAdLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvAdLoading != null) {
                                                                            id = R.id.text_bitrate;
                                                                            TextView tvBitrate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvBitrate != null) {
                                                                                id = R.id.text_format;
                                                                                TextView tvFormat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvFormat != null) {
                                                                                    id = R.id.text_left_time;
                                                                                    TextView tvLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvLeftTime != null) {
                                                                                        id = R.id.text_minus_left;
                                                                                        ImageView ivMinusLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ivMinusLeft != null) {
                                                                                            id = R.id.text_minus_right;
                                                                                            ImageView ivMinusRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ivMinusRight != null) {
                                                                                                id = R.id.text_plus_left;
                                                                                                ImageView ivPlusLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivPlusLeft != null) {
                                                                                                    id = R.id.text_plus_right;
                                                                                                    ImageView ivPlusRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ivPlusRight != null) {
                                                                                                        id = R.id.text_right_time;
                                                                                                        TextView tvRightTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvRightTime != null) {
                                                                                                            id = R.id.text_total_time;
                                                                                                            TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvTotalTime != null) {
                                                                                                                id = R.id.toolbar_1;
                                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (toolbar != null) {
                                                                                                                    id = R.id.videoControllerView;
                                                                                                                    VideoControllerView videoControllerView = (VideoControllerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (videoControllerView != null) {
                                                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                                                        // layout's root element must be one, or this throws
                                                                                                                        // ClassCastException.
                                                                                                                        return new VideoTrimBinding((ConstraintLayout) rootView, bgView, cropVideoTimeView, ivPlay, ivMoreBitrate, flBannerAd, llControlTime, llConvert, llFade, llParentTrim, llQuality, llSelectBitrate, llSelectFormat, llTag, llTrim, llVolume, playerView, tvAdLoading, tvBitrate, tvFormat, tvLeftTime, ivMinusLeft, ivMinusRight, ivPlusLeft, ivPlusRight, tvRightTime, tvTotalTime, toolbar, videoControllerView);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. id is the id that failed, so the message names
        // that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each later step uses the path read first, so a missing path ends setup before any listener,
     * player or ad is set up.
     */
    @Override
    public void setupView(View view) {
        // Hides the PlayerView's built-in controls. Seeking goes through videoControllerView and
        // cropTimeView instead.
        getBinding().playerViewInTrim.hideController();

        Bundle args = getArguments();
        videoPath = args != null ? args.getString("extra_video_path") : null;
        String path = videoPath;
        if (path == null) {
            // Without a path there is nothing to load, so the fragment leaves the back stack
            // instead of building the screen.
            popBackStackSafely();
            return;
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        // Example: "/Movies/Clip.MP4" lowercases to contain "mp4" and sets true. The match can be
        // anywhere in the path, so a folder named mp4 also counts.
        isMp4 = lowerPath.contains("mp4");
        // durationMs comes from TimeFormatter. This is separate from the retriever read below,
        // which sets endTime and the controller's maximum.
        durationMs = TimeFormatter.INSTANCE.getMediaDuration(requireContext(), path);
        // MP4 input starts as aac with its last flag set. Any other input starts as mp3 with an
        // extra argument of 12.
        audioFormat = isMp4 ? new FormatOptions("aac", false, false, true) : new FormatOptions("mp3", false, false, false, 12);
        // With videoEnabled, the label is the upper-cased name followed by the fast-convert string
        // in parentheses, as "AAC(" + that text + ")". Otherwise it is only the upper-cased name.
        if (audioFormat.videoEnabled) {
            TextView textView = getBinding().textFormat;
            String upperCase = audioFormat.format.toUpperCase(Locale.ROOT);
            textView.setText(upperCase + "(" + getString(R.string.text_fast_convert) + ")");
        } else {
            TextView formatText = getBinding().textFormat;
            String formatName = audioFormat.format.toUpperCase(Locale.ROOT);
            formatText.setText(formatName);
        }
        // The label matches audioBitrate's starting value of 320 and reads "320kb/s".
        getBinding().textBitrate.setText(String.format("%skb/s", Integer.valueOf(320)));
        // Sets the option rows' alpha to match the starting format before any dialog opens.
        updateButtonAlpha();
        // Stays -1 when the retriever throws or the parse fails. In that case endTime and the
        // controller's maximum also become -1.
        long videoDuration = -1;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // The duration comes as a millisecond string.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (duration == null) {
                // A missing duration becomes "-1", so parseLong gives the same -1 as a failure.
                duration = "-1";
            }
            videoDuration = Long.parseLong(duration);
        } catch (Exception unused) {
        }
        // The trim starts as the whole file, for example 0 to 95000 for a clip the retriever
        // reports as 95000 ms.
        startTime = 0;
        endTime = (int) videoDuration;
        updateTimeLabels();
        getBinding().videoControllerView.setMaxDuration((int) videoDuration);
        // post queues FrameRunnable on the crop view's message queue, so it runs after setupView
        // returns rather than inside it.
        getBinding().cropTimeView.post(new FrameRunnable(this, path, 1));
        // Created before the step-button touch listeners are attached below, so the first
        // ACTION_DOWN can already schedule repeats.
        handler = new Handler(Looper.getMainLooper());
        // Seek bar listener. One callback passes a percentage of durationMs and the other a
        // position sent straight to the player. Both do nothing while player is null.
        getBinding().videoControllerView.setOnChangeListener(new VideoControllerView.OnChangeListener() {
            @Override
            public void onSeekPercent(float percent) {
                ExoPlayer controller = player;
                if (controller != null) {
                    // Example: durationMs 120000 and percent 25 seek to 30000 ms.
                    controller.seekTo((long) (durationMs * percent / 100));
                }
            }

            @Override
            public void onSeek(int position) {
                ExoPlayer controller = player;
                if (controller != null) {
                    controller.seekTo(position);
                }
            }
        });
        // Crop bar listener. Each callback returns at once on NaN, because MathKt.roundToInt
        // throws IllegalArgumentException for NaN.
        getBinding().cropTimeView.setOnChangeListener(new CropVideoTimeView.OnChangeListener() {
            @Override
            public void onLeftProgressChanged(float progress) {
                if (Float.isNaN(progress)) return;
                startTime = MathKt.roundToInt(progress);
                ExoPlayer controller = player;
                if (controller != null) {
                    // The seek uses the raw progress value, while startTime is rounded with
                    // MathKt.roundToInt. Keep both in mind if the crop view's units
                    // change.
                    controller.seekTo((long) progress);
                }
                updateTimeLabels();
                VideoControllerView videoControllerView = getBinding().videoControllerView;
                // The controller's start marker follows the left handle, and invalidate redraws it
                // with the new value.
                videoControllerView.startPosition = MathKt.roundToLong(progress);
                videoControllerView.invalidate();
            }

            @Override
            public void onRangeReset(float left, float right) {
                if (Float.isNaN(left) || Float.isNaN(right)) return;
                // A reset reports the bounds as plain numbers and stores them truncated, without
                // rounding.
                startTime = (int) left;
                endTime = (int) right;
                updateTimeLabels();
            }

            @Override
            public void onTouchStart() {
            }

            // Releasing the left handle pauses playback, shows the play icon again and hides the
            // current-progress marker if it is showing.
            @Override
            public void onLeftProgressEnd(float progress) {
                if (Float.isNaN(progress)) return;
                startTime = MathKt.roundToInt(progress);
                ExoPlayer controller = player;
                if (controller != null) {
                    controller.seekTo((long) progress);
                }
                ExoPlayer mediaPlaybackControl = player;
                if (mediaPlaybackControl != null) {
                    mediaPlaybackControl.setPlayWhenReady(false);
                }
                getBinding().icPlay.setVisibility(View.VISIBLE);
                updateTimeLabels();
                if (getBinding().cropTimeView.getShowCurrentProgress()) {
                    getBinding().cropTimeView.setShowCurrentProgress(false);
                }
            }

            @Override
            public void onRightProgressChanged(float progress) {
                if (Float.isNaN(progress)) return;
                endTime = MathKt.roundToInt(progress);
                ExoPlayer controller = player;
                if (controller != null) {
                    // Shows the frame one second before the right handle. For example, progress
                    // 45000 seeks to 44000.
                    controller.seekTo((long) progress - 1000);
                }
                // Moving the right handle pauses playback and shows the play icon, the same as
                // releasing the left one.
                ExoPlayer mediaPlaybackControl = player;
                if (mediaPlaybackControl != null) {
                    mediaPlaybackControl.setPlayWhenReady(false);
                }
                getBinding().icPlay.setVisibility(View.VISIBLE);
                updateTimeLabels();
                if (getBinding().cropTimeView.getShowCurrentProgress()) {
                    getBinding().cropTimeView.setShowCurrentProgress(false);
                }
            }

            @Override
            public void onRightProgressEnd(float progress) {
                if (Float.isNaN(progress)) return;
                endTime = MathKt.roundToInt(progress);
                ExoPlayer controller = player;
                if (controller != null) {
                    controller.seekTo((long) progress - 1000);
                }
                ExoPlayer mediaPlayerController = player;
                if (mediaPlayerController != null) {
                    // This second seek runs after the one above, so the player ends at the crop
                    // view's left progress value.
                    mediaPlayerController.seekTo(getBinding().cropTimeView.getLeftProgress());
                }
                updateTimeLabels();
            }

            // Dragging the playhead only pauses playback. The seek happens in onSeekEnd with the
            // final position.
            @Override
            public void onSeek(float position) {
                if (Float.isNaN(position)) return;
                ExoPlayer mediaPlaybackControl = player;
                if (mediaPlaybackControl != null) {
                    mediaPlaybackControl.setPlayWhenReady(false);
                }
            }

            @Override
            public void onSeekEnd(float position) {
                if (Float.isNaN(position)) return;
                ExoPlayer controller = player;
                if (controller != null) {
                    controller.seekTo((long) position);
                }
            }
        });

        getBinding().bgView.setOnClickListener(new MultiActionClickListener(this, 3));
        // The format, bitrate, tag, quality, volume and fade rows all go to onClick, which tells
        // them apart by view id.
        getBinding().layoutSelectFormat.setOnClickListener(this);
        getBinding().layoutSelectBitrate.setOnClickListener(this);
        getBinding().layoutTag.setOnClickListener(this);
        getBinding().layoutQuality.setOnClickListener(this);
        getBinding().layoutVolume.setOnClickListener(this);
        getBinding().layoutFade.setOnClickListener(this);
        // The step buttons use touch instead of click so that a held press can repeat. onTouch
        // maps each id to a touchMode value.
        getBinding().textMinusLeft.setOnTouchListener(this);
        getBinding().textPlusLeft.setOnTouchListener(this);
        getBinding().textMinusRight.setOnTouchListener(this);
        getBinding().textPlusRight.setOnTouchListener(this);
        // Starts player setup with the same path read at the top.
        initPlayer(videoPath);

        String titlePath = videoPath;
        if (titlePath != null) {
            // The toolbar title is the file name without its folders, for example "clip.mp4" for
            // "/Movies/clip.mp4".
            getBinding().toolbar1.setTitle(new File(titlePath).getName());
        }
        getBinding().toolbar1.setNavigationOnClickListener(new ButtonClickListener(this, 4));
        // inflateMenu adds items to the existing menu, so clearing it first keeps a repeated setup
        // from adding the save item twice.
        getBinding().toolbar1.getMenu().clear();
        getBinding().toolbar1.inflateMenu(R.menu.menu_save_image);
        getBinding().toolbar1.setOnMenuItemClickListener(new SaveMenuListener2(this));
        // The banner block runs only when the host is SelectMediaActivity. With any other host,
        // textAdLoading is left as the layout set it.
        if (requireActivity() instanceof SelectMediaActivity) {
            if (((SelectMediaActivity) requireActivity()).shouldShowAd()) {
                // Pro users never load a banner, and the loading placeholder is hidden.
                if (isPro()) {
                    getBinding().textAdLoading.setVisibility(View.GONE);
                } else {
                    Display display = requireActivity().getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    // Converts the screen width to dp for the adaptive size. For example, 1080 px
                    // at density 2.75 gives 392 dp.
                    int adWidth = (int) (widthPixels / outMetrics.density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);

                    // Sizes the loading placeholder to the full width and the adaptive banner
                    // height, so it fills the space the ad will take.
                    ViewGroup.LayoutParams params = getBinding().textAdLoading.getLayoutParams();
                    params.width = (int) widthPixels;
                    params.height = adSize.getHeightInPixels(requireContext());
                    getBinding().textAdLoading.invalidate();

                    FragmentActivity activity = requireActivity();
                    FrameLayout layoutBannerAd = getBinding().layoutBannerAd;
                    // The loader places its ad in layoutBannerAd. The listener is attached before
                    // load is called, so it is in place for the load's result.
                    BannerAdLoader bannerAdLoader = new BannerAdLoader(activity, layoutBannerAd, null);
                    bannerAdLoader.setListener(new LoadingHideListener(this));
                    bannerAdLoader.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    bannerAdLoader.load(true);
                }
            } else {
                getBinding().textAdLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fixed mode value this fragment reports through the overridden getter.
     */
    @Override
    public int getPlaybackMode() {
        return 4;
    }

    @Override
    public void onBackPressedAction() {
        // Only a BaseActivity2 host handles back here. With any other host, this method does
        // nothing.
        if (requireActivity() instanceof BaseActivity2) {
            ((BaseActivity2) requireActivity()).handleBackPress();
        }
    }

    /**
     * The overrides from here to getDuration hand over the crop view, the play button, the player
     * views, the trim bounds and the duration from this fragment's binding and fields.
     */
    @Override
    public CropVideoTimeView getCropView() {
        return getBinding().cropTimeView;
    }

    @Override
    public int getEndPosition() {
        return endTime;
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
        return startTime;
    }

    @Override
    public VideoControllerView getControllerView() {
        return getBinding().videoControllerView;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    /**
     * Removes pending repeat posts before teardown, so the step loop does not keep running after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        stopRepeat();
        super.onDestroy();
    }

    /**
     * Drops all queued repeatRunnable posts and sets touchMode back to 1 (none), so the next
     * repeat or touch starts with no button held.
     */
    public final void stopRepeat() {
        Handler repeatHandler = handler;
        if (repeatHandler != null) {
            repeatHandler.removeCallbacks(repeatRunnable);
        }
        touchMode = 1;
    }

    /**
     * Gate for the quality, bitrate, fade and volume rows. When the format has videoEnabled, it
     * shows a toast and returns false. The tag and format rows skip this check.
     */
    public final boolean canChangeInfo() {
        if (audioFormat.videoEnabled) {
            Toast.makeText(requireContext(), getString(R.string.msg_not_support_change_info), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // Which step button is held: 1 none, 2 minus left, 3 plus left, 4 minus right, 5 plus right.
    public int touchMode = 1;

    // Keeps stepping the trim bounds while a step button stays pressed.
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public final void run() {
            // Once the fragment is no longer added, nothing is reposted and the loop stops here.
            if (isAdded()) {
                // touchMode minus one picks the branch, so modes 1 to 5 map to cases 0 to 4. Any
                // other value runs nothing, which ends the chain.
                switch (touchMode - 1) {
                    case 0:
                        stopRepeat();
                        break;
                    case 1:
                        nudgeStartBack();
                        // Each repeat steps once and reposts with the 20 ms delay. A held button
                        // therefore moves a bound by 100 ms about fifty times a second, or about
                        // 5000 ms per second held.
                        scheduleRepeat(false);
                        break;
                    case 2:
                        nudgeStartForward();
                        scheduleRepeat(false);
                        break;
                    case 3:
                        nudgeEndBack();
                        scheduleRepeat(false);
                        break;
                    case 4:
                        nudgeEndForward();
                        scheduleRepeat(false);
                        break;
                }
            }
        }
    };

    /**
     * Moves the trim start 100 ms earlier, clamped at 0, then seeks and moves the crop bar's left
     * and current markers. For example, startTime 50 becomes -50, then 0. At 0 nothing happens.
     */
    public final void nudgeStartBack() {
        if (startTime > 0) {
            startTime -= 100;
            if (startTime < 0) startTime = 0;
            ExoPlayer controller = player;
            if (controller != null) {
                controller.seekTo(startTime);
            }
            // Percentage of the file for the crop bar. For example, startTime 30000 with
            // durationMs 120000 gives 25.0.
            float leftValue = (startTime * 100.0f) / durationMs;
            getBinding().cropTimeView.setCurrentProgress(leftValue);
            getBinding().cropTimeView.setLeftProgress(leftValue);
            updateTimeLabels();
        }
    }

    /**
     * Moves the end 100 ms earlier while keeping at least 1000 ms of range. For example, start
     * 10000 and end 11050 give 10950, which is raised back to 11000. If the gap is already 1000 or
     * less, only the second check runs and end becomes start + 1000.
     */
    public final void nudgeEndBack() {
        if (endTime - startTime > 1000) {
            endTime -= 100;
        }
        if (endTime - startTime < 1000) {
            endTime = startTime + 1000;
        }
        // Unlike the start steps, the end steps do not seek the player. Only the right handle and
        // the labels change.
        float rightValue = (endTime * 100.0f) / durationMs;
        getBinding().cropTimeView.setRightProgress(rightValue);
        updateTimeLabels();
    }

    /**
     * Moves the start 100 ms later while keeping 1000 ms before the end. For example, start 9950
     * and end 11000 give 10050, a gap of 950, so start is set to 10000.
     */
    public final void nudgeStartForward() {
        if (endTime - startTime > 1000) {
            startTime += 100;
            if (endTime - startTime < 1000) {
                startTime = endTime - 1000;
            }
            ExoPlayer controller = player;
            if (controller != null) {
                controller.seekTo(startTime);
            }
            float leftValue = (startTime * 100.0f) / durationMs;
            getBinding().cropTimeView.setCurrentProgress(leftValue);
            getBinding().cropTimeView.setLeftProgress(leftValue);
            updateTimeLabels();
        }
    }

    /**
     * Moves the end 100 ms later, clamped to durationMs. For example, durationMs 120000 and end
     * 119950 give 120050, then 120000.
     */
    public final void nudgeEndForward() {
        if (endTime < durationMs) {
            endTime += 100;
            if (endTime > durationMs) {
                endTime = (int) durationMs;
            }
            float rightValue = (endTime * 100.0f) / durationMs;
            getBinding().cropTimeView.setRightProgress(rightValue);
            updateTimeLabels();
        }
    }

    /**
     * Sets the rows that canChangeInfo blocks to half alpha when videoEnabled is set, and back to
     * full alpha otherwise, so their look matches the gate.
     */
    public final void updateButtonAlpha() {
        if (audioFormat.videoEnabled) {
            getBinding().layoutQuality.setAlpha(0.5f);
            getBinding().layoutVolume.setAlpha(0.5f);
            getBinding().layoutFade.setAlpha(0.5f);
            getBinding().textBitrate.setAlpha(0.5f);
            getBinding().ivMoreBitrate.setAlpha(0.5f);
        } else {
            getBinding().layoutQuality.setAlpha(1.0f);
            getBinding().layoutVolume.setAlpha(1.0f);
            getBinding().layoutFade.setAlpha(1.0f);
            getBinding().textBitrate.setAlpha(1.0f);
            getBinding().ivMoreBitrate.setAlpha(1.0f);
        }
    }

    /**
     * true gives the 500 ms first delay after ACTION_DOWN. false gives the 20 ms delay between
     * steps while the button is held.
     */
    public final void scheduleRepeat(boolean delayed) {
        if (delayed) {
            Handler repeatHandler = handler;
            if (repeatHandler != null) {
                repeatHandler.postDelayed(repeatRunnable, 500L);
            }
        } else {
            Handler repeatHandler = handler;
            if (repeatHandler != null) {
                repeatHandler.postDelayed(repeatRunnable, 20L);
            }
        }
    }

    /**
     * Sends option-row clicks by view id. A null view or an unknown id does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.layout_select_format: {
                    // The dialog is told to require an ad only for non-pro users for whom
                    // AppHelper.isVietnam returns false.
                    boolean requireAd = !isPro() && !AppHelper.isVietnam(requireContext());
                    FragmentActivity activity = requireActivity();
                    final class FormatCallback extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object value) {
                            FormatOptions options = (FormatOptions) value;
                            // An option with audioEnabled, when AppHelper.isVietnam returns false,
                            // is stashed in pendingFormat and the premium flow opens instead of
                            // applying it.
                            if (options.audioEnabled) {
                                if (!AppHelper.isVietnam(StudioAudioFragment.this.requireContext())) {
                                    pendingFormat = options;
                                    if (StudioAudioFragment.this.requireActivity() instanceof SelectMediaActivity) {
                                        ((SelectMediaActivity) StudioAudioFragment.this.requireActivity()).setPendingPremiumAction(4);
                                    }
                                    // isSpecialRegion picks PremiumActivity, otherwise
                                    // ProdActivity opens. In both cases audioFormat stays
                                    // unchanged until applyPendingFormat.
                                    if (AppHelper.isSpecialRegion(StudioAudioFragment.this.requireContext())) {
                                        Intent intent = new Intent(StudioAudioFragment.this.requireContext(), PremiumActivity.class);
                                        StudioAudioFragment.this.requireActivity().startActivity(intent);
                                        return Unit.INSTANCE;
                                    }
                                    Intent intent = new Intent(StudioAudioFragment.this.requireContext(), ProdActivity.class);
                                    StudioAudioFragment.this.requireActivity().startActivity(intent);
                                    return Unit.INSTANCE;
                                }
                            }
                            // Other choices apply at once: audioFormat, the label and the row
                            // alpha change together.
                            audioFormat = options;
                            if (options.videoEnabled) {
                                TextView textView = StudioAudioFragment.this.getBinding().textFormat;
                                String upperCase = audioFormat.format.toUpperCase(Locale.ROOT);
                                textView.setText(upperCase + "("
                                        + StudioAudioFragment.this.getString(R.string.text_fast_convert)
                                        + ")");
                            } else {
                                TextView textView = StudioAudioFragment.this.getBinding().textFormat;
                                String upperCase = audioFormat.format.toUpperCase(Locale.ROOT);
                                textView.setText(upperCase);
                            }
                            StudioAudioFragment.this.updateButtonAlpha();
                            return Unit.INSTANCE;
                        }

                        public FormatCallback() {
                            // super(1) gives the Kotlin Lambda base the arity of this one-argument
                            // Function1.
                            super(1);
                        }
                    }
                    FormatCallback formatCallback = new FormatCallback();
                    FormatDialog formatDialog = new FormatDialog(requireAd, false, activity, formatCallback, true, isMp4);
                    formatDialog.show();
                    break;
                }
                case R.id.layout_quality:
                    if (canChangeInfo()) {
                        Context context = requireContext();
                        // The current values are passed to the dialog so it opens on the existing
                        // selection.
                        int rate = sampleRate;
                        int channels = channelCount;
                        final class QualityCallback extends Lambda implements Function2 {
                            @Override
                            public Object invoke(Object first, Object second) {
                                int newRate = ((Number) first).intValue();
                                int newChannels = ((Number) second).intValue();
                                // Both values are replaced together from the dialog's two numbers.
                                sampleRate = newRate;
                                channelCount = newChannels;
                                return Unit.INSTANCE;
                            }

                            public QualityCallback() {
                                super(2);
                            }
                        }
                        QualityCallback callback = new QualityCallback();
                        new QualityDialog(context, rate, channels, callback).show();
                    }
                    break;
                case R.id.layout_select_bitrate:
                    if (canChangeInfo()) {
                        Context context = requireContext();
                        final class BitrateCallback extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object value) {
                                IndexHolder bitrate = (IndexHolder) value;
                                audioBitrate = bitrate;
                                // The label shows the kbps field, so 192 becomes "192kb/s".
                                StudioAudioFragment.this.getBinding().textBitrate.setText(audioBitrate.kbps + "kb/s");
                                return Unit.INSTANCE;
                            }

                            public BitrateCallback() {
                                super(1);
                            }
                        }
                        BitrateCallback callback = new BitrateCallback();
                        new BitrateDialog(context, callback).show();
                    }
                    break;
                case R.id.layout_fade:
                    if (canChangeInfo()) {
                        Context context = requireContext();
                        float fadeStart = fadeStartValue;
                        float fadeEnd = fadeEndValue;
                        final class FadeCallback extends Lambda implements Function2 {
                            @Override
                            public Object invoke(Object first, Object second) {
                                float newFadeStart = ((Number) first).floatValue();
                                float newFadeEnd = ((Number) second).floatValue();
                                // For non-pro users for whom AppHelper.isVietnam returns false,
                                // the pair goes into the pending fields and the premium screen
                                // opens. fadeStartValue and fadeEndValue stay as they were until
                                // saveFadeValues runs.
                                if (!StudioAudioFragment.this.isPro()) {
                                    if (!AppHelper.isVietnam(StudioAudioFragment.this.requireContext())) {
                                        pendingFadeStart = newFadeStart;
                                        pendingFadeEnd = newFadeEnd;
                                        if (StudioAudioFragment.this.requireActivity() instanceof SelectMediaActivity) {
                                            ((SelectMediaActivity) StudioAudioFragment.this.requireActivity()).setPendingPremiumAction(5);
                                        }
                                        if (AppHelper.isSpecialRegion(StudioAudioFragment.this.requireContext())) {
                                            StudioAudioFragment.this.startActivity(new Intent(StudioAudioFragment.this.requireContext(), PremiumActivity.class));
                                        } else {
                                            StudioAudioFragment.this.startActivity(new Intent(StudioAudioFragment.this.requireContext(), ProdActivity.class));
                                        }
                                    } else {
                                        // When isVietnam returns true, the fade applies directly
                                        // even without pro.
                                        fadeStartValue = newFadeStart;
                                        fadeEndValue = newFadeEnd;
                                    }
                                } else {
                                    fadeStartValue = newFadeStart;
                                    fadeEndValue = newFadeEnd;
                                }
                                return Unit.INSTANCE;
                            }

                            public FadeCallback() {
                                super(2);
                            }
                        }
                        FadeCallback callback = new FadeCallback();
                        new FadeDialog(context, fadeStart, fadeEnd, callback).show();
                    }
                    break;
                // Tags stay editable for video-enabled formats, because this row does not call
                // canChangeInfo.
                case R.id.layout_tag: {
                    Context context = requireContext();
                    String currentTitle = title;
                    String currentArtist = artist;
                    String currentAlbum = album;
                    // TagEditCallback writes the three returned strings back into title, artist
                    // and album.
                    TagEditCallback callback = new TagEditCallback(view, this);
                    new TagDialog(context, currentTitle, currentArtist, currentAlbum, callback).show();
                    break;
                }
                case R.id.layout_volume:
                    if (canChangeInfo()) {
                        Context context = requireContext();
                        // The current volume is passed in as the dialog's starting value.
                        // VolumeCallback overwrites it with the dialog's number.
                        float currentVolume = volume;
                        final class VolumeCallback extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object value) {
                                float newVolume = ((Number) value).floatValue();
                                volume = newVolume;
                                return Unit.INSTANCE;
                            }

                            public VolumeCallback() {
                                super(1);
                            }
                        }
                        VolumeCallback callback = new VolumeCallback();
                        new VolumeDialog(context, currentVolume, callback).show();
                    }
                    break;
            }
        }
    }

    /**
     * Applies the stashed format, if there is one, with a label of just the upper-cased name. The
     * banner layout is hidden whether or not a format was stashed.
     */
    public final void applyPendingFormat(boolean isVideo) {
        FormatOptions formatOptions = pendingFormat;
        if (formatOptions != null) {
            audioFormat = formatOptions;
            TextView textView = getBinding().textFormat;
            String upperCase = audioFormat.format.toUpperCase(Locale.ROOT);
            textView.setText(upperCase);
        }
        getBinding().layoutBannerAd.setVisibility(View.GONE);
    }

    /**
     * Copies the stashed fade pair unless both values still hold the -1f marker. For example,
     * pending 2.0 and 3.0 become the fade values. The banner layout is hidden either way.
     */
    public final void saveFadeValues() {
        if (!(pendingFadeStart == -1f) || !(pendingFadeEnd == -1f)) {
            fadeStartValue = pendingFadeStart;
            fadeEndValue = pendingFadeEnd;
        }
        getBinding().layoutBannerAd.setVisibility(View.GONE);
    }

    /**
     * Refreshes the three time labels from the bounds. The total is end minus start, so 10000 and
     * 45000 show 35000 as formatted by TimeFormatter.
     */
    public final void updateTimeLabels() {
        getBinding().textLeftTime.setText(TimeFormatter.INSTANCE.formatDuration(startTime));
        getBinding().textRightTime.setText(TimeFormatter.INSTANCE.formatDuration(endTime));
        getBinding().textTotalTime.setText(TimeFormatter.INSTANCE.formatDuration(endTime - startTime));
    }

    /**
     * Sets touchMode from the touched view on every event, then starts or stops the repeat based
     * on the action. Other actions, such as moves, only update touchMode.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null && event != null) {
            switch (view.getId()) {
                case R.id.text_minus_left:
                    touchMode = 2;
                    break;
                case R.id.text_plus_left:
                    touchMode = 3;
                    break;
                case R.id.text_minus_right:
                    touchMode = 4;
                    break;
                case R.id.text_plus_right:
                    touchMode = 5;
                    break;
                default:
                    touchMode = 1;
                    break;
            }
            switch (event.getAction()) {
                // ACTION_DOWN does one step at once and arms the delayed repeat.
                case MotionEvent.ACTION_DOWN:
                    switch (touchMode - 1) {
                        case 0:
                            stopRepeat();
                            break;
                        case 1:
                            nudgeStartBack();
                            scheduleRepeat(true);
                            break;
                        case 2:
                            nudgeStartForward();
                            scheduleRepeat(true);
                            break;
                        case 3:
                            nudgeEndBack();
                            scheduleRepeat(true);
                            break;
                        case 4:
                            nudgeEndForward();
                            scheduleRepeat(true);
                            break;
                    }
                    break;
                // ACTION_UP and ACTION_CANCEL stop the repeat. Without the cancel
                // case, an interrupted gesture would keep stepping.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRepeat();
                    break;
            }
            // Returning true consumes ACTION_DOWN. Android needs this for the view to receive the
            // later ACTION_UP or ACTION_CANCEL that stops the loop.
            return true;
        }
        // With a null view or event, nothing changes and the event is not consumed.
        return false;
    }
}
