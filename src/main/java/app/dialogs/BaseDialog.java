package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the option dialogs: a subclass inflates its binding, the base wraps the binding's root
 * in an AlertDialog, then the subclass wires its views. Subclasses call initDialog() once their
 * own fields are set.
 */
public abstract class BaseDialog {
    public final Context context;
    private ViewBinding binding;
    /** The dialog built by initDialog(); callers may show it directly. */
    public AlertDialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * The order matters. The binding must exist before its root goes into the builder. setupViews
     * runs last, so both getBinding() and dialog are set when it runs.
     */
    public final void initDialog() {
        this.binding = inflateBinding();
        this.dialog = new AlertDialog.Builder(this.context).setView(this.binding.getRoot()).create();
        setupViews();
    }

    public abstract ViewBinding inflateBinding();

    public abstract void setupViews();

    public final ViewBinding getBinding() {
        return this.binding;
    }

    public final void show() {
        this.dialog.show();
    }

    /**
     * Does nothing before initDialog() and when the dialog is not showing.
     */
    public final void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /** The same as dismissDialog(), under the name the click listeners use. */
    public final void dismiss() {
        dismissDialog();
    }

    /** The same as dismissDialog(), under the name the option dialogs' OK listeners use. */
    public final void close() {
        dismissDialog();
    }
}
