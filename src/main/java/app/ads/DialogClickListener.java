/*
 * Click listener that picks its action from kind, with first and second holding the objects that
 * action needs.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DialogClickListener implements View.OnClickListener {

    // 0: cancel button of the reward loading dialog; otherwise: confirm button on the home screen.
    public final int kind;

    public final Object first;
    public final Object second;

    public DialogClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // For kind 0, first is the cancel callback and second is the reference that is
                // filled with the dialog after this listener is attached. The callback runs before
                // the dismiss, and a still-empty reference is skipped.
                RewardLoadingDialogs.LoadingCancelCallback callback = (RewardLoadingDialogs.LoadingCancelCallback) first;
                Ref.ObjectRef alertDialog = (Ref.ObjectRef) second;

                callback.onCancel();

                AlertDialog dialog = (AlertDialog) alertDialog.element;
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;

            default:
                // Any other kind treats first as the HomeActivity and second as the confirm
                // action, removing the yes/no dialog before the action runs.
                HomeActivity homeActivity = (HomeActivity) first;
                Function0 onClickYes = (Function0) second;

                homeActivity.removeYesNoDialog();
                onClickYes.invoke();
                break;
        }
    }
}
