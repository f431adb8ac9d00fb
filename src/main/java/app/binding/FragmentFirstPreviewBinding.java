/*
 * Holds one onboarding page's root, image, bottom layout and two texts, all supplied to the
 * constructor; no lookup or inflation happens here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_first_preview, one onboarding page (PreviewFragment looks the views up itself).
 */
public final class FragmentFirstPreviewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView previewImage;
  @NonNull public final LinearLayout bottomLayout;
  @NonNull public final TextView messageText;
  @NonNull public final TextView titleText;

  public FragmentFirstPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull LinearLayout bottomLayout,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.bottomLayout = bottomLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
