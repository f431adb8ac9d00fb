/*
 * Holds the player screen's views as final fields. It has no inflate or bind, so whoever
 * constructs it must find the views and pass them in.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videotomp3.custom_view.VideoControllerView;

/**
 * Binds activity_share_video, the full-screen player (PlayVideoActivity looks the views up itself).
 */
public final class ActivityShareVideoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final PlayerView exoPlayerView;
  @NonNull public final ImageView imageControlPlay;
  /**
   * A second ConstraintLayout reference, separate from rootView; getRoot never returns it.
   */
  @NonNull public final ConstraintLayout rootView1;
  @NonNull public final Toolbar toolbar;
  @NonNull public final VideoControllerView videoControllerView;

  /**
   * Stores the arguments as given, with no lookup or null check.
   */
  public ActivityShareVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView exoPlayerView, @NonNull ImageView imageControlPlay,
      @NonNull ConstraintLayout rootView1, @NonNull Toolbar toolbar,
      @NonNull VideoControllerView videoControllerView) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.imageControlPlay = imageControlPlay;
    this.rootView1 = rootView1;
    this.toolbar = toolbar;
    this.videoControllerView = videoControllerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
