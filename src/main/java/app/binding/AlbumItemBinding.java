/*
 * Holds a folder row's views as final fields. There is no inflate or bind here, so the caller
 * passes in views it found itself, and getRoot returns the row's LinearLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the audio picker's folder list: cover, default icon and "name(count)".
 */
public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView albumCover;

  @NonNull
  public final AppCompatTextView albumDescription;

  @NonNull
  public final ImageView iconDefault;

  /**
   * Stores references only; no checks run.
   */
  public AlbumItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView albumCover, @NonNull AppCompatTextView albumDescription, @NonNull ImageView iconDefault) {
    this.root = root;
    this.albumCover = albumCover;
    this.albumDescription = albumDescription;
    this.iconDefault = iconDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
