/*
 * Click listener whose type selects the action: type 0 opens a subscription screen from the audio
 * selection activity, and any other type closes a quality dialog. The target must match the type,
 * or the cast fails.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialogs.BaseDialog;
import app.dialogs.QualityDialog;
import app.media.AppHelper;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

public final class SelectAudioClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public SelectAudioClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            case 0: {
                SelectAudioActivity activity = (SelectAudioActivity) this.target;
                // Nothing opens while the activity disallows clicks.
                if (activity.isClickAllowed()) {
                    // AppHelper.isSpecialRegion decides between the two screens: PremiumActivity
                    // when it is true, ProdActivity otherwise.
                    if (AppHelper.isSpecialRegion(activity)) {
                        activity.startActivity(new Intent(activity, PremiumActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, ProdActivity.class));
                    }
                }

                break;
            }

            // Any type other than 0 treats the target as a QualityDialog and just dismisses it,
            // with no selection reported.
            default: {
                BaseDialog dialog = (QualityDialog) this.target;
                dialog.dismiss();
                break;
            }
        }
    }
}
