/*
 * One click listener shared by several screens; the type chosen at construction decides how the
 * target is cast and what the click does. The target must match its type, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.cutter.ui.TrimVideoFragment;
import app.dialogs.QualityDialog;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public NavigationClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            // Type 0 sends a back press through the export activity's dispatcher, so any
            // registered back callbacks run.
            case 0: {
                ComponentActivity activity = (ExportActivity) this.target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                SelectAudioActivity activity = (SelectAudioActivity) this.target;
                activity.onSelectClick();
                break;
            }
            // Type 2 reports the dialog's current sample rate and channel count to its callback,
            // and only then closes the dialog.
            case 2: {
                QualityDialog dialog = (QualityDialog) this.target;
                dialog.onQualitySelected.invoke(dialog.sampleRate, dialog.channelCount);
                dialog.dismiss();
                break;
            }

            // Every type other than 0, 1 and 2 lands here, so a target passed with such a type
            // must be a TrimVideoFragment.
            default: {
                TrimVideoFragment fragment = (TrimVideoFragment) this.target;
                // The export runs only while the fragment is attached.
                if (fragment.isAdded()) {
                    fragment.exportClip();
                }

                break;
            }
        }
    }
}
