package app.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Removes the confirmed row, then notifies the caller with the size taken before the removal and
 * the removed position.
 */
public final class ConfirmRemoveListener implements DialogInterface.OnClickListener {
   public final AudioMergeAdapter adapter;
   public final BindingViewHolder holder;

   public ConfirmRemoveListener(AudioMergeAdapter adapter, BindingViewHolder holder){
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dialog can be null here, so it is checked before dismissing.
      if (dialog != null) {
         dialog.dismiss();
      }

      int oldSize = adapter.items.size();
      int position = holder.getAdapterPosition();
      adapter.items.remove(position);
      // Notifies the RecyclerView of the removal at the same position that was taken out of the
      // list.
      adapter.notifyItemRemoved(position);
      // Runs after the list shrinks, so the callback rebuilds from the new list; it gets the old
      // size, for example 5, with the removed position.
      adapter.onItemRemoveClick.invoke(oldSize, position);
   }
}
