/*
 * Holds the root, list, OK and title views of the dialog, passed in by the caller with no lookup
 * here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the format picker dialog: its list, OK and title.
 */
public final class ResolutionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * ok and title are both TextViews, so swapping them compiles but binds each to the other's view.
   */
  public ResolutionDialogBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycler, @NonNull TextView ok, @NonNull TextView title) {
    this.root = root;
    this.recycler = recycler;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
