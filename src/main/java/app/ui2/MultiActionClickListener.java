/*
 * Dispatches a click by kind. Kind 1 opens ProdActivity from a SelectMediaActivity when
 * shouldOpenProdScreen allows it. Kind 2 hands a FadeDialog's fade-in and fade-out values to its
 * callback and closes it. Every other kind toggles a StudioAudioFragment's ExoPlayer and updates
 * its play icon. The target must be of the type its kind expects.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import app.cutter.ui.StudioAudioFragment;
import app.dialogs.FadeDialog;

import androidx.media3.exoplayer.ExoPlayer;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Starts true and is cleared below when the player is null or not set to play.
        boolean playing = true;
        if (i == 1) {
            SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
            if (selectMediaActivity.shouldOpenProdScreen()) {
                selectMediaActivity.startActivity(new Intent(selectMediaActivity, ProdActivity.class));
            }
        } else if (i != 2) {
            StudioAudioFragment studioAudioFragment = (StudioAudioFragment) this.target;
            ExoPlayer player = studioAudioFragment.player;
            if (player != null) {
                // Flips playWhenReady: a playing player pauses and a paused one resumes; a null
                // player is left alone.
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
            // The state is read back after the toggle, so the icon follows the new state: hidden
            // while playing, visible when paused or when there is no player.
            ExoPlayer currentPlayer = studioAudioFragment.player;
            if (currentPlayer == null || !currentPlayer.getPlayWhenReady()) {
                playing = false;
            }
            if (playing) {
                studioAudioFragment.getBinding().icPlay.setVisibility(View.GONE);
            } else {
                studioAudioFragment.getBinding().icPlay.setVisibility(View.VISIBLE);
            }
        } else {
            FadeDialog fadeDialog = (FadeDialog) this.target;
            // The callback receives both values before the dialog closes.
            fadeDialog.callback.invoke(fadeDialog.fadeIn, fadeDialog.fadeOut);
            fadeDialog.close();
        }
    }
}
