package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.videotomp3.custom_view.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds a dialog with a pager, dots indicator and close text. The native ad views and shimmer it
 * receives are not stored.
 */
public final class ViewPagerDialogBinding implements t3.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView close;

  /**
   * CustomViewPager comes from the app's own package, not from the platform.
   */
  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final DotsIndicator viewPagerIndicator;

  /**
   * The ad views, shimmer, textOne and textTwo must be non-null even though this class drops them
   * after construction.
   */
  public ViewPagerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull FrameLayout contentLayout,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout textOne,
      @NonNull LinearLayout textTwo, @NonNull TextView close,
      @NonNull CustomViewPager viewPager, @NonNull DotsIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.close = close;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
