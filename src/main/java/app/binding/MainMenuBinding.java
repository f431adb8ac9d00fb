package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a main menu screen. The fields are numbered item names mapped from named constructor
 * parameters.
 * The settings screen (SettingActivity) reads the same views under the names of their layout ids: btnFeedback, btnLanguage, btnPrivacy, btnShare, viewRemoveAd, layoutToolbar,
 * textLocalSave and textVersion.
 */
public final class MainMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemFive;

  @NonNull
  public final LinearLayout itemFour;

  @NonNull
  public final LinearLayout itemOne;

  @NonNull
  public final LinearLayout itemThree;

  @NonNull
  public final LinearLayout itemTwo;

  /**
   * This is a nested binding, not a Toolbar view. The actual Toolbar is toolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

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
   * The same nested binding as toolbar; the actual Toolbar is layoutToolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textLocalSave;

  @NonNull
  public final TextView textVersion;

  /**
   * The mapping is cutAudio to itemFive, extractAudio to itemFour, joinAudio to itemOne,
   * recordAudio to itemThree and videoToAudio to itemTwo. Reordering arguments changes which menu
   * entry each field refers to.
   */
  public MainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cutAudio,
      @NonNull LinearLayout extractAudio, @NonNull LinearLayout joinAudio,
      @NonNull LinearLayout recordAudio, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull LinearLayout videoToAudio) {
    this.rootView = rootView;
    this.itemFive = cutAudio;
    this.itemFour = extractAudio;
    this.itemOne = joinAudio;
    this.itemThree = recordAudio;
    this.itemTwo = videoToAudio;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.btnFeedback = cutAudio;
    this.btnLanguage = extractAudio;
    this.btnPrivacy = joinAudio;
    this.btnShare = recordAudio;
    this.viewRemoveAd = videoToAudio;
    this.layoutToolbar = toolbar;
    this.textLocalSave = txtDesc;
    this.textVersion = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
