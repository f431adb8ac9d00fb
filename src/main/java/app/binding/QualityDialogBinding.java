/*
 * Holds the quality dialog's root and seven views, all passed to the constructor; there is no
 * inflate or bind here, so the caller finds the views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the quality dialog: sample rate and channel labels with their menu anchors, OK, cancel and title.
 */
public final class QualityDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView moreChannel;

  @NonNull
  public final ImageView moreFrequency;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * The two ImageViews come first, then five TextViews in alphabetical order of name; same-typed
   * neighbours can be swapped without a compile error, which binds the wrong label.
   */
  public QualityDialogBinding(@NonNull LinearLayout root, @NonNull ImageView moreChannel, @NonNull ImageView moreFrequency, @NonNull TextView cancel, @NonNull TextView channel, @NonNull TextView frequency, @NonNull TextView ok, @NonNull TextView title) {
    this.root = root;
    this.moreChannel = moreChannel;
    this.moreFrequency = moreFrequency;
    this.cancel = cancel;
    this.channel = channel;
    this.frequency = frequency;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
