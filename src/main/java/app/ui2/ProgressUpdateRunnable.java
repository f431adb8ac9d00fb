package app.ui2;

import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;

import androidx.media3.exoplayer.ExoPlayer;

import app.binding.ActivityShareVideoBinding;
import app.cutter.ui.VideoPlayerFragment;

/**
 * Shared runnable. Action 1 polls the playback position, and
 * any other value updates a fragment's progress.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ProgressUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean shouldUpdate;
        switch (this.action) {
            case 1:
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.target;
                ExoPlayer player = playVideoActivity.player;
                // The 50 ms repost happens only while this holds, so polling ends on its own once
                // the player is null or not playing.
                if (player != null && player.isPlaying()) {
                    shouldUpdate = true;
                } else {
                    shouldUpdate = false;
                }
                if (shouldUpdate) {
                    VideoControllerView videoControllerView = ((ActivityShareVideoBinding) playVideoActivity.getBinding()).videoControllerView;
                    ExoPlayer exoPlayer = playVideoActivity.player;
                    // The player field is read again here, and 0 is shown if it is null.
                    videoControllerView.setCurrentDuration(exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L);
                    playVideoActivity.handler.postDelayed(playVideoActivity.progressRunnable, 50L);
                    return;
                }
                return;
            default:
                VideoPlayerFragment.updateProgress((VideoPlayerFragment) this.target);
                return;
        }
    }
}
