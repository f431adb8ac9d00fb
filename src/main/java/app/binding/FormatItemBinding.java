/*
 * Holds the root and four child views of one format row, all passed in by the caller; there is no
 * lookup here, so the caller must pass views from the same inflated row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the format picker: format name, premium marker, selection and hide marks.
 */
public final class FormatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView format;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View viewSelected;

  public FormatItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHide, @NonNull ImageView selected, @NonNull TextView format, @NonNull View viewSelected) {
    this.root = root;
    this.ivHide = ivHide;
    this.selected = selected;
    this.format = format;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
