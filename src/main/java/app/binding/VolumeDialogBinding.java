/*
 * Holds the views of the dialog_volume layout: inflate builds the view tree and passes it to bind,
 * which finds the seek bar, percent label, OK and cancel by id and keeps them in final fields, so
 * callers reach each view without their own lookups. The root is cast to LinearLayout, so the
 * layout's top element must be one.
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
 * Views of the volume dialog: the volume seek bar with its percent label, OK and cancel.
 */
public final class VolumeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView cancel;

  public VolumeDialogBinding(@NonNull LinearLayout root, @NonNull SeekBar volumeSeekBar, @NonNull TextView textVolume, @NonNull TextView ok, @NonNull TextView cancel) {
    this.root = root;
    this.volumeSeekBar = volumeSeekBar;
    this.textVolume = textVolume;
    this.ok = ok;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout params. The view is never
    // attached here; it is added below only when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here. The
      // one-argument inflate avoids this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static VolumeDialogBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and the first id not found ends bind with an exception, so no
    // binding is ever built with a null field.
    SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, R.id.seek_volume);
    if (volumeSeekBar == null) {
      throw missing(rootView, R.id.seek_volume);
    }
    TextView textVolume = ViewBindings.findChildViewById(rootView, R.id.text_volume);
    if (textVolume == null) {
      throw missing(rootView, R.id.text_volume);
    }
    TextView ok = ViewBindings.findChildViewById(rootView, R.id.text_ok);
    if (ok == null) {
      throw missing(rootView, R.id.text_ok);
    }
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.text_cancel);
    if (cancel == null) {
      throw missing(rootView, R.id.text_cancel);
    }
    // A root that is not a LinearLayout fails here with a ClassCastException, after all four
    // children were found.
    return new VolumeDialogBinding((LinearLayout) rootView, volumeSeekBar, textVolume, ok, cancel);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName turns the numeric id into its full name, so the message names the missing
    // view, such as one ending in id/seek_volume.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
