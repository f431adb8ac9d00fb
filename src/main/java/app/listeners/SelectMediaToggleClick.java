package app.listeners;

import android.view.View;

import app.binding.ActivitySelectMediaBinding;
import app.binding.NativeAdFullBinding;
import app.dialogs.VolumeDialog;
import app.dialogs.YesNoDialog;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for three targets. Kind 0 toggles the media list, kind 1 dismisses a
 * VolumeDialog, and any other kind dismisses a YesNoDialog.
 */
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
                // The target must be a SelectMediaActivity for kind 0, or the cast throws.
                BaseActivity2 baseActivity2 = (SelectMediaActivity) this.target;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // Collapses or expands the list and turns the icon to match.
                if (((ActivitySelectMediaBinding) baseActivity2.getBinding()).recyclerOne.getVisibility() == 0) {
                    ((ActivitySelectMediaBinding) baseActivity2.getBinding()).recyclerOne.setVisibility(8);
                    ((ActivitySelectMediaBinding) baseActivity2.getBinding()).icon.setRotation(90.0f);
                } else {
                    ((ActivitySelectMediaBinding) baseActivity2.getBinding()).icon.setRotation(270.0f);
                    ((ActivitySelectMediaBinding) baseActivity2.getBinding()).recyclerOne.setVisibility(0);
                }
                return;
            case 1:
                VolumeDialog volumeDialog = (VolumeDialog) this.target;
                Intrinsics.checkNotNullParameter(volumeDialog, "this$0");
                volumeDialog.dismissDialog();
                return;
            default:
                YesNoDialog yesNoDialog = (YesNoDialog) this.target;
                Intrinsics.checkNotNullParameter(yesNoDialog, "this$0");
                yesNoDialog.dismissDialog();
                return;
        }
    }
}
