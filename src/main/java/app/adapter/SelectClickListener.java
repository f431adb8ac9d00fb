/*
 * Click handler for an album row. It moves FolderAdapter's selection to the clicked row, redraws
 * the old and new selected rows, and hands the album to onItemClick when a callback is set.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.export.AudioAlbum;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;

    public final BindingViewHolder holder;

    public final AudioAlbum item;

    public SelectClickListener(FolderAdapter folderAdapter, BindingViewHolder bindingViewHolder, AudioAlbum audioAlbum) {
        this.adapter = folderAdapter;
        this.holder = bindingViewHolder;
        // The album is captured when the row is bound, while the position is read from the holder
        // at click time.
        this.item = audioAlbum;
    }

    @Override
    public final void onClick(View view) {
        FolderAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        AudioAlbum item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(item, "$item");
        int lastSelected = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        // With row 1 selected and row 4 clicked, rows 1 and 4 are notified so both rebind.
        adapter.notifyItemChanged(lastSelected);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Function1<? super AudioAlbum, Unit> callback = adapter.onItemClick;
        // With no callback set, the click only changes the selection.
        if (callback != null) {
            callback.invoke(item);
        }
    }
}
