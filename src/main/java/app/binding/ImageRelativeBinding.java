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
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final AppCompatImageView mediaThumb;

  @NonNull
  public final ImageView removeButton;

  public ImageRelativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView adImage) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.adImage = adImage;
    this.mediaThumb = adImage;
    this.removeButton = adIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
