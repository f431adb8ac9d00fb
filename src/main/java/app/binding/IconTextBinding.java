package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a thumbnail (iconMore, kept as thumbImage) and a detail text.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView thumbImage;

  /**
   * icon and iconMore share a type, so their order must be kept.
   */
  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconMore, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.detailText = text;
    this.thumbImage = iconMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
