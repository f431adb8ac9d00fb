/*
 * Holds the views of one grid cell as given to the constructor: the root, an inner layout, the
 * selection mark, the thumbnail and two text views.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds item_media_with_text_count, one cell of the video grid (MediaAdapter looks the views up
 * itself; the root is passed twice).
 */
public final class MediaItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout layout;
  @NonNull public final ImageView selected;
  @NonNull public final ImageView thumb;
  /**
   * duration and format are both AppCompatTextView and sit next to each other in the constructor,
   * so the arguments must follow the field names or the labels land in the wrong views.
   */
  @NonNull public final AppCompatTextView duration;
  @NonNull public final AppCompatTextView format;

  public MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView selected, @NonNull ImageView thumb, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView format) {
    this.rootView = rootView;
    this.layout = layout;
    this.selected = selected;
    this.thumb = thumb;
    this.duration = duration;
    this.format = format;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
