/*
 * Holds typed references to the views of the export screen so callers reach them without repeated
 * lookups. Construction goes through inflate, which builds the view tree, and then bind, which
 * resolves every id once and stops at the first one it cannot find. After that the object is a
 * fixed set of final fields, and getRoot hands back the tree's top FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.RenderingProgressBar;

/**
 * Binds activity_export: the progress part shown while the export runs, the result part shown once
 * it is saved, the native ad card and the container for fragments on top.
 */
public final class ActivityExportBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind gets it by casting the view it is
   * given, so the layout's root must be a FrameLayout.
   */
  @NonNull public final FrameLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout layoutProgress;
  @NonNull public final RenderingProgressBar progressBar;
  @NonNull public final TextView progressText;
  @NonNull public final LinearLayout layoutResult;
  @NonNull public final ImageView ivThumb;
  @NonNull public final TextView textName;
  @NonNull public final ImageView imagePlayAudio;
  @NonNull public final SeekBar seekBarProgress;
  @NonNull public final TextView textAudioProgress;
  /**
   * These action views are kept as plain View, so the layout can use any widget type for them and
   * no cast can fail.
   */
  @NonNull public final View layoutSetRingtone;
  @NonNull public final View layoutOpenWith;
  @NonNull public final View layoutShare;
  @NonNull public final View layoutShareVideo;
  @NonNull public final View btnFacebook;
  @NonNull public final View btnInstagram;
  @NonNull public final View btnWhatsapp;
  @NonNull public final View btnMessager;
  /**
   * Not a raw view but a nested binding, built by ExportAdCardBinding.bind from the view found
   * under R.id.adLayout.
   */
  @NonNull public final ExportAdCardBinding adLayout;
  @NonNull public final FrameLayout mainContainer;

  /**
   * Only stores references and does no lookup or checking, so anyone calling it directly must pass
   * views taken from one tree.
   */
  public ActivityExportBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout layoutProgress, @NonNull RenderingProgressBar progressBar,
      @NonNull TextView progressText, @NonNull LinearLayout layoutResult,
      @NonNull ImageView ivThumb, @NonNull TextView textName, @NonNull ImageView imagePlayAudio,
      @NonNull SeekBar seekBarProgress, @NonNull TextView textAudioProgress,
      @NonNull View layoutSetRingtone, @NonNull View layoutOpenWith, @NonNull View layoutShare,
      @NonNull View layoutShareVideo, @NonNull View btnFacebook, @NonNull View btnInstagram,
      @NonNull View btnWhatsapp, @NonNull View btnMessager, @NonNull ExportAdCardBinding adLayout,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.layoutResult = layoutResult;
    this.ivThumb = ivThumb;
    this.textName = textName;
    this.imagePlayAudio = imagePlayAudio;
    this.seekBarProgress = seekBarProgress;
    this.textAudioProgress = textAudioProgress;
    this.layoutSetRingtone = layoutSetRingtone;
    this.layoutOpenWith = layoutOpenWith;
    this.layoutShare = layoutShare;
    this.layoutShareVideo = layoutShareVideo;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnWhatsapp = btnWhatsapp;
    this.btnMessager = btnMessager;
    this.adLayout = adLayout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout root gets no parent layout params
    // here; the caller attaches it later.
    return bind(inflater.inflate(R.layout.activity_export, null, false));
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // The order of this array is the contract with the constructor call below: views[i] is cast
    // and passed in position i. For example, index 2 is R.id.progressBar and becomes the
    // RenderingProgressBar argument, so inserting an id shifts every later index.
    int[] ids = {R.id.toolbar, R.id.layout_progress, R.id.progressBar, R.id.progressText,
        R.id.layout_result, R.id.iv_thumb, R.id.text_name, R.id.imagePlayAudio,
        R.id.seekBarProgress, R.id.textAudioProgress, R.id.layout_set_ringtone,
        R.id.layout_open_with, R.id.layout_share, R.id.layout_share_video, R.id.btn_facebook,
        R.id.btn_instagram, R.id.btn_whatsapp, R.id.btn_messager, R.id.adLayout,
        R.id.main_container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the descendants of rootView, and a null result means the id is
      // absent, not that the view is hidden; the loop stops at the first such id.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A layout element whose type differs from its cast throws ClassCastException here at runtime;
    // indices 10 to 17 are passed without a cast.
    return new ActivityExportBinding((FrameLayout) rootView, (Toolbar) views[0],
        (LinearLayout) views[1], (RenderingProgressBar) views[2], (TextView) views[3],
        (LinearLayout) views[4], (ImageView) views[5], (TextView) views[6], (ImageView) views[7],
        (SeekBar) views[8], (TextView) views[9], views[10], views[11], views[12], views[13],
        views[14], views[15], views[16], views[17], ExportAdCardBinding.bind(views[18]),
        (FrameLayout) views[19]);
  }
}
