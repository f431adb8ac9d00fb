/*
 * Base fragment that plays a local video with ExoPlayer and holds the playhead to a trim range
 * chosen by the subclass. Subclasses supply the views, duration, start and end positions and a
 * playback mode; initPlayer builds the player, seeks to the start position and posts
 * progressRunnable on handler. Each updateProgress pass enforces the mode's range, pushes the
 * position to the controller and crop views and posts progressRunnable again after 50 ms. The
 * player listener routes play and pause to onPlayingChanged and end of media to onPlaybackEnded;
 * onPause halts polling and onDestroy releases the player.
 */
package app.cutter.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import com.dalravik.videotomp3.custom_view.CropVideoTimeView;
import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.provider.VideoToMP3Application;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultDataSourceFactory;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

import app.fragment.BaseFragment;
import app.ui2.ProgressUpdateRunnable;

public abstract class VideoPlayerFragment<C extends ViewBinding> extends BaseFragment<C> {


  /**
   * Null before initPlayer and again after onDestroy, which is why each use is null-checked.
   */
  public ExoPlayer player;
  /**
   * All progress polling is posted to and removed from this handler.
   */
  public Handler handler;

  /**
   * Posted by initPlayer and scheduleProgressUpdate and removed when playback stops or the
   * fragment pauses; removeCallbacks finds it only because the same instance is used throughout.
   */
  public Runnable progressRunnable = new ProgressUpdateRunnable(this, 2);

  /**
   * Callers subtract 1, so values 1 to 4 select the branches; for any other value updateProgress
   * does nothing and posts no further pass, while PlaybackProgressTask only pauses.
   */
  public abstract int getPlaybackMode();

  public abstract ImageView getPlayButton();

  public abstract CropVideoTimeView getCropView();

  public abstract PlayerView getPlayerView();

  public abstract long getDuration();

  /**
   * Start and end are int positions compared against the player's long position; getDuration() is
   * the divisor for the progress percent.
   */
  public abstract int getStartPosition();

  public abstract int getEndPosition();

  public abstract VideoControllerView getControllerView();

  final class PlaybackProgressTask extends Lambda<Unit> implements Function0<Unit> {
    PlaybackProgressTask() {
      super(0);
    }

    /**
     * Modes 0 and 3 return to the start position and modes 1 and 2 to zero; playback pauses in
     * every case.
     */
    @Override public Unit invoke() {
      int mode = VideoPlayerFragment.this.getPlaybackMode() - 1;
      if (mode != 0) {
        if (mode != 1) {
          if (mode != 2) {
            if (mode == 3) {
              ExoPlayer controller = VideoPlayerFragment.this.player;
              if (controller != null) controller.seekTo(VideoPlayerFragment.this.getStartPosition());
            }
          } else {
            ExoPlayer controller = VideoPlayerFragment.this.player;
            if (controller != null) controller.seekTo(0L);
            Objects.requireNonNull(VideoPlayerFragment.this);
          }
        } else {
          ExoPlayer controller = VideoPlayerFragment.this.player;
          if (controller != null) controller.seekTo(0L);
        }
      } else {
        ExoPlayer controller = VideoPlayerFragment.this.player;
        if (controller != null) controller.seekTo(VideoPlayerFragment.this.getStartPosition());
      }
      // The pause comes after the seek, so the player rests at the reset position.
      ExoPlayer player = VideoPlayerFragment.this.player;
      if (player != null) player.setPlayWhenReady(false);
      return Unit.INSTANCE;
    }
  }

  final class PlaybackStateListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    PlaybackStateListener() {
      super(1);
    }

