/*
 * Handles the tap on a studio row's menu icon. When the adapter is not in select mode and
 * onMoreClick is set, it passes that icon view and the row's item to the callback; otherwise the
 * tap is ignored.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.StudioItemBinding;
import app.export.FileItem;

public final class MenuClickListener implements View.OnClickListener {
   public final StudioAdapter adapter;
   public final StudioItemBinding view;
   public final FileItem item;

   public MenuClickListener(StudioAdapter adapter, StudioItemBinding view, FileItem item){
      this.adapter = adapter;
      this.view = view;
      this.item = item;
   }

   @Override
   public final void onClick(View clicked) {
      if (!adapter.selectMode && adapter.onMoreClick != null) {
         kotlin.jvm.functions.Function2 callback = adapter.onMoreClick;
         AppCompatImageView menuIcon = view.icOpenMenu;
         callback.invoke(menuIcon, item);
      }

   }
}
