/*
 * Click listener whose type selects the target and action: type 0 expands or collapses the audio
 * options panel, type 1 opens a sample-rate popup for a quality dialog, and any other type
 * switches a trim fragment to TRIM mode. The target must match the type, or the cast fails.
 */
package app.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.binding.QualityDialogBinding;
import app.cutter.ui.TrimVideoFragment;
import app.dialogs.QualityDialog;
import app.dialogs.SampleRateMenuListener;
import app.model.TrimMode;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

public final class TrimClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public TrimClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            case 0: {
                SelectAudioActivity activity = (SelectAudioActivity) this.target;
                // The visibility of the options panel is the only toggle state; the arrow is set
                // to 90 degrees when the panel is collapsed and to 270 when it is expanded.
                if (activity.getBinding().optionsLayout.getVisibility() == View.VISIBLE) {
                    activity.getBinding().optionsLayout.setVisibility(View.GONE);
                    activity.getBinding().arrowIcon.setRotation(90.0F);
                } else {
                    activity.getBinding().arrowIcon.setRotation(270.0F);
                    activity.getBinding().optionsLayout.setVisibility(View.VISIBLE);
                }

                break;
            }

            case 1: {
                QualityDialog dialog = (QualityDialog) this.target;
                // The popup is anchored on the dialog's moreFrequency view.
                PopupMenu popup = new PopupMenu(dialog.context, ((QualityDialogBinding) dialog.getBinding()).moreFrequency);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_frequency, popup.getMenu());
                // SampleRateMenuListener gets both the dialog and the popup, so the listener can
                // report the choice to the dialog.
                popup.setOnMenuItemClickListener(new SampleRateMenuListener(dialog, popup));
                popup.show();
                break;
            }

            // Every type other than 0 and 1 lands here, for example 2.
            default: {
                TrimVideoFragment fragment = (TrimVideoFragment) this.target;
                fragment.setTrimMode(TrimMode.TRIM);
                break;
            }
        }
    }
}