    @Override public Unit invoke(Boolean playing) {
      boolean isPlaying = playing;
      // A true value hands off to onPlaybackStarted, which resumes polling; false shows the play
      // button and cancels the pending progress post so polling halts.
      if (isPlaying) {
        VideoPlayerFragment.this.onPlaybackStarted();
      } else {
        VideoPlayerFragment.this.getPlayButton().setVisibility(View.VISIBLE);
        VideoPlayerFragment.this.handler.removeCallbacks(VideoPlayerFragment.this.progressRunnable);
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Both are invoked from the player listener built in initPlayer.
   */
  public final Function0<Unit> onPlaybackEnded = new PlaybackProgressTask();
  public final Function1<Boolean, Unit> onPlayingChanged = new PlaybackStateListener();


  public VideoPlayerFragment() {
    // Runnables posted to this handler run on the thread that constructed the fragment.
    Looper looper = Looper.myLooper();
    this.handler = new Handler(looper);
  }

  // Keeps playback inside the range of the current mode and refreshes the progress views.
  public static void updateProgress(VideoPlayerFragment fragment) {
    // The branches, keyed by mode = getPlaybackMode() - 1: modes 0 and 3 run identical code that
    // keeps playback inside start to end, mode 1 plays only outside that range, and mode 2 only
    // refreshes the time.
    int mode = fragment.getPlaybackMode() - 1;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode == 3) {
            long currentPosition = fragment.player != null ? fragment.player.getCurrentPosition() : 0L;
            if (currentPosition > ((long) fragment.getEndPosition())) {
              ExoPlayer controller = fragment.player;
              if (controller != null) controller.seekTo(fragment.getStartPosition());
              ExoPlayer controller2 = fragment.player;
              if (controller2 != null) controller2.setPlayWhenReady(false);
            } else if (currentPosition <= ((long) fragment.getStartPosition())) {
              ExoPlayer controller3 = fragment.player;
              if (controller3 != null) controller3.seekTo(fragment.getStartPosition());
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
              ExoPlayer controller5 = fragment.player;
              controllerView.setCurrentDuration(controller5 != null ? controller5.getCurrentPosition() : 0L);
            }
            // currentPosition was read before any seek above, so the crop view gets the pre-seek
            // spot for this pass; a position of 2500 in a duration of 10000 gives 25.0. A duration
            // of 0 yields Infinity or NaN from float division rather than an exception.
            float percent = ((((float) currentPosition) * 100.0f) / ((float) fragment.getDuration()));
            CropVideoTimeView cropView = fragment.getCropView();
            if (cropView != null) {
              cropView.setCurrentProgress(percent);
            }
            // This mode reposts on every pass, whether or not it seeked.
            fragment.scheduleProgressUpdate();
          }
        } else {
          ExoPlayer controller6 = fragment.player;
          // Mode 2 refreshes the time only while playing; otherwise no further pass is posted.
          if (controller6 != null && controller6.isPlaying()) {
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
              ExoPlayer controller8 = fragment.player;
              controllerView.setCurrentDuration(controller8 != null ? controller8.getCurrentPosition() : 0L);
            }
            fragment.scheduleProgressUpdate();
          }
        }
      } else {
        // Mode 1 skips the trimmed range: at or past the duration it rewinds to 0 and pauses, and
        // a position inside start to end jumps to end. With start 2000 and end 5000, position 3000
        // seeks to 5000, while 1000 or 6000 plays on.
        long currentPosition = fragment.player != null ? fragment.player.getCurrentPosition() : 0L;
        if (currentPosition >= fragment.getDuration()) {
          ExoPlayer controller9 = fragment.player;
          if (controller9 != null) controller9.seekTo(0L);
          ExoPlayer controller10 = fragment.player;
          if (controller10 != null) controller10.setPlayWhenReady(false);
        } else {
          int startPosition = fragment.getStartPosition();
          if (currentPosition <= ((long) fragment.getEndPosition()) && startPosition <= currentPosition) {
            ExoPlayer controller11 = fragment.player;
            if (controller11 != null) controller11.seekTo(fragment.getEndPosition());
          }
        }
        VideoControllerView controllerView = fragment.getControllerView();
        if (controllerView != null) {
          ExoPlayer controller13 = fragment.player;
          controllerView.setCurrentDuration(controller13 != null ? controller13.getCurrentPosition() : 0L);
        }
        float percent = ((((float) currentPosition) * 100.0f) / ((float) fragment.getDuration()));
        CropVideoTimeView cropView = fragment.getCropView();
        if (cropView != null) {
          cropView.setCurrentProgress(percent);
        }
        fragment.scheduleProgressUpdate();
      }
    } else {
      long currentPosition = fragment.player != null ? fragment.player.getCurrentPosition() : 0L;
      // Past the end it returns to start and pauses; at or before start it snaps to start.
      // With start 2000, end 5000, position 5050 seeks to 2000.
      if (currentPosition > ((long) fragment.getEndPosition())) {
        ExoPlayer controller14 = fragment.player;
        if (controller14 != null) controller14.seekTo(fragment.getStartPosition());
        ExoPlayer controller15 = fragment.player;
        if (controller15 != null) controller15.setPlayWhenReady(false);
      } else if (currentPosition <= ((long) fragment.getStartPosition())) {
        ExoPlayer controller16 = fragment.player;
        if (controller16 != null) controller16.seekTo(fragment.getStartPosition());
      }
      VideoControllerView controllerView = fragment.getControllerView();
      if (controllerView != null) {
        ExoPlayer controller18 = fragment.player;
        controllerView.setCurrentDuration(controller18 != null ? controller18.getCurrentPosition() : 0L);
      }
      float percent = ((((float) currentPosition) * 100.0f) / ((float) fragment.getDuration()));
      CropVideoTimeView cropView = fragment.getCropView();
      if (cropView != null) {
        cropView.setCurrentProgress(percent);
      }
      fragment.scheduleProgressUpdate();
    }
  }

  /**
   * A pending pass is cancelled by the removeCallbacks calls in PlaybackStateListener and onPause.
   */
  private final void scheduleProgressUpdate() {
    handler.postDelayed(progressRunnable, 50L);
  }


  public final void initPlayer(String path) {
    // The player is built on the application context rather than the fragment's.
    Context context = VideoToMP3Application.getContext();
    player = new ExoPlayer.Builder(context).build();
    PlayerView playerView = getPlayerView();
    if (playerView != null) {
      playerView.setPlayer(player);
    }
    Context appContext = VideoToMP3Application.getContext();

    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(appContext).build();
    // Data source factory for reading the file, with "videomaker" as the user-agent string and the
    // bandwidth meter as its transfer listener.
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(requireContext(), "videomaker", bandwidthMeter);

    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

    Object lock = new Object();
    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

    // The item wraps a file URI, so path must be a local file path.
    MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(path)));
    Objects.requireNonNull(mediaItem.localConfiguration);
    Objects.requireNonNull(mediaItem.localConfiguration);
    MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
    // An item with a DRM configuration always ends in an exception here.
    if (drmConfiguration != null && Util.SDK_INT >= 18) {
      synchronized (lock) {
        if (Util.areEqual(drmConfiguration, null)) {
          Objects.requireNonNull(null);
          throw null;
        }
        new HashMap<>();
        new HashMap<>();
        throw null;
      }
    }

    // Progressive source over the file; 1048576 bytes is 1 MiB between continue-loading checks.
    ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .setContinueLoadingCheckIntervalBytes(1048576)
        .createMediaSource(mediaItem);


    ExoPlayer player2 = player;

    if (player2 != null) {
      player2.setPlayWhenReady(true);
    }

    ExoPlayer player3 = player;

    if (player3 != null) {
      Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playing, int state) {
          VideoPlayerFragment.this.onPlayingChanged.invoke(playing);
          // Runs after onPlayingChanged, so a button shown for a stopped state is hidden again.
          if (state == Player.STATE_ENDED) {
            VideoPlayerFragment.this.onPlaybackEnded.invoke();
            VideoPlayerFragment.this.getPlayButton().setVisibility(View.GONE);
          }
        }

        @Override
        public void onIsLoadingChanged(boolean loading) {
        }

        @Override
        public void onPlaybackStateChanged(int value) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {
        }

        @Override
        public void onRepeatModeChanged(int value) {
        }
      };
      player3.addListener(listener);
    }
    PlayerView playerView2 = getPlayerView();
    if (playerView2 != null) {
      // The built-in controls are off; the position is pushed to getControllerView() and
      // getCropView() instead.
      playerView2.setUseController(false);
    }
    ExoPlayer player4 = player;
    if (player4 != null) {
      // playWhenReady was set true above, but this false value is the one in force at prepare, so
      // the video loads paused.
      player4.setPlayWhenReady(false);
    }
    ExoPlayer player5 = player;
    if (player5 != null) {
      // The true flag resets the position, so the seek to the start position has to come after
      // this call.
      player5.setMediaSource(progressiveMediaSource, true);
      player5.prepare();
    }
    ExoPlayer player6 = player;
    if (player6 != null) {
      player6.seekTo(getStartPosition());
    }
    // The first pass is posted now rather than after the 50 ms delay.
    handler.post(progressRunnable);
  }

  public void onPlaybackStarted() {
    // Also turns on the crop view's current-progress marker and resumes the polling that a pause
    // removed.
    getPlayButton().setVisibility(View.GONE);
    CropVideoTimeView cropView = getCropView();
    if (cropView != null) {
      cropView.setShowCurrentProgress(true);
    }
    scheduleProgressUpdate();
  }

  @Override
  public void onDestroy() {
    // Cancels the crop view's loading job and releases the player, then drops it so later null
    // checks skip it.
    super.onDestroy();
    CropVideoTimeView cropView = getCropView();
    if (cropView != null) {
      cropView.loadCancelled = true;
      Job job = cropView.getLoadJob();
      if (job != null) {
        job.cancel(null);
      }
    }
    ExoPlayer exoPlayer = player;
    if (exoPlayer != null) {
      exoPlayer.release();
    }
    player = null;
  }

  @Override public void onPause() {
    // Shows the play button, stops polling and pauses; the player reference is kept.
    super.onPause();
    getPlayButton().setVisibility(View.VISIBLE);
    handler.removeCallbacks(progressRunnable);
    ExoPlayer player2 = player;
    if (player2 != null) {
      player2.setPlayWhenReady(false);
    }
  }
}
