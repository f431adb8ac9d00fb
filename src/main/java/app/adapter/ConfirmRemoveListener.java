package app.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Removes the confirmed row and notifies the caller with the size and position taken before
 * removal.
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
      AudioMergeAdapter adapter = this.adapter;
      RecyclerView.c0_2 holder = this.holder;
      // The dialog can be null here, so it is checked before dismissing.
      if (dialog != null) {
         dialog.dismiss();
      }

      // Runs before the list shrinks, so the callback gets the old size, for example 5 with the
      // position being removed.
      adapter.onItemRemoveClick.k(adapter.mItemList.size(), holder.f());
      adapter.mItemList.remove(holder.f());
      // Notifies the RecyclerView of the removal at the same position that was taken out of the
      // list.
      adapter.d(holder.f());
   }
}
