/*
 * One click listener shared by several screens, where kind chooses how target is treated. Kind 0
 * sends back on the language screen, 1 on settings, and 2 dismisses a tag dialog. Any other value
 * sends back through an audio-cutter fragment's host activity.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.cutter.ui.AudioCutterFragment;
import app.dialogs.BaseDialog;
import app.dialogs.TagDialog;
import com.dalravik.videotomp3.ui.activity.LangActivity;
import com.dalravik.videotomp3.ui.activity.SettingActivity;


public final class LangClickListener implements View.OnClickListener {
    /**
     * Kind must match the target's type; a mismatched pair fails with ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    /**
     * Argument order is target then kind, the reverse of the field order.
     */
    public LangClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ComponentActivity langActivity = (LangActivity) this.target;
                // Goes through the back dispatcher, so the screen's own back handling runs; kind 1
                // does the same for settings.
                langActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ComponentActivity settingActivity = (SettingActivity) this.target;
                settingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                // Closes the dialog through its own dismissDialog rather than through the back
                // dispatcher.
                BaseDialog tagDialog = (TagDialog) this.target;
                tagDialog.dismissDialog();
                return;
            default:
                Fragment fragment = (AudioCutterFragment) this.target;
                // Back through the host activity's dispatcher.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
