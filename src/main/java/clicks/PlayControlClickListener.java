package clicks;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;

/**
 * The play button of the full-screen player: toggles playback; the icon follows through the
 * activity's onPlayingChanged. The kind is the caller's tag for this button.
 */
public final class PlayControlClickListener implements View.OnClickListener {
    public final PlayVideoActivity activity;
    public final int kind;

    public PlayControlClickListener(PlayVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayer player = this.activity.player;
        // Does nothing while there is no player, before preparePlayer or after the release on back.
        if (player != null) {
            // Flips playWhenReady instead of calling play or pause; the icon changes through the
            // player's callback, not here.
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }
}
