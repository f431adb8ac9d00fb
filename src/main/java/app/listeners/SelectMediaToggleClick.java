/*
 * Shared click listener where kind chooses the target: 0 folds or unfolds the list on the media
 * picker, 1 dismisses a volume dialog, and any other value dismisses a yes/no dialog.
 */
package app.listeners;

import android.view.View;

import app.dialogs.VolumeDialog;
import app.dialogs.YesNoDialog;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

public final class SelectMediaToggleClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SelectMediaToggleClick(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectMediaActivity activity = (SelectMediaActivity) this.target;
                // Collapses or expands the list and turns the icon to match.
                if (activity.getBinding().recyclerOne.getVisibility() == View.VISIBLE) {
                    activity.getBinding().recyclerOne.setVisibility(View.GONE);
                    activity.getBinding().icon.setRotation(90.0f);
                } else {
                    // Here the rotation is set before the list is shown, while the fold branch
                    // hides the list first; both branches end in a matching pair of states.
                    activity.getBinding().icon.setRotation(270.0f);
                    activity.getBinding().recyclerOne.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                VolumeDialog volumeDialog = (VolumeDialog) this.target;
                volumeDialog.dismissDialog();
                return;
            default:
                YesNoDialog yesNoDialog = (YesNoDialog) this.target;
                yesNoDialog.dismissDialog();
                return;
        }
    }
}
