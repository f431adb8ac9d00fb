/*
 * Wraps the root and three views of one language row, all passed in by the caller, with no lookup
 * of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the language list (layout_item_language): the check mark, the flag and the language name.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  public LanguageItemBinding(@NonNull LinearLayout root, @NonNull ImageView check,
      @NonNull ImageView flag, @NonNull TextView name) {
    this.root = root;
    this.check = check;
    this.flag = flag;
    this.name = name;
  }

  /**
   * Declared to return View, so callers that need LinearLayout methods use the root field instead
   * of casting.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
