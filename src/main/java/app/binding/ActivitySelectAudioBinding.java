/*
 * Gives the audio picker screen typed access to its views. inflate creates the tree from
 * activity_select_audio and may add it to a parent; bind then resolves each id one after another,
 * using missing to build the error. All fields are final and set once in the constructor, so the
 * binding reflects the tree as it stood when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Views of the audio picker: header with the folder switch, audio and folder lists, selected strip, start button, ad areas and the two fragment containers.
 */
public final class ActivitySelectAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view passed in, so the layout root has to be
   * a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout mainContainerAll;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout layoutShowFolder;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final RecyclerView rvAudio;

  /**
   * Despite its name this is a TextView, not a layout; changing its type means changing both this
   * field and its lookup in bind.
   */
  @NonNull
  public final TextView layoutNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final LinearLayout viewSelected;

  @NonNull
  public final RecyclerView rvAudiosSelected;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final ImageView viewStart;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final FrameLayout layoutBannerAdAudio;

  @NonNull
  public final TextView textAdLoading;

  /**
   * Only assigns the arguments, with no lookup or null check; all checking lives in bind.
   */
  public ActivitySelectAudioBinding(@NonNull FrameLayout root, @NonNull FrameLayout mainContainerAll, @NonNull FrameLayout mainContainer, @NonNull ImageView ivExit, @NonNull LinearLayout layoutShowFolder, @NonNull TextView tvFolderName, @NonNull ImageView arrowIcon, @NonNull ImageView ivFolder, @NonNull RecyclerView rvAudio, @NonNull TextView layoutNoData, @NonNull ProgressBar progressBar, @NonNull LinearLayout optionsLayout, @NonNull RecyclerView rvFolder, @NonNull LinearLayout viewSelected, @NonNull RecyclerView rvAudiosSelected, @NonNull TextView textStart, @NonNull ImageView viewStart, @NonNull FrameLayout layoutAdNative, @NonNull FrameLayout layoutBannerAdAudio, @NonNull TextView textAdLoading) {
    this.root = root;
    this.mainContainerAll = mainContainerAll;
    this.mainContainer = mainContainer;
    this.ivExit = ivExit;
    this.layoutShowFolder = layoutShowFolder;
    this.tvFolderName = tvFolderName;
    this.arrowIcon = arrowIcon;
    this.ivFolder = ivFolder;
    this.rvAudio = rvAudio;
    this.layoutNoData = layoutNoData;
    this.progressBar = progressBar;
    this.optionsLayout = optionsLayout;
    this.rvFolder = rvFolder;
    this.viewSelected = viewSelected;
    this.rvAudiosSelected = rvAudiosSelected;
    this.textStart = textStart;
    this.viewStart = viewStart;
    this.layoutAdNative = layoutAdNative;
    this.layoutBannerAdAudio = layoutBannerAdAudio;
    this.textAdLoading = textAdLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view by hand below, so root is always the layout's own
    // root, which bind casts. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_select_audio, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static ActivitySelectAudioBinding bind(@NonNull View rootView) {
    // The order of these checks decides which id gets named when several are missing; for example,
    // with both rv_audio and rv_folder absent, the error names rv_audio because it is checked
    // first.
    FrameLayout mainContainerAll = ViewBindings.findChildViewById(rootView, R.id.main_container_all);
    if (mainContainerAll == null) {
      throw missing(rootView, R.id.main_container_all);
    }
    FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
    if (mainContainer == null) {
      throw missing(rootView, R.id.main_container);
    }
    ImageView ivExit = ViewBindings.findChildViewById(rootView, R.id.iv_exit);
    if (ivExit == null) {
      throw missing(rootView, R.id.iv_exit);
    }
    LinearLayout layoutShowFolder = ViewBindings.findChildViewById(rootView, R.id.layout_show_folder);
    if (layoutShowFolder == null) {
      throw missing(rootView, R.id.layout_show_folder);
    }
    TextView tvFolderName = ViewBindings.findChildViewById(rootView, R.id.tv_folder_name);
    if (tvFolderName == null) {
      throw missing(rootView, R.id.tv_folder_name);
    }
    ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.arrow_icon);
    if (arrowIcon == null) {
      throw missing(rootView, R.id.arrow_icon);
    }
    ImageView ivFolder = ViewBindings.findChildViewById(rootView, R.id.iv_folder);
    if (ivFolder == null) {
      throw missing(rootView, R.id.iv_folder);
    }
    RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, R.id.rv_audio);
    if (rvAudio == null) {
      throw missing(rootView, R.id.rv_audio);
    }
    TextView layoutNoData = ViewBindings.findChildViewById(rootView, R.id.layout_no_data);
    if (layoutNoData == null) {
      throw missing(rootView, R.id.layout_no_data);
    }
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw missing(rootView, R.id.progress_bar);
    }
    // The lookup id here is R.id.layout_folder, while the field is called optionsLayout; search
    // the layout by this id when editing it.
    LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, R.id.layout_folder);
    if (optionsLayout == null) {
      throw missing(rootView, R.id.layout_folder);
    }
    RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, R.id.rv_folder);
    if (rvFolder == null) {
      throw missing(rootView, R.id.rv_folder);
    }
    LinearLayout viewSelected = ViewBindings.findChildViewById(rootView, R.id.view_selected);
    if (viewSelected == null) {
      throw missing(rootView, R.id.view_selected);
    }
    RecyclerView rvAudiosSelected = ViewBindings.findChildViewById(rootView, R.id.rv_audios_selected);
    if (rvAudiosSelected == null) {
      throw missing(rootView, R.id.rv_audios_selected);
    }
    TextView textStart = ViewBindings.findChildViewById(rootView, R.id.text_start);
    if (textStart == null) {
      throw missing(rootView, R.id.text_start);
    }
    ImageView viewStart = ViewBindings.findChildViewById(rootView, R.id.view_start);
    if (viewStart == null) {
      throw missing(rootView, R.id.view_start);
    }
    FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, R.id.layout_ad_native);
    if (layoutAdNative == null) {
      throw missing(rootView, R.id.layout_ad_native);
    }
    FrameLayout layoutBannerAdAudio = ViewBindings.findChildViewById(rootView, R.id.layout_banner_ad_audio);
    if (layoutBannerAdAudio == null) {
      throw missing(rootView, R.id.layout_banner_ad_audio);
    }
    TextView textAdLoading = ViewBindings.findChildViewById(rootView, R.id.text_ad_loading);
    if (textAdLoading == null) {
      throw missing(rootView, R.id.text_ad_loading);
    }
    // rootView is cast only after every child has been found, so a root of another type throws
    // ClassCastException at this point and not earlier.
    return new ActivitySelectAudioBinding((FrameLayout) rootView, mainContainerAll, mainContainer, ivExit, layoutShowFolder, tvFolderName, arrowIcon, ivFolder, rvAudio, layoutNoData, progressBar, optionsLayout, rvFolder, viewSelected, rvAudiosSelected, textStart, viewStart, layoutAdNative, layoutBannerAdAudio, textAdLoading);
  }

  /**
   * Builds the exception without throwing it, so each branch reads throw missing(...) and ends
   * there for the compiler; getResourceName turns the int id into a readable package:type/entry
   * name.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
