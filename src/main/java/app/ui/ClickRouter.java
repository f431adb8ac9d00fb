/*
 * One click listener that serves four different screens, chosen by the type code given at
 * construction. The target must be an instance of the class that the code expects: a ProdActivity
 * for 0, a SelectAudioActivity for 1, a BaseDialog for 2, and a TrimVideoFragment for any other
 * value. A mismatch fails with a ClassCastException on click. Each branch does one thing: go back,
 * open an audio picker, close a dialog, or toggle video playback.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.cutter.ui.TrimVideoFragment;
import app.dialogs.BaseDialog;

import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.provider.VideoToMP3Application;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import androidx.media3.exoplayer.ExoPlayer;

public final class ClickRouter implements View.OnClickListener {

    public final Object target;
    public final int type;

    public ClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                ComponentActivity activity = (ProdActivity) this.target;
                // Goes through the back dispatcher, so any registered back callbacks run before
                // the activity finishes.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                SelectAudioActivity activity = (SelectAudioActivity) this.target;
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 11 is what the activity's result handler must match to get the
                // chosen audio.
                activity.startActivityForResult(Intent.createChooser(intent, "Select audio"), 11);
                // Set on the application object while the picker is open, before the result comes
                // back.
                VideoToMP3Application.getInstance().isAdShowing = true;
                break;
            }
            case 2: {
                BaseDialog dialog = (BaseDialog) this.target;
                dialog.close();
                break;
            }
            // Any type other than 0, 1 or 2 lands here; for example, type 3 toggles the fragment's
            // ExoPlayer.
            default: {
                TrimVideoFragment fragment = (TrimVideoFragment) this.target;
                ExoPlayer player = fragment.player;
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                }

                // playWhenReady is read again after the toggle, so the play icon follows the new
                // state and is hidden while playback is requested.
                player = fragment.player;
                int playing;
                if (player != null && player.getPlayWhenReady()) {
                    playing = 1;
                } else {
                    playing = 0;
                }

                if (playing != 0) {
                    fragment.getBinding().icPlay.setVisibility(View.GONE);
                } else {
                    fragment.getBinding().icPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
