package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's small dialogs: a subclass inflates its binding and wires its views; the dialog
 * itself is an AlertDialog holding the binding's root. Subclasses call initDialog() once their own
 * fields are set.
 */
public abstract class BaseDialog {
    public final Context context;
    private ViewBinding binding;
    public AlertDialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public abstract ViewBinding inflateBinding();

    public abstract void setupViews();

    public final ViewBinding getBinding() {
        return binding;
    }

    public void initDialog() {
        binding = inflateBinding();
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        setupViews();
    }

    public final void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
