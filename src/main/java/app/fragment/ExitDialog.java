package app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.dialogs.BaseDialog;

/**
 * Asks before leaving an editing screen (layout_yes_no_dialog): yes closes the dialog and calls
 * the listener's onExit(), no only closes the dialog. Callers show it through its dialog field.
 */
public final class ExitDialog extends BaseDialog {
    public final Listener listener;

    public ExitDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        // Inflated with a null parent, so the root's layout_ attributes are not applied.
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_yes_no_dialog, null, false);
        return () -> root;
    }

    @Override
    public void setupViews() {
        View root = getBinding().getRoot();
        // The dim backdrop is for the inline use on the home screen; the dialog window has its own.
        root.findViewById(R.id.bgBlackOnYesNo).setVisibility(View.GONE);
        ((TextView) root.findViewById(R.id.dialogTitle)).setText(R.string.msg_exit_question);
        TextView yesButton = root.findViewById(R.id.yesButton);
        TextView noButton = root.findViewById(R.id.noButton);
        yesButton.setText(R.string.text_exit_yes);
        noButton.setText(R.string.text_not_now);
        yesButton.setOnClickListener(v -> {
            // The dialog is closed before onExit() runs, so it is already gone whatever onExit()
            // does.
            dismissDialog();
            listener.onExit();
        });
        noButton.setOnClickListener(v -> dismissDialog());
    }

    public interface Listener {
        void onExit();
    }
}
