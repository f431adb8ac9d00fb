/*
 * Plays one local video file with ExoPlayer on a screen that opens and closes with a circular
 * reveal around a given point. launch passes the file path and that point as extras; onCreate
 * reads the point and grows the root view from it after the first layout, and initViews reads the
 * duration, wires the seek bar, toolbar and play button, and calls preparePlayer. Player callbacks
 * drive onPlayingChanged, which starts or stops progress polling on the main handler and swaps the
 * play icon, and onPlaybackEnded, which rewinds. handleBackPress releases the player and shrinks
 * the view before finishing; onDestroy releases it if still held.
 */
package com.dalravik.videotomp3.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.provider.VideoToMP3Application;

import app.binding.ActivityShareVideoBinding;
import app.media.AnimationEndCallback;
import app.media.AnimatorEndListener;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultDataSourceFactory;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.listeners.PlayVideoClickListener;

import app.ui2.ProgressUpdateRunnable;

import clicks.PlayControlClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PlayVideoActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Reveal center in rootView1 coordinates, read from the launch extras; 0,0 when absent, which
     * puts the center at the top-left corner.
     */
    public int startY;
    /**
     * Set once the back handler starts so that a second back press during the 250 ms closing
     * animation does nothing.
     */
    public boolean isFinishing;
    /**
     * Null before preparePlayer and after release; every use checks for null.
     */
    public ExoPlayer player;
    /**
     * Length in milliseconds from the file metadata: 0 when reading fails, -1 when the key is
     * missing, 1 if player setup throws.
     */
    public int videoDuration;
    public int startX;
    public String videoPath = "";
    /**
     * Bound to the main looper, so the progress runnable runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable = new ProgressUpdateRunnable(this, 1);
    public final Function0<Unit> onPlaybackEnded;
    public final Function1<Boolean, Unit> onPlayingChanged;

    public PlayVideoActivity() {
        // On end of playback, rewinds to 0 and clears play-when-ready, so the next play starts
        // from the beginning.
        final class PlaybackEndedLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ExoPlayer controller = PlayVideoActivity.this.player;
                if (controller != null) {
                    controller.seekTo(0L);
                }
                ExoPlayer playback = PlayVideoActivity.this.player;
                if (playback != null) {
                    playback.setPlayWhenReady(false);
                }
                return Unit.INSTANCE;
            }

            public PlaybackEndedLambda() {
                super(0);
            }
        }
        onPlaybackEnded = new PlaybackEndedLambda();
        final class PlayingChangedLambda extends Lambda implements Function1 {
            @Override
            public Object invoke(Object isPlaying) {
                // A true value schedules the progress runnable after 50 ms and shows the pause
                // icon; false removes pending runs and shows the play icon.
                if ((Boolean) isPlaying) {
                    PlayVideoActivity activity = PlayVideoActivity.this;
                    activity.handler.postDelayed(activity.progressRunnable, 50L);
                    ((ActivityShareVideoBinding) activity.getBinding()).imageControlPlay.setImageResource(R.drawable.ic_pause_exo);
                } else {
                    PlayVideoActivity activity = PlayVideoActivity.this;
                    activity.handler.removeCallbacks(activity.progressRunnable);
                    ((ActivityShareVideoBinding) activity.getBinding()).imageControlPlay.setImageResource(R.drawable.ic_play_exo);
                }
                return Unit.INSTANCE;
            }

            public PlayingChangedLambda() {
                super(1);
            }
        }
        onPlayingChanged = new PlayingChangedLambda();
    }

    /**
     * The extra keys here must match those read in onCreate and initViews, spaces included.
     */
    public static final void launch(Activity activity, String videoPath, boolean showRating, boolean comeFromHistory, int startX, int startY) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", comeFromHistory);
        intent.putExtra("x point start", startX);
        intent.putExtra("y point start", startY);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent. missingId always holds the ID being looked up, so the
        // exception names the first absent view; a layout without the toolbar, for instance, fails
        // with a resource name such as package:id/toolbar.
        View view = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        int missingId = R.id.exoPlayerView;
        PlayerView exoPlayerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.exoPlayerView);
        if (exoPlayerView != null) {
            missingId = R.id.imageControlPlay;
            ImageView imageControlPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.imageControlPlay);
            if (imageControlPlay != null) {
                missingId = R.id.rootView1;
                ConstraintLayout rootView1 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rootView1);
                if (rootView1 != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.videoControllerView;
                        VideoControllerView videoControllerView = (VideoControllerView) ViewBindings.findChildViewById(view,
                                R.id.videoControllerView);
                        if (videoControllerView != null) {
                            return new ActivityShareVideoBinding((ConstraintLayout) view, exoPlayerView, imageControlPlay,
                                    rootView1, toolbar, videoControllerView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void handleBackPress() {
        if (this.isFinishing) {
            return;
        }
        this.isFinishing = true;
        try {
            // Polling stops and the player is released before the animation; any exception is
            // printed and closing still goes on.
            this.handler.removeCallbacks(this.progressRunnable);
            ExoPlayer playback = this.player;
            if (playback != null) {
                playback.release();
            }
            this.player = null;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The radius is the larger side of the root view, e.g. 1080 by 1920 gives 1920.
        int width = ((ActivityShareVideoBinding) getBinding()).rootView1.getWidth();
        int height = ((ActivityShareVideoBinding) getBinding()).rootView1.getHeight();
        if (width < height) {
            width = height;
        }
        ConstraintLayout rootView = ((ActivityShareVideoBinding) getBinding()).rootView1;
        int centerX = this.startX;
        int centerY = this.startY;
        // finish runs only when the shrink ends, and overridePendingTransition(0, 0) drops the
        // system exit animation since the reveal has already closed the view.
        AnimationEndCallback animationEndCallback = new AnimationEndCallback() {
            @Override
            public void onEnd() {
                PlayVideoActivity.this.finish();
                PlayVideoActivity.this.overridePendingTransition(0, 0);
            }
        };
        // Shrinks from the full radius to 0 around the launch point over 250 ms.
        Animator reveal = ViewAnimationUtils.createCircularReveal(rootView, centerX, centerY, width, 0.0f);
        reveal.addListener(new AnimatorEndListener(rootView, animationEndCallback));
        reveal.setDuration(250L);
        reveal.start();
    }

    @Override
    public void initViews() {
        String path = getIntent().getStringExtra("video_path");
        // Without the extra, videoPath stays "", no player is created, the toolbar title is the
        // empty name of new File(""), and seek callbacks do nothing because player is null. With
        // it, the title is the last path segment, e.g. /storage/emulated/0/Movies/clip.mp4 gives
        // clip.mp4.
        if (path != null) {
            this.videoPath = path;
            int durationMs = 0;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // setDataSource throws for a path it cannot open; the catch then leaves durationMs
                // at 0.
                mediaMetadataRetriever.setDataSource(path);
                // The duration is in milliseconds; when it is missing, "-1" is parsed and a
                // failure leaves 0.
                String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                mediaMetadataRetriever.release();
                if (durationText == null) {
                    durationText = "-1";
                }
                durationMs = Integer.parseInt(durationText);
            } catch (Exception unused) {
            }
            try {
                // If setMaxDuration or preparePlayer throws, videoDuration falls back to 1, and a
                // player built before the failure is kept.
                this.videoDuration = durationMs;
                ((ActivityShareVideoBinding) getBinding()).videoControllerView.setMaxDuration(this.videoDuration);
                preparePlayer(this.videoPath);
            } catch (Exception unused2) {
                this.videoDuration = 1;
            }
        }
        ((ActivityShareVideoBinding) getBinding()).videoControllerView.setOnChangeListener(new VideoControllerView.OnChangeListener() {
            @Override
            public void onSeek(int seekProgress) {
                // onSeek receives an absolute position, passed to seekTo as milliseconds.
                ExoPlayer controller = PlayVideoActivity.this.player;
                if (controller != null) {
                    controller.seekTo(seekProgress);
                }
            }

            @Override
            public void onSeekPercent(float progress) {
                PlayVideoActivity activity = PlayVideoActivity.this;
                ExoPlayer controller = activity.player;
                if (controller != null) {
                    // A percentage becomes milliseconds: with videoDuration 90000 and progress 25,
                    // 90000 * 25 / 100 gives 22500 ms. The math runs in float since progress is
                    // float.
                    controller.seekTo((long) (activity.videoDuration * progress / 100));
                }
            }
        });
        ((ActivityShareVideoBinding) getBinding()).toolbar.setTitle(new File(this.videoPath).getName());
        ((ActivityShareVideoBinding) getBinding()).toolbar.setNavigationIcon(R.drawable.ic_back);
        ((ActivityShareVideoBinding) getBinding()).toolbar.setNavigationOnClickListener(new PlayVideoClickListener(this, 0));
        ((ActivityShareVideoBinding) getBinding()).imageControlPlay.setOnClickListener(new PlayControlClickListener(this, 2));
    }

    public final void preparePlayer(String videoPath) {
        // The player and bandwidth meter use the application context, while the data source
        // factory is given this activity.
        Context context = VideoToMP3Application.getContext();
        this.player = new ExoPlayer.Builder(context).build();
        ((ActivityShareVideoBinding) getBinding()).exoPlayerView.setPlayer(this.player);
        Context context2 = VideoToMP3Application.getContext();
        DefaultBandwidthMeter bandwidthEstimator = new DefaultBandwidthMeter.Builder(context2).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "videomaker-2", bandwidthEstimator);
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        Object lock = new Object();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        MediaItem mediaEntry = MediaItem.fromUri(Uri.fromFile(new File(videoPath)));
        Objects.requireNonNull(mediaEntry.localConfiguration);
        Objects.requireNonNull(mediaEntry.localConfiguration);
        MediaItem.DrmConfiguration drmConfiguration = mediaEntry.localConfiguration.drmConfiguration;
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
        // The provider returns this same unsupported manager for every item, so no DRM session is
        // opened. 1048576 bytes is 1 MiB, the interval at which loading checks whether to
        // continue.
        DrmSessionManager drmManager = DrmSessionManager.DRM_UNSUPPORTED;
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractors)
                .setDrmSessionManagerProvider(item -> drmManager)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaEntry);
        ExoPlayer playback = this.player;
        if (playback != null) {
            // The player starts paused, and the PlayerView's built-in controller is then hidden so
            // VideoControllerView and imageControlPlay drive playback instead.
            playback.setPlayWhenReady(false);
        }
        ((ActivityShareVideoBinding) getBinding()).exoPlayerView.setUseController(false);
        ExoPlayer playback2 = this.player;
        if (playback2 != null) {
            // With repeat off, playback reaches STATE_ENDED, which is what triggers the rewind.
            playback2.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        ExoPlayer playback3 = this.player;
        if (playback3 != null) {
            Player.Listener listener = new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
                    // Player.Listener passes playWhenReady as the first argument, so the icon and
                    // polling follow the requested state, even while buffering.
                    PlayVideoActivity.this.onPlayingChanged.invoke(isPlaying);
                    // The end of playback resets the position through onPlaybackEnded.
                    if (playbackState == Player.STATE_ENDED) {
                        // onPlaybackEnded sets play-when-ready to false, which fires this callback
                        // again with false and so stops polling and shows the play icon.
                        PlayVideoActivity.this.onPlaybackEnded.invoke();
                    }
                }
            };
            playback3.addListener(listener);
        }
        ExoPlayer playback4 = this.player;
        if (playback4 != null) {
            // true resets the position to the start; prepare then begins loading the source.
            playback4.setMediaSource(mediaSource, true);
            playback4.prepare();
        }
        // One progress update is posted right away, before any playback starts.
        this.handler.post(this.progressRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both transitions use do_not_move so only the circular reveal is seen.
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        this.startX = getIntent().getIntExtra("x point start", 0);
        this.startY = getIntent().getIntExtra("y point start", 0);
        ((ActivityShareVideoBinding) getBinding()).rootView1.setVisibility(View.INVISIBLE);
        // rootView1 stays invisible until its first layout, when it has a size to compute the
        // reveal radius from.
        ViewTreeObserver viewTreeObserver = ((ActivityShareVideoBinding) getBinding()).rootView1.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int centerX = PlayVideoActivity.this.startX;
                    int centerY = PlayVideoActivity.this.startY;
                    ((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1.setVisibility(View.VISIBLE);
                    int width = ((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1.getWidth();
                    int height = ((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1.getHeight();
                    if (width < height) {
                        width = height;
                    }
                    // Grows from radius 0 to the larger side of the root view around the launch
                    // point over 250 ms.
                    Animator reveal = ViewAnimationUtils.createCircularReveal(((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1, centerX, centerY, 0.0f, width * 1.0f);
                    reveal.setDuration(250L);
                    ((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1.setVisibility(View.VISIBLE);
                    // After starting the reveal, the listener removes itself so the reveal runs on
                    // the first layout pass only.
                    reveal.start();
                    ((ActivityShareVideoBinding) PlayVideoActivity.this.getBinding()).rootView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExoPlayer playback = this.player;
        if (playback != null) {
            // Leaving the screen pauses playback but keeps the player and its position.
            playback.setPlayWhenReady(false);
        }
    }

    /**
     * A screen closed other than by its back handler (rotation, the system) releases the player and
     * its progress polling here; after the back handler the player is already null.
     */
    @Override
    public void onDestroy() {
        this.handler.removeCallbacks(this.progressRunnable);
        ExoPlayer playback = this.player;
        if (playback != null) {
            playback.release();
        }
        this.player = null;
        super.onDestroy();
    }
}
