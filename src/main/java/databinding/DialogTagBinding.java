/*
 * Holds typed references to the tag dialog's root LinearLayout, its three EditText fields and its
 * two TextView actions. inflate expands R.layout.dialog_tag, adds the view to the parent only when
 * asked, and passes the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Views of the tag dialog: title, artist and album fields, OK and cancel.
 */
public final class DialogTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText artistInput;

  @NonNull
  public final EditText albumInput;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView cancel;

  /**
   * Stores the views as given; bind is the route that checks that none of them is null.
   */
  public DialogTagBinding(@NonNull LinearLayout root, @NonNull EditText titleInput, @NonNull EditText artistInput, @NonNull EditText albumInput, @NonNull TextView ok, @NonNull TextView cancel) {
    this.root = root;
    this.titleInput = titleInput;
    this.artistInput = artistInput;
    this.albumInput = albumInput;
    this.ok = ok;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself; parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static DialogTagBinding bind(@NonNull View rootView) {
    // Ids are checked in field order, so when several views are missing, the first one in that
    // order is reported.
    EditText titleInput = ViewBindings.findChildViewById(rootView, R.id.edit_title);
    if (titleInput == null) {
      throw missing(rootView, R.id.edit_title);
    }
    EditText artistInput = ViewBindings.findChildViewById(rootView, R.id.edit_artist);
    if (artistInput == null) {
      throw missing(rootView, R.id.edit_artist);
    }
    EditText albumInput = ViewBindings.findChildViewById(rootView, R.id.edit_album);
    if (albumInput == null) {
      throw missing(rootView, R.id.edit_album);
    }
    TextView ok = ViewBindings.findChildViewById(rootView, R.id.text_ok);
    if (ok == null) {
      throw missing(rootView, R.id.text_ok);
    }
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.text_cancel);
    if (cancel == null) {
      throw missing(rootView, R.id.text_cancel);
    }
    // The cast needs the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new DialogTagBinding((LinearLayout) rootView, titleInput, artistInput, albumInput, ok, cancel);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName returns the full package:type/entry name, so a missing text_ok gives a
    // message ending in id/text_ok.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
