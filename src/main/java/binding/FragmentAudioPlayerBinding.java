/*
 * Keeps fixed references to the player's root layout and its six child views, each set once by the
 * constructor and never reassigned; getRoot hands the root to whoever displays it.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the studio audio player: title, play button and icon, seek bar, progress and duration.
 */
public final class FragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClickPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textTitle;

  public FragmentAudioPlayerBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClickPlay, @NonNull ImageView ivPlay, @NonNull SeekBar seekbar, @NonNull TextView textDuration, @NonNull TextView textProgress, @NonNull TextView textTitle) {
    this.root = root;
    this.ivClickPlay = ivClickPlay;
    this.ivPlay = ivPlay;
    this.seekbar = seekbar;
    this.textDuration = textDuration;
    this.textProgress = textProgress;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
