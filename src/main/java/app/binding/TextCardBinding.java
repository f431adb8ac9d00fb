/*
 * Pairs a ConstraintLayout root with one TextView, textBitrate, both stored as given by the
 * constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBitrate;

  public TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textBitrate) {
    this.rootView = rootView;
    this.textBitrate = textBitrate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
