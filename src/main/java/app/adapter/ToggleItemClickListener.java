/*
 * Handles the studio row's checkbox. It flips the item's selected flag, moves the adapter's
 * selectedCount one step the same way, rebinds the row at its current position, and passes the new
 * count to onItemClick when that callback is set. Unlike the row tap, it does not check
 * selectMode.
 */
package app.adapter;

import android.view.View;

import app.export.FileItem;

public final class ToggleItemClickListener implements View.OnClickListener {
   public final StudioAdapter adapter;
   public final FileItem item;
   public final BindingViewHolder holder;

   public ToggleItemClickListener(FileItem item,StudioAdapter adapter, BindingViewHolder holder){
      this.item = item;
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View clicked) {
      if(item.selected){
         item.selected = false;
         adapter.selectedCount--;
      } else {
         item.selected = true;
         adapter.selectedCount++;
      }

      adapter.notifyItemChanged(holder.getAdapterPosition());
      if(adapter.onItemClick != null){
         kotlin.jvm.functions.Function1 callback = adapter.onItemClick;
         callback.invoke(adapter.selectedCount);
      }
   }
}
