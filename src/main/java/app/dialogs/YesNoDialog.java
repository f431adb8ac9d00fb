package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.HomeActivity;

import app.listeners.SelectMediaToggleClick;

/**
 * The home screen's pro offer where the pro item opens a question instead of an ad
 * (layout_yes_no_dialog): yes opens the pro screen, no closes the offer. Once the user is pro the
 * home screen hides it through hideAds().
 */
public final class YesNoDialog extends BaseDialog {
    public final HomeActivity home;

    public YesNoDialog(Context context, HomeActivity home) {
        super(context);
        this.home = home;
    }

    @Override
    public ViewBinding inflateBinding() {
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_yes_no_dialog, null, false);
        // ViewBinding has a single method, getRoot(), so a lambda wraps the plain inflated view.
        return () -> root;
    }

    @Override
    public void setupViews() {
        View root = getBinding().getRoot();
        ((TextView) root.findViewById(R.id.dialogTitle)).setText(R.string.msg_go_pro_question);
        TextView yesButton = root.findViewById(R.id.yesButton);
        TextView noButton = root.findViewById(R.id.noButton);
        yesButton.setText(R.string.text_continue);
        noButton.setText(R.string.text_cancel);
        yesButton.setOnClickListener(v -> {
            // The dialog is closed before the pro screen is opened.
            dismissDialog();
            home.openProScreen();
        });
        noButton.setOnClickListener(new SelectMediaToggleClick(this, 2));
    }

    /**
     * Does nothing if the dialog was never built or is not showing.
     */
    public final void hideAds() {
        dismissDialog();
    }
}
