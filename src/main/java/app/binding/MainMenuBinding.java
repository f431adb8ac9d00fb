package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a main menu screen. The fields are numbered item names mapped from named constructor
 * parameters.
 */
public final class MainMenuBinding implements t3.a_2 {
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
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
