/*
 * Inflates the activity_language layout and binds it: inflate builds the view tree, and bind looks
 * up seventeen ids under the root and hands the results to the constructor in parameter order. The
 * constructor keeps six references, the root and five children, and drops the rest. bind casts the
 * root to ConstraintLayout, so any view passed to it must be one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds views of a native ad layout. The ad text, button, icon, stars and NativeAdView itself are
 * accepted but not stored. Only headline, body, the two frames and recycler stay reachable.
 */
public final class NativeAdContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ImageView with id headline, not from the ad_headline TextView, which is
   * dropped; body is likewise the ImageView with id body.
   */
  @NonNull
  public final ImageView headline;

  @NonNull
  public final ImageView body;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  /**
   * The language list, found under the id textTwo.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Besides the ad views, shimmer, textOne, textView1, textView2 and toolbar are taken without
   * being stored.
   */
  public NativeAdContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adHeadline, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adAdvertiser,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull ImageView headline,
      @NonNull ImageView body, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout textOne, @NonNull RecyclerView recycler,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headline = headline;
    this.body = body;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this overload always passes false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets LayoutInflater build the root's layout params
    // from it, and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdContentBinding bind(@NonNull View rootView) {
    // Each require call takes its result type from the slot it fills, so the lines must stay in
    // parameter order; swapping the headline and body lines would cross those two fields without a
    // compile error.
    return new NativeAdContentBinding((ConstraintLayout) rootView,
        RequiredViews.require(rootView, R.id.ad_headline),
        RequiredViews.require(rootView, R.id.ad_body),
        RequiredViews.require(rootView, R.id.ad_call_to_action),
        RequiredViews.require(rootView, R.id.ad_advertiser),
        RequiredViews.require(rootView, R.id.ad_icon),
        RequiredViews.require(rootView, R.id.ad_stars),
        RequiredViews.require(rootView, R.id.ad_view),
        RequiredViews.require(rootView, R.id.headline),
        RequiredViews.require(rootView, R.id.body),
        RequiredViews.require(rootView, R.id.frameOne),
        RequiredViews.require(rootView, R.id.frameTwo),
        RequiredViews.require(rootView, R.id.shimmer),
        RequiredViews.require(rootView, R.id.textOne),
        RequiredViews.require(rootView, R.id.textTwo),
        RequiredViews.require(rootView, R.id.textView1),
        RequiredViews.require(rootView, R.id.textView2),
        RequiredViews.require(rootView, R.id.toolbar));
  }
}
