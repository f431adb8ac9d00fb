/*
 * Inflates the activity_prod layout and binds it: bind looks up twelve child ids under the root
 * and passes them to the constructor in parameter order. Nine of those views are stored, and two
 * fields are second names for stored ones, so the binding exposes twelve fields over ten distinct
 * views. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Holds the product-comparison screen: the close image, the comparison list, the "or try limited"
 * text (titleThree), the divider under it and the continue card (video). The cutAudio, icon and
 * join views are accepted but not kept.
 */
public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The close button. */
  @NonNull
  public final ImageView galleryLayout;

  /** The same close button. */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Looked up under id textVievw1 and kept separate from textView1.
   */
  @NonNull
  public final TextView textVievw1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * divider holds this same object, so either name reaches the view with id view26.
   */
  @NonNull
  public final View view26;

  /**
   * Filled from the textView3 argument (id textView3); no field is named textView3.
   */
  @NonNull
  public final TextView titleThree;

  @NonNull
  public final View divider;

  /** The continue (buy) card. */
  @NonNull
  public final CardView video;

  /**
   * Five TextViews sit in one run, textVievw1, join, textView1, textView2 and textView3, so only
   * argument order decides which field gets which view.
   */
  public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cutAudio,
      @NonNull ImageView galleryLayout, @NonNull ImageView icon,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull TextView textVievw1, @NonNull TextView join, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view26,
      @NonNull CardView video) {
    this.rootView = rootView;
    this.galleryLayout = galleryLayout;
    // Copies the reference rather than looking anything up, so image == galleryLayout for every
    // instance.
    this.image = galleryLayout;
    this.progress = progress;
    this.recycler = recycler;
    this.textVievw1 = textVievw1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view26 = view26;
    this.titleThree = textView3;
    this.divider = view26;
    this.video = video;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // The twelve lookups feed the parameters after rootView one to one; the seventh, id join,
    // lands in the join parameter and is dropped.
    return new ProgressListBinding((ConstraintLayout) rootView,
        RequiredViews.require(rootView, R.id.cutAudio),
        RequiredViews.require(rootView, R.id.galleryLayout),
        RequiredViews.require(rootView, R.id.icon),
        RequiredViews.require(rootView, R.id.progress),
        RequiredViews.require(rootView, R.id.recycler),
        RequiredViews.require(rootView, R.id.textVievw1),
        RequiredViews.require(rootView, R.id.join),
        RequiredViews.require(rootView, R.id.textView1),
        RequiredViews.require(rootView, R.id.textView2),
        RequiredViews.require(rootView, R.id.textView3),
        RequiredViews.require(rootView, R.id.view26),
        RequiredViews.require(rootView, R.id.video));
  }
}
