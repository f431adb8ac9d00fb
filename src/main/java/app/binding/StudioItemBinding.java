/*
 * Holds the root and eight views of one studio row as final fields, filled by the constructor with
 * no lookup of its own; getRoot returns the root as ConstraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row of a My Studio list: thumbnail, note icon, title, details, checkbox and more icon.
 */
public final class StudioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * checkbox is an image view, not a CompoundButton, so it has no checked state; any checked look
   * comes from the image set on it.
   */
  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final AppCompatImageView icOpenMenu;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView ivMusicNote;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Parameters follow the field order. The two AppCompatImageViews, the two ImageViews and the two
   * AppCompatTextViews each sit side by side, so a swap within a pair compiles but binds the wrong
   * view.
   */
  public StudioItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView checkbox, @NonNull AppCompatImageView icOpenMenu, @NonNull ImageView imageThumb, @NonNull ImageView ivMusicNote, @NonNull LinearLayout layoutDetail, @NonNull RelativeLayout layoutMore, @NonNull AppCompatTextView textDuration, @NonNull AppCompatTextView textTitle) {
    this.root = root;
    this.checkbox = checkbox;
    this.icOpenMenu = icOpenMenu;
    this.imageThumb = imageThumb;
    this.ivMusicNote = ivMusicNote;
    this.layoutDetail = layoutDetail;
    this.layoutMore = layoutMore;
    this.textDuration = textDuration;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
