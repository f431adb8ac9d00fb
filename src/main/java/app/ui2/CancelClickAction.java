/*
 * Cancel-style click handler whose action code picks the target type. Code 1 closes a
 * TryMoreDialog and runs its cancel callback, and code 2 asks a PremiumActivity to finishOrGoHome.
 * Any other value sends a back press from a ConvertFragment's activity.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import app.cutter.ui.ConvertFragment;
import app.ui.TryMoreDialog;

public final class CancelClickAction implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CancelClickAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                TryMoreDialog tryMoreDialog = (TryMoreDialog) this.target;
                AlertDialog dialog = tryMoreDialog.dialog;
                // The dialog may be null. The cancel callback still runs either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This runs after the dismiss, so the callback sees the dialog already closed.
                tryMoreDialog.onCancelClick.invoke();
                return;
            case 2:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                premiumActivity.finishOrGoHome();
                return;
            default:
                // Any code other than 1 and 2 reaches here; the fragment must be attached, or
                // requireActivity throws.
                ConvertFragment convertFragment = (ConvertFragment) this.target;
                convertFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
