/*
 * Handles the menu action for a studio item. It is invoked with the clicked view and its FileItem,
 * ignores the view, and builds an ItemMenuDialog wired to an ItemActionsListener for that item.
 */
package app.cutter.ui;

import android.app.Dialog;

import android.view.View;

import dialog.ItemMenuDialog;
import app.export.FileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Shows the action menu for a studio item. */
public final class ItemMenuLambda extends Lambda<Unit> implements Function2<View, FileItem, Unit> {
    public final StudioFragment fragment;

    public ItemMenuLambda(StudioFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, FileItem item) {
        ItemMenuDialog itemMenuDialog = new ItemMenuDialog(item,
            this.fragment.requireContext(),
            new ItemActionsListener(this.fragment, item));
        // The dialog field may be null, in which case nothing is shown.
        Dialog dialog = itemMenuDialog.dialog;
        if (dialog != null) {
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
