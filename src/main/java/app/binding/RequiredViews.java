package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** The lookup the bind(View) methods share: a view of the layout that must be there. */
final class RequiredViews {
  /**
   * Private constructor; only the static lookup is used.
   */
  private RequiredViews() {
  }

  /** The descendant with the id; a missing one throws NullPointerException naming its resource. */
  @NonNull
  static <T extends View> T require(@NonNull View rootView, int id) {
    // T is inferred from the caller's target type; a view of another class fails with
    // ClassCastException at the caller's assignment, not inside this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
