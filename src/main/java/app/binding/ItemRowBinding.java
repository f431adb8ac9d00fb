/*
 * Keeps a LinearLayout row, its icon and its title and subtitle TextViews as final fields; getRoot
 * returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Only four of the seven arguments are kept; icon, itemLayout and layoutIcon are dropped. icon
   * and itemIcon are both ImageViews, so passing them swapped compiles and leaves itemIcon on the
   * wrong view.
   */
  public ItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout itemLayout,
      @NonNull ImageView itemIcon, @NonNull AppCompatImageView layoutIcon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
