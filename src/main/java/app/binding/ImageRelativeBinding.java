/*
 * Keeps three child views and their ConstraintLayout root in final fields set once by the
 * constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views of one layout whose root is a ConstraintLayout: the remove button, the frame around
 * it and the thumbnail.
 */
public final class ImageRelativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout iconDelete;

  @NonNull
  public final AppCompatImageView mediaThumb;

  @NonNull
  public final ImageView removeButton;

  /**
   * Parameters come as removeButton, iconDelete, mediaThumb, unlike the field order, but each
   * field takes its same-named argument. An AppCompatImageView is also an ImageView, so a
   * thumbnail view fits the removeButton slot too, and the compiler does not guard that order.
   */
  public ImageRelativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView removeButton,
      @NonNull RelativeLayout iconDelete, @NonNull AppCompatImageView mediaThumb) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.mediaThumb = mediaThumb;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
