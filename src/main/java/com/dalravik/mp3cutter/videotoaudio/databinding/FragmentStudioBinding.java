/*
 * Builds typed references to one studio page's views from the fragment_studio layout. inflate
 * creates the layout and attaches it only on request; bind looks up the four child views by id,
 * throws a NullPointerException naming a missing one, and casts the root to FrameLayout before the
 * constructor stores them all.
 */
package com.dalravik.mp3cutter.videotoaudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Views of one My Studio page: the file list, the save folder, the empty text and the loading spinner.
 */
public final class FragmentStudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final RecyclerView recycleViewStudio;

  @NonNull
  public final TextView textNoFile;

  @NonNull
  public final ProgressBar progressbar;

  public FragmentStudioBinding(@NonNull FrameLayout root, @NonNull TextView textPath, @NonNull RecyclerView recycleViewStudio, @NonNull TextView textNoFile, @NonNull ProgressBar progressbar) {
    this.root = root;
    this.textPath = textPath;
    this.recycleViewStudio = recycleViewStudio;
    this.textNoFile = textNoFile;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent; passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static FragmentStudioBinding bind(@NonNull View rootView) {
    // Lookups run text_path, recycle_view_studio, text_no_file, then progressbar; the first one
    // missing ends the bind.
    TextView textPath = ViewBindings.findChildViewById(rootView, R.id.text_path);
    if (textPath == null) {
      throw missing(rootView, R.id.text_path);
    }
    RecyclerView recycleViewStudio = ViewBindings.findChildViewById(rootView, R.id.recycle_view_studio);
    if (recycleViewStudio == null) {
      throw missing(rootView, R.id.recycle_view_studio);
    }
    TextView textNoFile = ViewBindings.findChildViewById(rootView, R.id.text_no_file);
    if (textNoFile == null) {
      throw missing(rootView, R.id.text_no_file);
    }
    ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
    if (progressbar == null) {
      throw missing(rootView, R.id.progressbar);
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentStudioBinding((FrameLayout) rootView, textPath, recycleViewStudio, textNoFile, progressbar);
  }

  /**
   * Returns the exception for the caller to throw; the message carries the id's full resource
   * name.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
