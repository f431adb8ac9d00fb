/*
 * Builds and shows a non-cancelable loading dialog whose cancel text runs the caller's callback
 * and then dismisses the dialog. The dialog is held in a Ref.ObjectRef so that the click listener,
 * created before the dialog exists, can reach it later.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.mp3cutter.videotoaudio.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Ref;

public final class RewardLoadingDialogs {

    public static final AlertDialog createRewardLoadingDialog(
            final Context context,
            final LoadingCancelCallback callback
    ) {
        // Empty holder shared with the click listener; it is filled only after the listener is
        // attached.
        Ref.ObjectRef alertDialog = new Ref.ObjectRef<>();

        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_reward_ad_loading, null);

        // Every view of the layout must be present; otherwise the missing one is reported.
        int missingId = R.id.bgBlack;
        // missingId advances one step per view found, so on failure it names the first absent
        // view. For example, if only text is missing, it holds R.id.text when the exception is
        // thrown.
        if (ViewBindings.findChildViewById(view, R.id.bgBlack) != null) {
            missingId = R.id.dialogContent;
            if (ViewBindings.findChildViewById(view, R.id.dialogContent) != null) {
                missingId = R.id.text;
                if (ViewBindings.findChildViewById(view, R.id.text) != null) {
                    missingId = R.id.textCancelRewardLoading;
                    TextView textCancel = ViewBindings.findChildViewById(view, R.id.textCancelRewardLoading);
                    if (textCancel != null) {
                        // The root view is cast to ConstraintLayout, so the layout's root must be
                        // of that type.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        textCancel.setOnClickListener(new DialogClickListener(callback, alertDialog, 0));

                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setView(layout);

                        alertDialog.element = builder.create();
                        ((AlertDialog) alertDialog.element).setCancelable(false);

                        // Because setCancelable(false) was applied, back presses and outside taps
                        // leave the dialog open.
                        Window window = ((AlertDialog) alertDialog.element).getWindow();
                        // A transparent window background removes the default dialog frame, so
                        // only the inflated layout is drawn.
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }

                        ((AlertDialog) alertDialog.element).show();
                        return (AlertDialog) alertDialog.element;
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId goes into the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface LoadingCancelCallback {
        void onCancel();
    }
}
