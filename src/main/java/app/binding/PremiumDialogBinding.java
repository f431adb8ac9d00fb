/*
 * Binds the views of a dialog layout by id: bind looks each one up under the given root, stops at
 * the first that is absent and throws with its resource name, and otherwise builds the binding.
 * The constructor keeps seven of its nine arguments; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalravik.mp3cutter.videotoaudio.R;

public final class PremiumDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgBlack;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Holds the view with id textWatchAd, not the one with id textTitle.
   */
  @NonNull
  public final TextView title;

  /**
   * icon, a LottieAnimationView, and textTitle are required by bind but not stored.
   */
  public PremiumDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlack,
      @NonNull LinearLayout dialogContent, @NonNull ImageView exitIcon,
      @NonNull LottieAnimationView icon, @NonNull TextView goPremium,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView textTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgBlack = bgBlack;
    this.dialogContent = dialogContent;
    this.exitIcon = exitIcon;
    this.goPremium = goPremium;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; the return inside
    // is reached only when all eight views are found.
    missingId: {
      id = R.id.bgBlack;
      View bgBlack = ViewBindings.findChildViewById(rootView, id);
      if (bgBlack == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      // The variable's type fixes the returned type, so a view of another class at this id fails
      // with a ClassCastException rather than yielding null.
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.ivExitTrial;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.lottieBox;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textGoPremium;
      TextView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textWatchAd;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PremiumDialogBinding((ConstraintLayout) rootView, bgBlack, dialogContent,
          exitIcon, icon, goPremium, message, textTitle, title);
    }
    // getResourceName returns the full package:type/entry name, so a missing lottieBox, for
    // example, gives a message ending in id/lottieBox.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception, never as a null field, so every field is non-null
    // once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
