/*
 * Shared click listener where kind picks the target: 0 runs the media picker's confirm action, and
 * any other value dismisses a fade dialog.
 */
package app.listeners;

import android.view.View;

import app.dialogs.FadeDialog;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

public final class SelectMediaClickListener implements View.OnClickListener {
    /**
     * A target whose type does not match its kind makes the cast throw on click.
     */
    public final int kind;
    public final Object target;

    public SelectMediaClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                selectMediaActivity.onConfirmClick();
                return;
            default:
                FadeDialog fadeDialog = (FadeDialog) this.target;
                fadeDialog.dismissDialog();
                return;
        }
    }
}
