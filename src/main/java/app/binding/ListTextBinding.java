/*
 * Holds a RecyclerView and a TextView under a LinearLayout root; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  /**
   * historyTitle is accepted but not stored; it has the same type as text, so swapped arguments
   * compile and text ends up holding the other view.
   */
  public ListTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView text, @NonNull TextView historyTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
