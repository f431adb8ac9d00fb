package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings screen (SettingActivity). The fields are named after their layout ids: the
 * feedback, language, privacy, share and remove-ad rows, the toolbar, textLocalSave and textVersion.
 */
public final class MainMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout viewRemoveAd;

  /**
   * This is a nested binding, not a Toolbar view. The actual Toolbar is layoutToolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textLocalSave;

  @NonNull
  public final TextView textVersion;

  /**
   * The five rows are all LinearLayouts, so reordering arguments changes which row each field
   * refers to.
   */
  public MainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFeedback,
      @NonNull LinearLayout btnLanguage, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnShare, @NonNull ToolbarBinding layoutToolbar,
      @NonNull TextView textLocalSave, @NonNull TextView textVersion, @NonNull LinearLayout viewRemoveAd) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnLanguage = btnLanguage;
    this.btnPrivacy = btnPrivacy;
    this.btnShare = btnShare;
    this.viewRemoveAd = viewRemoveAd;
    this.layoutToolbar = layoutToolbar;
    this.textLocalSave = textLocalSave;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
