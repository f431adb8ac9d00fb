package app.ui2;

import com.dalravik.videotomp3.custom_view.VideoControllerView;
import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;

import databinding.PlayVideoBinding;
import fragments.BaseFragment;

import m1.x1_2;

/**
 * Shared runnable. Action 0 re-applies the controller layout, 1 polls the playback position, and
 * any other value updates a fragment's progress.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ProgressUpdateRunnable(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean shouldUpdate;
        switch (this.action) {
            case 0:
                ((ControllerLayout) this.target).applyLayout();
                return;
            case 1:
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.target;
                f1.g_2 basePlayer = playVideoActivity.player;
                // The 50 ms repost happens only while this holds, so polling ends on its own once
                // the player is null or K() is false.
                if (basePlayer != null && basePlayer.K()) {
                    shouldUpdate = true;
                } else {
                    shouldUpdate = false;
                }
                if (shouldUpdate) {
                    VideoControllerView videoControllerView = ((PlayVideoBinding) playVideoActivity.getBinding()).controllerView;
                    x1_2 exoPlayer = playVideoActivity.player;
                    // The player field is read again here, and 0 is shown if it is null.
                    videoControllerView.setCurrentDuration(exoPlayer != null ? exoPlayer.g0() : 0L);
                    playVideoActivity.handler.postDelayed(playVideoActivity.progressRunnable, 50L);
                    return;
                }
                return;
            default:
                BaseFragment.updateProgress((BaseFragment) this.target);
                return;
        }
    }
}
