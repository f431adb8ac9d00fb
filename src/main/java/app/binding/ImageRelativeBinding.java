package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds views of one layout whose root is a ConstraintLayout. The constructor takes an ImageView
 * it does not keep, so only relativeLayout and adImage can be reached after construction.
 */
public final class ImageRelativeBinding implements t3.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView adImage;

  public ImageRelativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView adImage) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
