/*
 * Builds a dialog that cannot be cancelled and shows a single line of text, for display while an
 * interstitial ad loads. The view is inflated and the dialog created once, in the constructor.
 * After that, show, setText and dismiss work on that same dialog.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.mp3cutter.videotoaudio.R;

public final class LoadingAdDialog {
    public TextView loadingText;
    public AlertDialog dialog;

    public LoadingAdDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_loading_interstitital_ad, null, false);
        // Assumes the layout has a TextView with this id; if it does not, setText fails with a
        // NullPointerException.
        this.loadingText = contentView.findViewById(R.id.text);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);

        this.dialog = builder.create();
        if (this.dialog != null) {
            // Not cancellable, so back presses and taps outside do not close it; only dismiss
            // does.
            this.dialog.setCancelable(false);
        }
    }

    /** Sets the dialog's message. */
    public final void setText(String text) {
        loadingText.setText(text);
    }

    /**
     * Returns this so that creation and show can be chained in one expression.
     */
    public final LoadingAdDialog show() {
        if (dialog != null) {
            dialog.show();
        }
        return this;
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
