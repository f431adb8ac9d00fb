/*
 * Asks for confirmation before a merge row is removed. The remove icon opens a dialog whose title
 * and message come from string resources. OK hands off to ConfirmRemoveListener, which deletes the
 * row at the holder's position, and cancel only dismisses the dialog through the shared
 * DismissDialogListener.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.mp3cutter.videotoaudio.R;

public final class RemoveButtonClickListener implements View.OnClickListener {
   public final AudioMergeAdapter adapter;
   public final BindingViewHolder holder;

   public RemoveButtonClickListener(AudioMergeAdapter adapter, BindingViewHolder holder){
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View it) {
      // ask for confirmation before removing the item
      AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

      builder.setTitle(R.string.confirm);
      String message = adapter.context.getString(R.string.msg_remove_this_file);
      builder.setMessage(message);
      builder.setPositiveButton(android.R.string.ok,
                               new ConfirmRemoveListener(adapter, holder))
             .setNegativeButton(android.R.string.cancel, DismissDialogListener.INSTANCE).show();
   }
}
