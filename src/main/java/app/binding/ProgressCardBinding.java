package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The constructor receives a progress bar, a card and a text but stores none of them, so only the
 * root is reachable.
 */
public final class ProgressCardBinding implements t3.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CardView progressBar1, @NonNull TextView progressText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
