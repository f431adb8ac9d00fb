/*
 * Builds typed references to the merge screen's views from the fragment_merge_audio layout.
 * inflate creates the layout and attaches it to the parent only when asked, then hands the root to
 * bind. bind finds each of the ten child views by id and fails at once with a NullPointerException
 * naming the id it could not find. The constructor then stores them with the root, which bind
 * casts to LinearLayout, so a layout whose root is another type fails there with a
 * ClassCastException.
 */
package com.dalravik.mp3cutter.videotoaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.SeekbarMergeView;

/**
 * Views of the merge screen: toolbar, playlist seek bar, current song and time, play button, the rows, and the banner area.
 */
public final class FragmentMergeAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textCurrentSong;

  @NonNull
  public final SeekbarMergeView seekbar;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final RecyclerView rvAudios;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutBannerAd;

  @NonNull
  public final TextView textAdLoading;

  public FragmentMergeAudioBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull TextView textCurrentSong, @NonNull SeekbarMergeView seekbar, @NonNull TextView textCurrentTime, @NonNull LinearLayout layoutPlay, @NonNull ImageView ivIconPlay, @NonNull RecyclerView rvAudios, @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutBannerAd, @NonNull TextView textAdLoading) {
    this.root = root;
    this.toolbar = toolbar;
    this.textCurrentSong = textCurrentSong;
    this.seekbar = seekbar;
    this.textCurrentTime = textCurrentTime;
    this.layoutPlay = layoutPlay;
    this.ivIconPlay = ivIconPlay;
    this.rvAudios = rvAudios;
    this.layoutBottom = layoutBottom;
    this.layoutBannerAd = layoutBannerAd;
    this.textAdLoading = textAdLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMergeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; attaching is done by hand below so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_merge_audio, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static FragmentMergeAudioBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants; the checks run in a fixed order starting
    // with the toolbar, so when several views are absent only the earliest in this order is named.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw missing(rootView, R.id.toolbar);
    }
    TextView textCurrentSong = ViewBindings.findChildViewById(rootView, R.id.text_current_song);
    if (textCurrentSong == null) {
      throw missing(rootView, R.id.text_current_song);
    }
    SeekbarMergeView seekbar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
    if (seekbar == null) {
      throw missing(rootView, R.id.seekbar);
    }
    TextView textCurrentTime = ViewBindings.findChildViewById(rootView, R.id.text_current_time);
    if (textCurrentTime == null) {
      throw missing(rootView, R.id.text_current_time);
    }
    LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, R.id.layout_play);
    if (layoutPlay == null) {
      throw missing(rootView, R.id.layout_play);
    }
    ImageView ivIconPlay = ViewBindings.findChildViewById(rootView, R.id.iv_icon_play);
    if (ivIconPlay == null) {
      throw missing(rootView, R.id.iv_icon_play);
    }
    RecyclerView rvAudios = ViewBindings.findChildViewById(rootView, R.id.rv_audios);
    if (rvAudios == null) {
      throw missing(rootView, R.id.rv_audios);
    }
    FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
    if (layoutBottom == null) {
      throw missing(rootView, R.id.layout_bottom);
    }
    FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, R.id.layout_banner_ad);
    if (layoutBannerAd == null) {
      throw missing(rootView, R.id.layout_banner_ad);
    }
    TextView textAdLoading = ViewBindings.findChildViewById(rootView, R.id.text_ad_loading);
    if (textAdLoading == null) {
      throw missing(rootView, R.id.text_ad_loading);
    }
    // The cast assumes the layout's root is a LinearLayout, the type of the root field.
    return new FragmentMergeAudioBinding((LinearLayout) rootView, toolbar, textCurrentSong, seekbar, textCurrentTime, layoutPlay, ivIconPlay, rvAudios, layoutBottom, layoutBannerAd, textAdLoading);
  }

  /**
   * Returns the exception rather than throwing it, so each call site writes throw and the compiler
   * sees the branch end; getResourceName turns the numeric id into its package:type/name form for
   * the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
