package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen with a progress bar and recycler. The cutAudio, icon, join, textView3 and
 * video views are accepted but not kept.
 */
public final class ProgressListBinding implements t3.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView galleryLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The field name is spelled textVievw1 and is distinct from textView1. Renaming it changes the
   * public field that callers use.
   */
  @NonNull
  public final TextView textVievw1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view26;

  public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cutAudio,
      @NonNull ImageView galleryLayout, @NonNull ImageView icon,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull TextView textVievw1, @NonNull TextView join, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view26,
      @NonNull CardView video) {
    this.rootView = rootView;
    this.galleryLayout = galleryLayout;
    this.progress = progress;
    this.recycler = recycler;
    this.textVievw1 = textVievw1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view26 = view26;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
