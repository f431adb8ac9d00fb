/*
 * Shared click listener where kind chooses the target and the action. Kind 0 runs back handling on
 * the video player, 1 opens a channel menu from a quality dialog, and 2 switches a trim fragment
 * to cut mode. Any other value dismisses an alert dialog held in a Kotlin reference holder. The
 * target must have the type its kind expects, or the cast throws on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.binding.QualityDialogBinding;
import app.cutter.ui.TrimVideoFragment;
import app.dialogs.ChannelMenuListener;
import app.dialogs.QualityDialog;
import app.model.TrimMode;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;
import kotlin.jvm.internal.Ref;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlayVideoClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.target;
                playVideoActivity.handleBackPress();
                return;
            case 1:
                QualityDialog qualityDialog = (QualityDialog) this.target;
                // The popup is anchored to the dialog's moreChannel view and built with the
                // dialog's context, so it opens beside that button.
                PopupMenu popupMenu = new PopupMenu(qualityDialog.context, ((QualityDialogBinding) qualityDialog.getBinding()).moreChannel);
                popupMenu.getMenuInflater().inflate(R.menu.menu_channel, popupMenu.getMenu());
                // ChannelMenuListener receives both the dialog and this popup to act on the chosen
                // menu item.
                popupMenu.setOnMenuItemClickListener(new ChannelMenuListener(qualityDialog, popupMenu));
                popupMenu.show();
                return;
            case 2:
                TrimVideoFragment trimVideoFragment = (TrimVideoFragment) this.target;
                trimVideoFragment.setTrimMode(TrimMode.CUT);
                return;
            default:
                // The dialog is read from the holder's element field when the click happens, so a
                // dialog assigned after the listener was made is still found.
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) this.target;
                AlertDialog alertDialog = (AlertDialog) dialogRef.element;
                // The holder may still be empty when clicked; in that case nothing happens.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
        }
    }
}
