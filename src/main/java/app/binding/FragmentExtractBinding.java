/*
 * Bundles the views of the cutter screen as final fields filled by one constructor call, with
 * getRoot handing back rootView. It does no lookup or inflation of its own, so whoever builds it
 * must pass views that belong to the same inflated tree, in the constructor's parameter order. The
 * toolbar comes in as a nested binding rather than as views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videotomp3.custom_view.CropVideoTimeView;
import com.dalravik.videotomp3.custom_view.VideoControllerView;

/**
 * Binds fragment_extract, the video cutter (TrimVideoFragment looks the views up itself; the root
 * is passed twice, as rootView and mainLayout).
 */
public final class FragmentExtractBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final View bgView;
  @NonNull public final ConstraintLayout btnSplit;
  @NonNull public final ConstraintLayout btnTrim;
  @NonNull public final CardView cardview;
  @NonNull public final CropVideoTimeView cropTimeView;
  @NonNull public final AppCompatImageView icPlay;
  @NonNull public final FrameLayout layoutBannerAd;
  @NonNull public final LinearLayout layoutControlTime;
  @NonNull public final ConstraintLayout mainLayout;
  @NonNull public final PlayerView playerViewInTrim;
  @NonNull public final TextView textAdLoading;
  @NonNull public final TextView textLeftTime;
  /**
   * textMinusLeft through textPlusRight are ImageViews, not TextViews, so they take drawables and
   * no text.
   */
  @NonNull public final ImageView textMinusLeft;
  @NonNull public final ImageView textMinusRight;
  @NonNull public final ImageView textPlusLeft;
  @NonNull public final ImageView textPlusRight;
  @NonNull public final TextView textRightTime;
  @NonNull public final TextView textTotalTime;
  @NonNull public final TextView tvSave;
  @NonNull public final TextView tvSplit;
  @NonNull public final TextView tvTrim;
  @NonNull public final VideoControllerView videoControllerView;
  @NonNull public final LinearLayout viewBottom;
  @NonNull public final View viewSelectSplit;
  @NonNull public final View viewSelectTrim;
  /**
   * Held as another binding, not a View, so the toolbar is reached through that object's members.
   */
  @NonNull public final ToolbarBinding toolbarBinding;
  @NonNull public final LinearLayout viewTrimCut;

  public FragmentExtractBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ConstraintLayout btnSplit, @NonNull ConstraintLayout btnTrim,
      @NonNull CardView cardview, @NonNull CropVideoTimeView cropTimeView,
      @NonNull AppCompatImageView icPlay, @NonNull FrameLayout layoutBannerAd,
      @NonNull LinearLayout layoutControlTime, @NonNull ConstraintLayout mainLayout,
      @NonNull PlayerView playerViewInTrim, @NonNull TextView textAdLoading,
      @NonNull TextView textLeftTime, @NonNull ImageView textMinusLeft,
      @NonNull ImageView textMinusRight, @NonNull ImageView textPlusLeft,
      @NonNull ImageView textPlusRight, @NonNull TextView textRightTime,
      @NonNull TextView textTotalTime, @NonNull TextView tvSave, @NonNull TextView tvSplit,
      @NonNull TextView tvTrim, @NonNull VideoControllerView videoControllerView,
      @NonNull LinearLayout viewBottom, @NonNull View viewSelectSplit,
      @NonNull View viewSelectTrim, @NonNull ToolbarBinding toolbarBinding,
      @NonNull LinearLayout viewTrimCut) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnSplit = btnSplit;
    this.btnTrim = btnTrim;
    this.cardview = cardview;
    this.cropTimeView = cropTimeView;
    this.icPlay = icPlay;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutControlTime = layoutControlTime;
    this.mainLayout = mainLayout;
    this.playerViewInTrim = playerViewInTrim;
    this.textAdLoading = textAdLoading;
    this.textLeftTime = textLeftTime;
    this.textMinusLeft = textMinusLeft;
    this.textMinusRight = textMinusRight;
    this.textPlusLeft = textPlusLeft;
    this.textPlusRight = textPlusRight;
    this.textRightTime = textRightTime;
    this.textTotalTime = textTotalTime;
    this.tvSave = tvSave;
    this.tvSplit = tvSplit;
    this.tvTrim = tvTrim;
    this.videoControllerView = videoControllerView;
    this.viewBottom = viewBottom;
    this.viewSelectSplit = viewSelectSplit;
    this.viewSelectTrim = viewSelectTrim;
    this.toolbarBinding = toolbarBinding;
    this.viewTrimCut = viewTrimCut;
  }

  /**
   * Narrowed to ConstraintLayout, so callers get the root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
