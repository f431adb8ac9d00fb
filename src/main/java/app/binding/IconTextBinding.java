package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a thumbnail and a detail text.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView thumbImage;

  /**
   * icon and thumbImage share a type, so their order must be kept.
   */
  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView thumbImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
