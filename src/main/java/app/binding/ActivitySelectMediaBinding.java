/*
 * Gives the video picker typed access to its views. bind looks the ids up from one array in a loop
 * and passes the whole array to a private constructor, which casts each slot into its field, so
 * the two must agree index by index. A missing id throws at once, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Binds activity_select_media, the video picker: header with the album name and the folder
 * toggle, the folder list (recyclerOne) over the video grid, the picked strip, the ad areas and
 * the two containers the tools open in.
 */
public final class ActivitySelectMediaBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView ivExit;
  @NonNull public final LinearLayout layoutShowFolder;
  /**
   * titleText comes from R.id.text_title and icon from R.id.iv_arrow; here the field names do not
   * follow the ids.
   */
  @NonNull public final TextView titleText;
  @NonNull public final ImageView icon;
  @NonNull public final ImageView ivFolder;
  @NonNull public final RecyclerView rvMedia;
  @NonNull public final TextView emptyText;
  /**
   * Looked up by R.id.rv_folder, index 7 in bind's array.
   */
  @NonNull public final RecyclerView recyclerOne;
  @NonNull public final FrameLayout progressLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout layoutSelected;
  @NonNull public final RecyclerView rvSelected;
  @NonNull public final TextView btnContinue;
  @NonNull public final FrameLayout bannerLayout;
  @NonNull public final TextView textAdLoading;
  @NonNull public final FrameLayout layoutBannerAd;
  @NonNull public final FrameLayout nativeAdLayout;
  @NonNull public final FrameLayout mainContainer;
  @NonNull public final FrameLayout mainContainerAll;

  /**
   * Private, so bind is the only way in. views[i] must hold the view for the i-th id in bind's
   * array; for example, views[12] is R.id.btn_continue cast to the TextView btnContinue. A wrong
   * order gives a ClassCastException or silently swaps two views of the same type.
   */
  private ActivitySelectMediaBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.ivExit = (ImageView) views[0];
    this.layoutShowFolder = (LinearLayout) views[1];
    this.titleText = (TextView) views[2];
    this.icon = (ImageView) views[3];
    this.ivFolder = (ImageView) views[4];
    this.rvMedia = (RecyclerView) views[5];
    this.emptyText = (TextView) views[6];
    this.recyclerOne = (RecyclerView) views[7];
    this.progressLayout = (FrameLayout) views[8];
    this.progressBar = (ProgressBar) views[9];
    this.layoutSelected = (LinearLayout) views[10];
    this.rvSelected = (RecyclerView) views[11];
    this.btnContinue = (TextView) views[12];
    this.bannerLayout = (FrameLayout) views[13];
    this.textAdLoading = (TextView) views[14];
    this.layoutBannerAd = (FrameLayout) views[15];
    this.nativeAdLayout = (FrameLayout) views[16];
    this.mainContainer = (FrameLayout) views[17];
    this.mainContainerAll = (FrameLayout) views[18];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root has no parent layout params until it is attached.
    return bind(inflater.inflate(R.layout.activity_select_media, null, false));
  }

  @NonNull
  public static ActivitySelectMediaBinding bind(@NonNull View rootView) {
    // Adding or moving an id here needs the same change to the indices in the constructor.
    int[] ids = {R.id.iv_exit, R.id.layout_show_folder, R.id.text_title, R.id.iv_arrow,
        R.id.iv_folder, R.id.rv_media, R.id.text_empty, R.id.rv_folder, R.id.layout_progress,
        R.id.progressBar, R.id.layout_selected, R.id.rv_selected, R.id.btn_continue,
        R.id.layout_banner, R.id.text_ad_loading, R.id.layout_banner_ad, R.id.layout_native_ad,
        R.id.main_container, R.id.main_container_all};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivitySelectMediaBinding((FrameLayout) rootView, views);
  }
}
