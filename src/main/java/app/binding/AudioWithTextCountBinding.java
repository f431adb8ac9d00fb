/*
 * Holds one audio row's views as final fields. There is no inflate or bind here, so the row code
 * supplies the views, and getRoot returns the row's LinearLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the audio picker: thumbnail, default icon, check icon, name, details and the pick count.
 */
public final class AudioWithTextCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconDefault;

  /**
   * The check icon and the count text are separate views, so the selection mark and the count can
   * be set independently.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textName;

  /**
   * Assigns references only, with no lookup or null check.
   */
  public AudioWithTextCountBinding(@NonNull LinearLayout root, @NonNull ImageView iconDefault, @NonNull LinearLayout container, @NonNull ImageView ivSelected, @NonNull AppCompatImageView ivThumb, @NonNull TextView textCount, @NonNull TextView textDuration, @NonNull TextView textName) {
    this.root = root;
    this.iconDefault = iconDefault;
    this.ivSelected = ivSelected;
    this.ivThumb = ivThumb;
    this.textCount = textCount;
    this.textDuration = textDuration;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
