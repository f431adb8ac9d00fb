/*
 * Collects the views of one ConstraintLayout screen, including three RecyclerViews, a ProgressBar
 * and a continue text, into final fields set once by the constructor; getRoot returns the root.
 * The constructor receives thirty-six views and stores twenty-two, so the others are no longer
 * reachable through this binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * imageOne to imageThree share the ImageView type with the dropped adIcon that precedes them in
   * the constructor.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout nativeMediaFrame;

  /**
   * A plain FrameLayout; the ShimmerFrameLayout passed as shimmerLayout is not stored.
   */
  @NonNull
  public final FrameLayout nativeShimmer;

  /**
   * A LinearLayout, separate from the ConstraintLayout argument named content, which is dropped.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout nativeMediaShimmer;

  @NonNull
  public final ConstraintLayout adContainerContent;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * No textThree field exists: the AppCompatTextView passed as textThree is dropped, so textFour
   * follows textTwo.
   */
  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * The only one of layoutOne, layoutTwo and layoutThree that is kept.
   */
  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Distinct from adContainerContent; both are ConstraintLayouts, as are the dropped topContainer
   * and content.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * The fourteen dropped arguments are adAdvertiser, adBody, adCallToAction, adHeadline, adIcon,
   * adMedia, adStars, adView, shimmerLayout, topContainer, content, textThree, layoutOne and
   * layoutThree. Types repeat in runs, four ImageViews, five FrameLayouts, three RecyclerViews, so
   * an out-of-order call compiles; for example passing the second list in the recyclerOne slot
   * binds recyclerOne to that view.
   */
  public NativeAdFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout nativeMediaFrame,
      @NonNull FrameLayout nativeShimmer, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout topContainer, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout nativeMediaShimmer, @NonNull ConstraintLayout adContainerContent,
      @NonNull AppCompatTextView btnContinue, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo,
      @NonNull RecyclerView recyclerThree, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull ConstraintLayout adContainer,
      @NonNull LinearLayout layoutThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.frameOne = frameOne;
    this.nativeMediaFrame = nativeMediaFrame;
    this.nativeShimmer = nativeShimmer;
    this.contentLayout = contentLayout;
    this.frameTwo = frameTwo;
    this.nativeMediaShimmer = nativeMediaShimmer;
    this.adContainerContent = adContainerContent;
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textFour = textFour;
    this.textFive = textFive;
    this.layoutTwo = layoutTwo;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
