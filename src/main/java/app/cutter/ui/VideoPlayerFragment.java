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

import f1.a0_2;
import f1.o0_2;

import fragment.BaseFragment;

import i1.b0_2;

import ic.q0_2;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import m1.m0_2;
import m1.x1_2;

import app.ui2.ProgressUpdateRunnable;

/**
 * Subclasses supply the views and a start and end range; progress polling runs on handler every 50
 * ms.
 */
public abstract class VideoPlayerFragment<C extends t3.a_2> extends BaseFragment<C> {


  public x1_2 player;
  public Handler handler;

  /**
   * The same instance is posted and removed, so removeCallbacks can cancel the pending pass.
   */
  public Runnable progressRunnable = new ProgressUpdateRunnable(this, 2);

  public abstract int getPlaybackMode();

  public abstract ImageView getPlayButton();

  public abstract CropVideoTimeView getCropView();

  public abstract PlayerView getPlayerView();

  public abstract long getDuration();

  public abstract int getStartPosition();

  public abstract int getEndPosition();

  public abstract VideoControllerView getControllerView();

  final class PlaybackProgressTask extends xb.h_2 implements wb.a_2 {
    PlaybackProgressTask() {
      super(0);
    }

    /**
     * Modes 0 and 3 return to the start position and modes 1 and 2 to zero; D(false) follows in
     * every case.
     */
    @Override public Object d() {
      int mode = t.g_2.d(VideoPlayerFragment.this.getPlaybackMode());
      if (mode != 0) {
        if (mode != 1) {
          if (mode != 2) {
            if (mode == 3) {
              f1.g_2 controller = VideoPlayerFragment.this.player;
              if (controller != null) controller.d(VideoPlayerFragment.this.getStartPosition(), 5);
            }
          } else {
            f1.g_2 controller = VideoPlayerFragment.this.player;
            if (controller != null) controller.d(0L, 5);
            Objects.requireNonNull(VideoPlayerFragment.this);
          }
        } else {
          f1.g_2 controller = VideoPlayerFragment.this.player;
          if (controller != null) controller.d(0L, 5);
        }
      } else {
        f1.g_2 controller = VideoPlayerFragment.this.player;
        if (controller != null) controller.d(VideoPlayerFragment.this.getStartPosition(), 5);
      }
      x1_2 player = VideoPlayerFragment.this.player;
      if (player != null) player.D(false);
      return nb.l_2.a;
    }
  }

  final class PlaybackStateListener extends xb.h_2 implements wb.l_2 {
    PlaybackStateListener() {
      super(1);
    }

    /**
     * When playback is not running, the play button is shown and pending progress passes are
     * cancelled.
     */
    @Override public Object b(Object o) {
      boolean isPlaying = (Boolean) o;
      if (isPlaying) {
        VideoPlayerFragment.this.onPlaybackStarted();
      } else {
        VideoPlayerFragment.this.getPlayButton().setVisibility(View.VISIBLE);
        VideoPlayerFragment.this.handler.removeCallbacks(VideoPlayerFragment.this.progressRunnable);
      }
      return nb.l_2.a;
    }
  }

  public final wb.a_2<nb.l_2> onPlaybackEnded = new PlaybackProgressTask();
  public final wb.l_2<Boolean, nb.l_2> onPlayingChanged = new PlaybackStateListener();


  public VideoPlayerFragment() {
    // Polling runs on the looper of the constructing thread, so the fragment must be built on a
    // thread with one.
    Looper looper = Looper.myLooper();
    this.handler = new Handler(looper);
  }

