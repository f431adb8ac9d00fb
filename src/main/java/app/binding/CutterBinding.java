/*
 * Gives the cutter screen typed access to its views, inflated from fragment_audio_cutter. inflate
 * builds the tree and may add it to a parent; bind then resolves each id in field order and stops
 * at the first one absent, using missing to build a NullPointerException that names it. The
 * returned object only holds final references and keeps no listeners or state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.music_wave.WaveformSeekBar;

/**
 * Views of the mp3 cutter: toolbar, waveform with its loading spinner, time labels, the +-100 ms buttons, play and go-to-start, and the banner area.
 */
public final class CutterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout root must
   * stay one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the project's WaveformSeekBar, so the element at R.id.wave must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WaveformSeekBar wave;

  @NonNull
  public final ProgressBar progressBarLoadWave;

  @NonNull
  public final TextView textLeftTime;

  @NonNull
  public final TextView textTotalTime;

  @NonNull
  public final TextView textRightTime;

  /**
   * Four separate TextViews act as the step buttons, one for each direction and edge; each has its
   * own id and is looked up on its own.
   */
  @NonNull
  public final TextView textMinusLeft;

  @NonNull
  public final TextView textPlusLeft;

  @NonNull
  public final TextView textMinusRight;

  @NonNull
  public final TextView textPlusRight;

  /**
   * The play container and the icon inside it are bound separately, so the icon can be changed
   * without touching the container.
   */
  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final LinearLayout layoutGoStart;

  /**
   * layoutAd and layoutBannerAd are two FrameLayouts with separate ids; both are required, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final FrameLayout layoutBannerAd;

  @NonNull
  public final TextView textAdLoading;

  /**
   * Stores the arguments only; all checking happens in bind.
   */
  public CutterBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull WaveformSeekBar wave, @NonNull ProgressBar progressBarLoadWave, @NonNull TextView textLeftTime, @NonNull TextView textTotalTime, @NonNull TextView textRightTime, @NonNull TextView textMinusLeft, @NonNull TextView textPlusLeft, @NonNull TextView textMinusRight, @NonNull TextView textPlusRight, @NonNull LinearLayout layoutPlay, @NonNull ImageView ivIconPlay, @NonNull LinearLayout layoutGoStart, @NonNull FrameLayout layoutAd, @NonNull FrameLayout layoutBannerAd, @NonNull TextView textAdLoading) {
    this.root = root;
    this.toolbar = toolbar;
    this.wave = wave;
    this.progressBarLoadWave = progressBarLoadWave;
    this.textLeftTime = textLeftTime;
    this.textTotalTime = textTotalTime;
    this.textRightTime = textRightTime;
    this.textMinusLeft = textMinusLeft;
    this.textPlusLeft = textPlusLeft;
    this.textMinusRight = textMinusRight;
    this.textPlusRight = textPlusRight;
    this.layoutPlay = layoutPlay;
    this.ivIconPlay = ivIconPlay;
    this.layoutGoStart = layoutGoStart;
    this.layoutAd = layoutAd;
    this.layoutBannerAd = layoutBannerAd;
    this.textAdLoading = textAdLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CutterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and added by hand below, so root is the layout root that bind casts;
    // inflating with true would return the parent.
    View root = inflater.inflate(R.layout.fragment_audio_cutter, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static CutterBinding bind(@NonNull View rootView) {
    // The lookups run in field order; for example, with both wave and layout_ad absent, the error
    // names wave because it is checked first.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw missing(rootView, R.id.toolbar);
    }
    WaveformSeekBar wave = ViewBindings.findChildViewById(rootView, R.id.wave);
    if (wave == null) {
      throw missing(rootView, R.id.wave);
    }
    ProgressBar progressBarLoadWave = ViewBindings.findChildViewById(rootView, R.id.progress_bar_load_wave);
    if (progressBarLoadWave == null) {
      throw missing(rootView, R.id.progress_bar_load_wave);
    }
    TextView textLeftTime = ViewBindings.findChildViewById(rootView, R.id.text_left_time);
    if (textLeftTime == null) {
      throw missing(rootView, R.id.text_left_time);
    }
    TextView textTotalTime = ViewBindings.findChildViewById(rootView, R.id.text_total_time);
    if (textTotalTime == null) {
      throw missing(rootView, R.id.text_total_time);
    }
    TextView textRightTime = ViewBindings.findChildViewById(rootView, R.id.text_right_time);
    if (textRightTime == null) {
      throw missing(rootView, R.id.text_right_time);
    }
    TextView textMinusLeft = ViewBindings.findChildViewById(rootView, R.id.text_minus_left);
    if (textMinusLeft == null) {
      throw missing(rootView, R.id.text_minus_left);
    }
    TextView textPlusLeft = ViewBindings.findChildViewById(rootView, R.id.text_plus_left);
    if (textPlusLeft == null) {
      throw missing(rootView, R.id.text_plus_left);
    }
    TextView textMinusRight = ViewBindings.findChildViewById(rootView, R.id.text_minus_right);
    if (textMinusRight == null) {
      throw missing(rootView, R.id.text_minus_right);
    }
    TextView textPlusRight = ViewBindings.findChildViewById(rootView, R.id.text_plus_right);
    if (textPlusRight == null) {
      throw missing(rootView, R.id.text_plus_right);
    }
    LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, R.id.layout_play);
    if (layoutPlay == null) {
      throw missing(rootView, R.id.layout_play);
    }
    ImageView ivIconPlay = ViewBindings.findChildViewById(rootView, R.id.iv_icon_play);
    if (ivIconPlay == null) {
      throw missing(rootView, R.id.iv_icon_play);
    }
    LinearLayout layoutGoStart = ViewBindings.findChildViewById(rootView, R.id.layout_go_start);
    if (layoutGoStart == null) {
      throw missing(rootView, R.id.layout_go_start);
    }
    FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, R.id.layout_ad);
    if (layoutAd == null) {
      throw missing(rootView, R.id.layout_ad);
    }
    FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, R.id.layout_banner_ad);
    if (layoutBannerAd == null) {
      throw missing(rootView, R.id.layout_banner_ad);
    }
    TextView textAdLoading = ViewBindings.findChildViewById(rootView, R.id.text_ad_loading);
    if (textAdLoading == null) {
      throw missing(rootView, R.id.text_ad_loading);
    }
    // The root cast comes last, after every child is found, so a wrong root type is only caught
    // here.
    return new CutterBinding((LinearLayout) rootView, toolbar, wave, progressBarLoadWave, textLeftTime, textTotalTime, textRightTime, textMinusLeft, textPlusLeft, textMinusRight, textPlusRight, layoutPlay, ivIconPlay, layoutGoStart, layoutAd, layoutBannerAd, textAdLoading);
  }

  /**
   * Returns rather than throws, so each branch reads throw missing(...) and ends there for the
   * compiler; getResourceName gives a string of the form package:type/entry.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
