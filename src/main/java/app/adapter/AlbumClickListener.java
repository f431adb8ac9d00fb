/*
 * Handles a tap on an album row: it moves AlbumAdapter's selection to the tapped row, then hands
 * the album captured at bind time to the adapter's optional onAlbumClick callback.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.export.VideoAlbum;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final BindingViewHolder holder;
    public final VideoAlbum album;

    public AlbumClickListener(AlbumAdapter adapter, BindingViewHolder holder, VideoAlbum album) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        VideoAlbum album = this.album;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(album, "$item");
        // Both the old and new rows are redrawn. With selection 2 and a tap on row 5, rows 2 and 5
        // are notified and selectedPosition becomes 5; the position is read at tap time.
        int oldPosition = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(oldPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Function1 callback = adapter.onAlbumClick;
        if (callback != null) {
            callback.invoke(album);
        }
    }
}
