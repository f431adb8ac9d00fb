/*
 * Handles a tap on a whole studio row. In select mode it flips the item's selected flag, moves the
 * adapter's shared selectedCount one step the same way, rebinds the row and reports the new count
 * through onItemClick. Otherwise it passes the item and its thumbnail view to onItemSelect. If
 * either callback is null, its step is skipped.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.binding.StudioItemBinding;
import app.export.FileItem;

public final class ItemClickListener implements View.OnClickListener {
   public final StudioAdapter adapter;
   public final FileItem item;
   public final BindingViewHolder holder;
   public final StudioItemBinding view;

   public ItemClickListener(StudioAdapter adapter, FileItem item, BindingViewHolder holder, StudioItemBinding view) {
      super();
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      if (adapter.selectMode) {
         if (item.selected) {
            item.selected = false;
            adapter.selectedCount--;
         } else {
            item.selected = true;
            adapter.selectedCount++;
         }

         adapter.notifyItemChanged(holder.getAdapterPosition());
         if (adapter.onItemClick != null) {
            kotlin.jvm.functions.Function1 callback = adapter.onItemClick;
            callback.invoke(adapter.selectedCount);
         }
      } else if (adapter.onItemSelect != null) {
         kotlin.jvm.functions.Function2 selectCallback = adapter.onItemSelect;
         ImageView thumb = view.imageThumb;
         selectCallback.invoke(item, thumb);
      }

   }
}
