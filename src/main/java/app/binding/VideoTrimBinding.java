/*
 * Inflates the video-to-audio layout, or wraps a root already inflated, and exposes the root and
 * 28 child views as final fields. Both inflate overloads end in bind. bind finds each child below
 * the root in a fixed order and throws NullPointerException with the resource name of the first
 * absent id. Only then does it cast the root and call the constructor. The missing helper builds
 * that exception, and getRoot returns the root as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.CropVideoTimeView;
import com.dalravik.videotomp3.custom_view.VideoControllerView;

/**
 * Views of the video-to-audio screen: preview, range selector and controller, time labels and +-100 ms buttons, the option rows and the banner area.
 */
public final class VideoTrimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * bgView is typed as plain View, so any View subclass under that id binds here.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final CropVideoTimeView cropTimeView;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ImageView ivMoreBitrate;

  @NonNull
  public final FrameLayout layoutBannerAd;

  @NonNull
  public final LinearLayout layoutControlTime;

  /**
   * The ten LinearLayout fields run from layoutControlTime to layoutVolume in alphabetical order,
   * the same order bind looks them up.
   */
  @NonNull
  public final LinearLayout layoutConvert;

  @NonNull
  public final LinearLayout layoutFade;

  @NonNull
  public final LinearLayout layoutParentTrim;

  @NonNull
  public final LinearLayout layoutQuality;

  @NonNull
  public final LinearLayout layoutSelectBitrate;

  @NonNull
  public final LinearLayout layoutSelectFormat;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout layoutTrim;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final PlayerView playerViewInTrim;

  @NonNull
  public final TextView textAdLoading;

  @NonNull
  public final TextView textBitrate;

  @NonNull
  public final TextView textFormat;

  @NonNull
  public final TextView textLeftTime;

  /**
   * The four minus and plus controls are ImageViews, not TextViews, so they show drawables and
   * take no text.
   */
  @NonNull
  public final ImageView textMinusLeft;

  @NonNull
  public final ImageView textMinusRight;

  @NonNull
  public final ImageView textPlusLeft;

  @NonNull
  public final ImageView textPlusRight;

  @NonNull
  public final TextView textRightTime;

  @NonNull
  public final TextView textTotalTime;

  /**
   * toolbar1 is the androidx.appcompat Toolbar found under id toolbar_1.
   */
  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final VideoControllerView videoControllerView;

  public VideoTrimBinding(@NonNull ConstraintLayout root, @NonNull View bgView, @NonNull CropVideoTimeView cropTimeView, @NonNull AppCompatImageView icPlay, @NonNull ImageView ivMoreBitrate, @NonNull FrameLayout layoutBannerAd, @NonNull LinearLayout layoutControlTime, @NonNull LinearLayout layoutConvert, @NonNull LinearLayout layoutFade, @NonNull LinearLayout layoutParentTrim, @NonNull LinearLayout layoutQuality, @NonNull LinearLayout layoutSelectBitrate, @NonNull LinearLayout layoutSelectFormat, @NonNull LinearLayout layoutTag, @NonNull LinearLayout layoutTrim, @NonNull LinearLayout layoutVolume, @NonNull PlayerView playerViewInTrim, @NonNull TextView textAdLoading, @NonNull TextView textBitrate, @NonNull TextView textFormat, @NonNull TextView textLeftTime, @NonNull ImageView textMinusLeft, @NonNull ImageView textMinusRight, @NonNull ImageView textPlusLeft, @NonNull ImageView textPlusRight, @NonNull TextView textRightTime, @NonNull TextView textTotalTime, @NonNull Toolbar toolbar1, @NonNull VideoControllerView videoControllerView) {
    this.root = root;
    this.bgView = bgView;
    this.cropTimeView = cropTimeView;
    this.icPlay = icPlay;
    this.ivMoreBitrate = ivMoreBitrate;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutControlTime = layoutControlTime;
    this.layoutConvert = layoutConvert;
    this.layoutFade = layoutFade;
    this.layoutParentTrim = layoutParentTrim;
    this.layoutQuality = layoutQuality;
    this.layoutSelectBitrate = layoutSelectBitrate;
    this.layoutSelectFormat = layoutSelectFormat;
    this.layoutTag = layoutTag;
    this.layoutTrim = layoutTrim;
    this.layoutVolume = layoutVolume;
    this.playerViewInTrim = playerViewInTrim;
    this.textAdLoading = textAdLoading;
    this.textBitrate = textBitrate;
    this.textFormat = textFormat;
    this.textLeftTime = textLeftTime;
    this.textMinusLeft = textMinusLeft;
    this.textMinusRight = textMinusRight;
    this.textPlusLeft = textPlusLeft;
    this.textPlusRight = textPlusRight;
    this.textRightTime = textRightTime;
    this.textTotalTime = textTotalTime;
    this.toolbar1 = toolbar1;
    this.videoControllerView = videoControllerView;
  }

  /**
   * Narrowed to ConstraintLayout, so callers get the root's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root is inflated detached and its layout width and height attributes
   * have no container to apply to.
   */
  @NonNull
  public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_to_audio_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static VideoTrimBinding bind(@NonNull View rootView) {
    // Each lookup searches the children of rootView, not rootView itself, and returns the first
    // match in child order. A root that is not a ViewGroup has no children, so bind fails on
    // bgView first. The result type is taken from the variable, so a view of another class under
    // an id throws ClassCastException at that assignment.
    View bgView = ViewBindings.findChildViewById(rootView, R.id.bgView);
    if (bgView == null) {
      throw missing(rootView, R.id.bgView);
    }
    CropVideoTimeView cropTimeView = ViewBindings.findChildViewById(rootView, R.id.cropTimeView);
    if (cropTimeView == null) {
      throw missing(rootView, R.id.cropTimeView);
    }
    AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, R.id.icPlay);
    if (icPlay == null) {
      throw missing(rootView, R.id.icPlay);
    }
    ImageView ivMoreBitrate = ViewBindings.findChildViewById(rootView, R.id.iv_more_bitrate);
    if (ivMoreBitrate == null) {
      throw missing(rootView, R.id.iv_more_bitrate);
    }
    FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, R.id.layout_banner_ad);
    if (layoutBannerAd == null) {
      throw missing(rootView, R.id.layout_banner_ad);
    }
    LinearLayout layoutControlTime = ViewBindings.findChildViewById(rootView, R.id.layout_control_time);
    if (layoutControlTime == null) {
      throw missing(rootView, R.id.layout_control_time);
    }
    LinearLayout layoutConvert = ViewBindings.findChildViewById(rootView, R.id.layout_convert);
    if (layoutConvert == null) {
      throw missing(rootView, R.id.layout_convert);
    }
    LinearLayout layoutFade = ViewBindings.findChildViewById(rootView, R.id.layout_fade);
    if (layoutFade == null) {
      throw missing(rootView, R.id.layout_fade);
    }
    LinearLayout layoutParentTrim = ViewBindings.findChildViewById(rootView, R.id.layout_parent_trim);
    if (layoutParentTrim == null) {
      throw missing(rootView, R.id.layout_parent_trim);
    }
    LinearLayout layoutQuality = ViewBindings.findChildViewById(rootView, R.id.layout_quality);
    if (layoutQuality == null) {
      throw missing(rootView, R.id.layout_quality);
    }
    LinearLayout layoutSelectBitrate = ViewBindings.findChildViewById(rootView, R.id.layout_select_bitrate);
    if (layoutSelectBitrate == null) {
      throw missing(rootView, R.id.layout_select_bitrate);
    }
    LinearLayout layoutSelectFormat = ViewBindings.findChildViewById(rootView, R.id.layout_select_format);
    if (layoutSelectFormat == null) {
      throw missing(rootView, R.id.layout_select_format);
    }
    LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, R.id.layout_tag);
    if (layoutTag == null) {
      throw missing(rootView, R.id.layout_tag);
    }
    LinearLayout layoutTrim = ViewBindings.findChildViewById(rootView, R.id.layout_trim);
    if (layoutTrim == null) {
      throw missing(rootView, R.id.layout_trim);
    }
    LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, R.id.layout_volume);
    if (layoutVolume == null) {
      throw missing(rootView, R.id.layout_volume);
    }
    PlayerView playerViewInTrim = ViewBindings.findChildViewById(rootView, R.id.playerViewInTrim);
    if (playerViewInTrim == null) {
      throw missing(rootView, R.id.playerViewInTrim);
    }
    TextView textAdLoading = ViewBindings.findChildViewById(rootView, R.id.text_ad_loading);
    if (textAdLoading == null) {
      throw missing(rootView, R.id.text_ad_loading);
    }
    TextView textBitrate = ViewBindings.findChildViewById(rootView, R.id.text_bitrate);
    if (textBitrate == null) {
      throw missing(rootView, R.id.text_bitrate);
    }
    TextView textFormat = ViewBindings.findChildViewById(rootView, R.id.text_format);
    if (textFormat == null) {
      throw missing(rootView, R.id.text_format);
    }
    TextView textLeftTime = ViewBindings.findChildViewById(rootView, R.id.text_left_time);
    if (textLeftTime == null) {
      throw missing(rootView, R.id.text_left_time);
    }
    ImageView textMinusLeft = ViewBindings.findChildViewById(rootView, R.id.text_minus_left);
    if (textMinusLeft == null) {
      throw missing(rootView, R.id.text_minus_left);
    }
    ImageView textMinusRight = ViewBindings.findChildViewById(rootView, R.id.text_minus_right);
    if (textMinusRight == null) {
      throw missing(rootView, R.id.text_minus_right);
    }
    ImageView textPlusLeft = ViewBindings.findChildViewById(rootView, R.id.text_plus_left);
    if (textPlusLeft == null) {
      throw missing(rootView, R.id.text_plus_left);
    }
    ImageView textPlusRight = ViewBindings.findChildViewById(rootView, R.id.text_plus_right);
    if (textPlusRight == null) {
      throw missing(rootView, R.id.text_plus_right);
    }
    TextView textRightTime = ViewBindings.findChildViewById(rootView, R.id.text_right_time);
    if (textRightTime == null) {
      throw missing(rootView, R.id.text_right_time);
    }
    TextView textTotalTime = ViewBindings.findChildViewById(rootView, R.id.text_total_time);
    if (textTotalTime == null) {
      throw missing(rootView, R.id.text_total_time);
    }
    Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, R.id.toolbar_1);
    if (toolbar1 == null) {
      throw missing(rootView, R.id.toolbar_1);
    }
    VideoControllerView videoControllerView = ViewBindings.findChildViewById(rootView, R.id.videoControllerView);
    if (videoControllerView == null) {
      throw missing(rootView, R.id.videoControllerView);
    }
    // The ConstraintLayout cast comes after every lookup, so a wrong root type surfaces only when
    // all 28 children are present; with two ids absent, only the earlier one in the order above is
    // reported.
    return new VideoTrimBinding((ConstraintLayout) rootView, bgView, cropTimeView, icPlay, ivMoreBitrate, layoutBannerAd, layoutControlTime, layoutConvert, layoutFade, layoutParentTrim, layoutQuality, layoutSelectBitrate, layoutSelectFormat, layoutTag, layoutTrim, layoutVolume, playerViewInTrim, textAdLoading, textBitrate, textFormat, textLeftTime, textMinusLeft, textMinusRight, textPlusLeft, textPlusRight, textRightTime, textTotalTime, toolbar1, videoControllerView);
  }

  /**
   * Returns the exception instead of throwing it, so each check reads throw missing(...), which
   * the compiler treats as ending the branch. An absent layout_fade gives "Missing required view
   * with ID: " followed by the package:id/layout_fade form of the name. getResourceName throws its
   * own NotFoundException for an id the resources do not know, and that replaces this message.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
