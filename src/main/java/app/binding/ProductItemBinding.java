package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the product comparison (layout_item_prod): the feature icon and name, and the marks of
 * the free and the premium column.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView normal;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final TextView name;

  /**
   * Stores the views as given. icon, normal and premium are all ImageViews, so swapped arguments
   * still compile; normal marks the free column.
   */
  public ProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView normal, @NonNull ImageView premium, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.normal = normal;
    this.premium = premium;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Declared as View; the rootView field keeps the LinearLayout type.
    return rootView;
  }
}
