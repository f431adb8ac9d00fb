/*
 * Inflates the fade dialog layout, or wraps one already inflated, and hands back its root and six
 * child views as final fields. Both inflate overloads end in bind, which looks each view up below
 * the root in a fixed order and throws NullPointerException naming the first absent id. The helper
 * missing builds that exception so each check can end in a throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Views of the fade dialog: fade-in and fade-out seek bars with their value labels, OK and cancel.
 */
public final class FadeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SeekBar seekFadeIn;

  @NonNull
  public final TextView textFadeIn;

  @NonNull
  public final SeekBar seekFadeOut;

  @NonNull
  public final TextView textFadeOut;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView cancel;

  public FadeDialogBinding(@NonNull LinearLayout root, @NonNull SeekBar seekFadeIn, @NonNull TextView textFadeIn, @NonNull SeekBar seekFadeOut, @NonNull TextView textFadeOut, @NonNull TextView ok, @NonNull TextView cancel) {
    this.root = root;
    this.seekFadeIn = seekFadeIn;
    this.textFadeIn = textFadeIn;
    this.seekFadeOut = seekFadeOut;
    this.textFadeOut = textFadeOut;
    this.ok = ok;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Nothing is attached: the returned root has no parent, and with a null parent the root's own
   * layout width and height attributes get no container to apply to.
   */
  @NonNull
  public static FadeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static FadeDialogBinding bind(@NonNull View rootView) {
    // findChildViewById searches the children of rootView, not rootView itself, so a root that is
    // not a ViewGroup fails here with seek_fade_in reported.
    SeekBar seekFadeIn = ViewBindings.findChildViewById(rootView, R.id.seek_fade_in);
    if (seekFadeIn == null) {
      throw missing(rootView, R.id.seek_fade_in);
    }
    TextView textFadeIn = ViewBindings.findChildViewById(rootView, R.id.text_fade_in);
    if (textFadeIn == null) {
      throw missing(rootView, R.id.text_fade_in);
    }
    SeekBar seekFadeOut = ViewBindings.findChildViewById(rootView, R.id.seek_fade_out);
    if (seekFadeOut == null) {
      throw missing(rootView, R.id.seek_fade_out);
    }
    TextView textFadeOut = ViewBindings.findChildViewById(rootView, R.id.text_fade_out);
    if (textFadeOut == null) {
      throw missing(rootView, R.id.text_fade_out);
    }
    TextView ok = ViewBindings.findChildViewById(rootView, R.id.text_ok);
    if (ok == null) {
      throw missing(rootView, R.id.text_ok);
    }
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.text_cancel);
    if (cancel == null) {
      throw missing(rootView, R.id.text_cancel);
    }
    // The root cast happens last, so a wrong root type is reported only when every child exists.
    return new FadeDialogBinding((LinearLayout) rootView, seekFadeIn, textFadeIn, seekFadeOut, textFadeOut, ok, cancel);
  }

  /**
   * Returns rather than throws, so callers write throw missing(...) and the compiler sees the
   * branch end. An absent text_ok gives "Missing required view with ID: " plus the name in
   * package:id/text_ok form, but an id unknown to the resources makes getResourceName throw its
   * own exception instead.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
