/*
 * Inflates the activity_splash layout and binds it; bind fetches three children by id but the
 * binding keeps only the ConstraintLayout root, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * progressBar, progressBar1, which is a CardView, and progressText are taken and discarded.
   */
  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CardView progressBar1, @NonNull TextView progressText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // The three lookups still run in parameter order even though none of the results is kept.
    return new ProgressCardBinding((ConstraintLayout) rootView,
        RequiredViews.require(rootView, R.id.progressBar),
        RequiredViews.require(rootView, R.id.progressBar1),
        RequiredViews.require(rootView, R.id.progressText));
  }
}
