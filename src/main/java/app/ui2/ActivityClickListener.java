/*
 * Handles clicks for two targets chosen by kind: kind 1 lets a SelectMediaActivity pick a video
 * through the system chooser, and every other kind closes a RingtoneDialog's alert dialog.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.dalravik.videotomp3.provider.VideoToMP3Application;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.RingtoneDialog;

public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 1) {
            ComponentActivity selectMediaActivity = (SelectMediaActivity) this.target;
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 10 identifies this pick when the result comes back to the activity;
            // only content with a video MIME type is offered.
            selectMediaActivity.startActivityForResult(Intent.createChooser(intent, "Select video"), 10);
            // The flag is set as soon as the chooser is launched, not when its result arrives.
            VideoToMP3Application.getInstance().isAdShowing = true;
        } else {
            RingtoneDialog ringtoneDialog = (RingtoneDialog) this.target;
            AlertDialog dialog = ringtoneDialog.dialog;
            // A dialog that is null is skipped without error.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
