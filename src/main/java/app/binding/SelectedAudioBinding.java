/*
 * Holds one strip item's root and five views, all handed to the constructor; nothing here inflates
 * or looks up views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Item of the selected-audio strip: thumbnail, note icon, name and remove button.
 */
public final class SelectedAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * btnRemove is an ImageView and iconDelete a RelativeLayout; they are distinct fields, so code
   * must choose which one it listens on.
   */
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final RelativeLayout iconDelete;

  @NonNull
  public final ImageView ivNote;

  /**
   * mediaThumb is an AppCompatImageView, while btnRemove and ivNote are plain ImageViews.
   */
  @NonNull
  public final AppCompatImageView mediaThumb;

  @NonNull
  public final TextView tvAudioName;

  public SelectedAudioBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnRemove, @NonNull RelativeLayout iconDelete, @NonNull ImageView ivNote, @NonNull AppCompatImageView mediaThumb, @NonNull TextView tvAudioName) {
    this.root = root;
    this.btnRemove = btnRemove;
    this.iconDelete = iconDelete;
    this.ivNote = ivNote;
    this.mediaThumb = mediaThumb;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
