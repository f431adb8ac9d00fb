/*
 * Inflates the activity_preview layout and binds it: bind looks up fourteen child ids under the
 * root in the constructor's parameter order, and the constructor keeps four of those views. Three
 * further fields, frame, title and dotsIndicator, are second references to contentLayout, close
 * and viewPagerIndicator, so each pair reaches one view. getRoot returns the ConstraintLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds a dialog with a pager, dots indicator and close text. The native ad views and shimmer it
 * receives are not stored.
 * It is the onboarding preview: PreviewActivity reads the native ad frame as frame, the
 * next/get-started text (id text_next) as title and the dots as dotsIndicator.
 */
public final class ViewPagerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Holds the view with id text_next, which title also refers to.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final DotsIndicator viewPagerIndicator;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * shimmer and the LinearLayouts textOne and textTwo are dropped along with the ad views. The two
   * LinearLayouts and several TextViews share types, so a reordered call still compiles and binds
   * the wrong view.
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
    // These copy references rather than looking anything up, so frame == contentLayout, title ==
    // close and dotsIndicator == viewPagerIndicator for every instance.
    this.frame = contentLayout;
    this.title = close;
    this.dotsIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so this overload passes false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerDialogBinding bind(@NonNull View rootView) {
    // The twelfth lookup, text_next, fills the close parameter and so also title; the lookup for
    // viewPager has to yield a CustomViewPager, the type of its slot.
    return new ViewPagerDialogBinding((ConstraintLayout) rootView,
        RequiredViews.require(rootView, R.id.ad_advertiser),
        RequiredViews.require(rootView, R.id.ad_body),
        RequiredViews.require(rootView, R.id.ad_call_to_action),
        RequiredViews.require(rootView, R.id.ad_headline),
        RequiredViews.require(rootView, R.id.ad_icon),
        RequiredViews.require(rootView, R.id.ad_stars),
        RequiredViews.require(rootView, R.id.ad_view),
        RequiredViews.require(rootView, R.id.contentLayout),
        RequiredViews.require(rootView, R.id.shimmer),
        RequiredViews.require(rootView, R.id.textOne),
        RequiredViews.require(rootView, R.id.textTwo),
        RequiredViews.require(rootView, R.id.text_next),
        RequiredViews.require(rootView, R.id.viewPager),
        RequiredViews.require(rootView, R.id.viewPagerIndicator));
  }
}