  // Keeps playback inside the range of the current mode and refreshes the progress views.
  public static void updateProgress(VideoPlayerFragment fragment) {
    int mode = t.g_2.d(fragment.getPlaybackMode());
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode == 3) {
            long currentPosition = fragment.player != null ? fragment.player.g0() : 0L;
            if (currentPosition > ((long) fragment.getEndPosition())) {
              f1.g_2 controller = fragment.player;
              if (controller != null) controller.d(fragment.getStartPosition(), 5);
              x1_2 controller2 = fragment.player;
              if (controller2 != null) controller2.D(false);
            } else if (currentPosition <= ((long) fragment.getStartPosition())) {
              f1.g_2 controller3 = fragment.player;
              if (controller3 != null) controller3.d(fragment.getStartPosition(), 5);
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
              x1_2 controller5 = fragment.player;
              controllerView.setCurrentDuration(controller5 != null ? controller5.g0() : 0L);
            }
            // Percent of the full duration: 2500 of 10000 gives 25.0. A zero duration gives
            // Infinity, or NaN at position 0.
            float f = ((((float) currentPosition) * 100.0f) / ((float) fragment.getDuration()));
            CropVideoTimeView cropView = fragment.getCropView();
            if (cropView != null) {
              cropView.setCurrentProgress(f);
            }
            fragment.scheduleProgressUpdate();
          }
        } else {
          f1.g_2 controller6 = fragment.player;
          // Mode 2 refreshes the time only while K() is true; otherwise no further pass is posted.
          if (controller6 != null && controller6.K()) {
            VideoControllerView controllerView2 = fragment.getControllerView();
            if (controllerView2 != null) {
              x1_2 controller8 = fragment.player;
              controllerView2.setCurrentDuration(controller8 != null ? controller8.g0() : 0L);
            }
            fragment.scheduleProgressUpdate();
          }
        }
      } else {
        long currentPosition2 = fragment.player != null ? fragment.player.g0() : 0L;
        // Mode 1 plays the whole file but skips the range. At the end it rewinds to zero; inside
        // the range it jumps to the end, e.g. start 2000, end 5000, position 3000 seeks to 5000.
        if (currentPosition2 >= fragment.getDuration()) {
          f1.g_2 controller9 = fragment.player;
          if (controller9 != null) controller9.d(0L, 5);
          x1_2 controller10 = fragment.player;
          if (controller10 != null) controller10.D(false);
        } else {
          int startPosition = fragment.getStartPosition();
          if (currentPosition2 <= ((long) fragment.getEndPosition()) && startPosition <= currentPosition2) {
            f1.g_2 controller11 = fragment.player;
            if (controller11 != null) controller11.d(fragment.getEndPosition(), 5);
          }
        }
        VideoControllerView controllerView3 = fragment.getControllerView();
        if (controllerView3 != null) {
          x1_2 controller13 = fragment.player;
          controllerView3.setCurrentDuration(controller13 != null ? controller13.g0() : 0L);
        }
        float f2 = ((((float) currentPosition2) * 100.0f) / ((float) fragment.getDuration()));
        CropVideoTimeView cropView2 = fragment.getCropView();
        if (cropView2 != null) {
          cropView2.setCurrentProgress(f2);
        }
        fragment.scheduleProgressUpdate();
      }
    } else {
      long currentPosition3 = fragment.player != null ? fragment.player.g0() : 0L;
      // Past the end it returns to start and calls D(false); at or before start it snaps to start.
      // With start 2000, end 5000, position 5050 seeks to 2000.
      if (currentPosition3 > ((long) fragment.getEndPosition())) {
        f1.g_2 controller14 = fragment.player;
        if (controller14 != null) controller14.d(fragment.getStartPosition(), 5);
        x1_2 controller15 = fragment.player;
        if (controller15 != null) controller15.D(false);
      } else if (currentPosition3 <= ((long) fragment.getStartPosition())) {
        f1.g_2 controller16 = fragment.player;
        if (controller16 != null) controller16.d(fragment.getStartPosition(), 5);
      }
      VideoControllerView controllerView4 = fragment.getControllerView();
      if (controllerView4 != null) {
        x1_2 controller18 = fragment.player;
        controllerView4.setCurrentDuration(controller18 != null ? controller18.g0() : 0L);
      }
      float f3 = ((((float) currentPosition3) * 100.0f) / ((float) fragment.getDuration()));
      CropVideoTimeView cropView3 = fragment.getCropView();
      if (cropView3 != null) {
        cropView3.setCurrentProgress(f3);
      }
      fragment.scheduleProgressUpdate();
    }
  }

  private final void scheduleProgressUpdate() {
    // Each pass re-posts itself, which keeps a 50 ms loop; removing progressRunnable ends it.
    handler.postDelayed(progressRunnable, 50L);
  }


  public final void initPlayer(String str) {
    Context context = VideoToMP3Application.getContext();
    m1.r_2 builder = new m1.r_2(context);
    // The builder's t flag is checked before being set, so building twice from it would see true.
    i1.a_2.d(!builder.t);
    builder.t = true;
    player = new x1_2(builder);
    PlayerView playerView = getPlayerView();
    if (playerView != null) {
      playerView.setPlayer(player);
    }
    Context appContext = VideoToMP3Application.getContext();

    w1.g_2 build = new w1.g_2.b_2(appContext).a();
    k1.i downloaderFactory = new k1.i(k0(), "videomaker", build);

    z1.j_2 extractorsFactory = new z1.j_2();
    m0_2 defaultMediaSourceFactory = new m0_2(extractorsFactory);

    Object lock = new Object();
    w1.h_2 loadErrorHandlingPolicy = new w1.h_2();

    a0_2 mediaItem = a0_2.a(Uri.fromFile(new File(str)));
    Objects.requireNonNull(mediaItem.b);
    Objects.requireNonNull(mediaItem.b);
    a0_2.e_2 drmConfiguration = mediaItem.b.c;
    // An item with a DRM configuration always ends in an exception here.
    if (drmConfiguration != null && b0_2.a_5 >= 18) {
      synchronized (lock) {
        if (b0_2.a(drmConfiguration, null)) {
          Objects.requireNonNull(null);
          throw null;
        }
        new HashMap<>();
        new HashMap<>();
        throw null;
      }
    }

    p1.j_2 drmSessionManager = p1.j_2.a;
    t1.y_2 progressiveMediaSource = new t1.y_2(mediaItem, downloaderFactory, defaultMediaSourceFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576, null);


    x1_2 player2 = player;

    if (player2 != null) {
      player2.D(true);
    }

    x1_2 player3 = player;

    if (player3 != null) {
      o0_2.d_2 listener = new o0_2.d_2() {
        @Override
        public void W(boolean playing, int state) {
          VideoPlayerFragment.this.onPlayingChanged.b(playing);
          // Runs after onPlayingChanged, so a button shown for a stopped state is hidden again; 8
          // is View.GONE.
          if (state == 4) {
            VideoPlayerFragment.this.onPlaybackEnded.d();
            VideoPlayerFragment.this.getPlayButton().setVisibility(8);
          }
        }

        @Override
        public void A(boolean loading) {
        }

        @Override
        public void B(int value) {
        }

        @Override
        public void Q(boolean enabled) {
        }

        @Override
        public void Z(int value) {
        }
      };
      player3.c.a();
      player3.b.l.a(listener);
    }
    PlayerView playerView2 = getPlayerView();
    if (playerView2 != null) {
      // The built-in controller is off; this fragment's own views drive playback.
      playerView2.setUseController(false);
    }
    x1_2 player4 = player;
    if (player4 != null) {
      player4.D(false);
    }
    x1_2 player5 = player;
    if (player5 != null) {
      player5.m0(progressiveMediaSource, true, true);
    }
    f1.g_2 player6 = player;
    if (player6 != null) {
      // Playback begins at getStartPosition() in every mode.
      player6.d(getStartPosition(), 5);
    }
    // Starts polling now; scheduleProgressUpdate keeps it going every 50 ms.
    handler.post(progressRunnable);
  }

  public void onPlaybackStarted() {
    getPlayButton().setVisibility(View.GONE);
    CropVideoTimeView cropView = getCropView();
    if (cropView != null) {
      cropView.setShowCurrentProgress(true);
    }
    scheduleProgressUpdate();
  }

  @Override
  public void S() {
    // Cancels the crop view's loading job and calls n0(), then drops the player so later null
    // checks skip it.
    J = true;
    CropVideoTimeView cropView = getCropView();
    if (cropView != null) {
      cropView.loadCancelled = true;
      q0_2 job = cropView.job;
      if (job != null) {
        q0_2.a_2.a(job, null, 1, null);
      }
    }
    x1_2 exoPlayer = player;
    if (exoPlayer != null) {
      exoPlayer.n0();
    }
    player = null;
  }

  @Override public void X() {
    // Shows the play button, stops polling and calls D(false); the player reference is kept.
    super.X();
    getPlayButton().setVisibility(View.VISIBLE);
    handler.removeCallbacks(progressRunnable);
    x1_2 player2 = player;
    if (player2 != null) {
      player2.D(false);
    }
  }
}
