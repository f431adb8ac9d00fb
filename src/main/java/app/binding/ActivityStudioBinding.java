/*
 * Gives the studio screen typed access to its views. inflate builds the tree from activity_studio
 * and may add it to a parent; bind resolves each id in turn, throws for the first one absent, and
 * wraps the included toolbar in its own ToolbarBinding. The result is a set of final fields fixed
 * when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.custom_view.CustomViewPager;

/**
 * Views of My Studio: toolbar, multi-select bar with its toolbar, tab list, pager of the four lists and the banner area.
 */
public final class ActivityStudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * A nested binding rather than a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final FrameLayout multiSelectBar;

  @NonNull
  public final Toolbar toolbarMultiDelete;

  @NonNull
  public final RecyclerView rvTabList;

  /**
   * Typed as the project's CustomViewPager, so the layout must declare that class at
   * R.id.view_pager or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final FrameLayout layoutBannerAd;

  @NonNull
  public final TextView textAdLoading;

  @NonNull
  public final FrameLayout mainContainer;

  public ActivityStudioBinding(@NonNull FrameLayout root, @NonNull ToolbarBinding layoutToolbar, @NonNull FrameLayout multiSelectBar, @NonNull Toolbar toolbarMultiDelete, @NonNull RecyclerView rvTabList, @NonNull CustomViewPager viewPager, @NonNull FrameLayout layoutBannerAd, @NonNull TextView textAdLoading, @NonNull FrameLayout mainContainer) {
    this.root = root;
    this.layoutToolbar = layoutToolbar;
    this.multiSelectBar = multiSelectBar;
    this.toolbarMultiDelete = toolbarMultiDelete;
    this.rvTabList = rvTabList;
    this.viewPager = viewPager;
    this.layoutBannerAd = layoutBannerAd;
    this.textAdLoading = textAdLoading;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the layout root that bind casts to
    // FrameLayout; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_studio, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view; the id of the first missing one is reported. */
  @NonNull
  public static ActivityStudioBinding bind(@NonNull View rootView) {
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw missing(rootView, R.id.layout_toolbar);
    }
    // ToolbarBinding.bind runs before the remaining ids are checked, so an error inside the
    // toolbar is reported even if later ids are also missing.
    ToolbarBinding layoutToolbar = ToolbarBinding.bind(layoutToolbarView);
    FrameLayout multiSelectBar = ViewBindings.findChildViewById(rootView, R.id.multi_select_bar);
    if (multiSelectBar == null) {
      throw missing(rootView, R.id.multi_select_bar);
    }
    Toolbar toolbarMultiDelete = ViewBindings.findChildViewById(rootView, R.id.toolbar_multi_delete);
    if (toolbarMultiDelete == null) {
      throw missing(rootView, R.id.toolbar_multi_delete);
    }
    RecyclerView rvTabList = ViewBindings.findChildViewById(rootView, R.id.rv_tab_list);
    if (rvTabList == null) {
      throw missing(rootView, R.id.rv_tab_list);
    }
    CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPager == null) {
      throw missing(rootView, R.id.view_pager);
    }
    FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, R.id.layout_banner_ad);
    if (layoutBannerAd == null) {
      throw missing(rootView, R.id.layout_banner_ad);
    }
    TextView textAdLoading = ViewBindings.findChildViewById(rootView, R.id.text_ad_loading);
    if (textAdLoading == null) {
      throw missing(rootView, R.id.text_ad_loading);
    }
    FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
    if (mainContainer == null) {
      throw missing(rootView, R.id.main_container);
    }
    return new ActivityStudioBinding((FrameLayout) rootView, layoutToolbar, multiSelectBar, toolbarMultiDelete, rvTabList, viewPager, layoutBannerAd, textAdLoading, mainContainer);
  }

  /**
   * Returns the exception for the caller to throw, naming the id by its resource name rather than
   * its int value.
   */
  private static NullPointerException missing(View rootView, int id) {
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
