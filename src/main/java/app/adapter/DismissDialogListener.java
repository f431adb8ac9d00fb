/*
 * Shared, stateless dialog button handler that dismisses the dialog it is given and does nothing
 * when that dialog is null.
 */
package app.adapter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
