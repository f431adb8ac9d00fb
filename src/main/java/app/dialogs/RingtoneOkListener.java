/*
 * Handles OK in RingtoneDialog by passing the dialog's current selectedItem to the callback, then
 * dismissing the dialog if it has been created.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.functions.Function1;

public final class RingtoneOkListener implements View.OnClickListener {
    public final RingtoneDialog owner;
    public final Function1 callback;

    public RingtoneOkListener(Function1 callback, RingtoneDialog ringtoneDialog) {
        this.callback = callback;
        this.owner = ringtoneDialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        RingtoneDialog ringtoneDialog = this.owner;
        // selectedItem is read at click time, so the latest tap, or the ringtone default, is what
        // gets sent.
        callback.invoke(ringtoneDialog.selectedItem);
        AppCompatDialog dialog = ringtoneDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
