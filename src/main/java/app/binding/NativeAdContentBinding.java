package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds views of a native ad layout. The ad text, button, icon, stars and NativeAdView itself are
 * accepted but not stored. Only headline, body, the two frames and textTwo stay reachable.
 */
public final class NativeAdContentBinding implements t3.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headline;

  @NonNull
  public final ImageView body;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  /**
   * Despite its name, this field is a RecyclerView.
   */
  @NonNull
  public final RecyclerView textTwo;

  /**
   * Several neighbouring parameters share the type TextView or ImageView, so a wrong argument
   * order compiles but binds the wrong view.
   */
  public NativeAdContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adHeadline, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adAdvertiser,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull ImageView headline,
      @NonNull ImageView body, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout textOne, @NonNull RecyclerView textTwo,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headline = headline;
    this.body = body;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
