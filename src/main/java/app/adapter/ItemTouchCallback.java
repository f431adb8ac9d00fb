/*
 * Lets the user drag list rows to reorder them. ItemTouchHelper asks this callback which gestures
 * are allowed, reports each drag step through onMove, and calls clearView once the drag is over.
 * Each of these steps reaches moveListener.
 */
package app.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drag-to-reorder callback that forwards each move and the end of a drag to the
 * SelectedMediaAdapter.ItemTouchCallback listener.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public SelectedMediaAdapter.ItemTouchCallback moveListener;

    public ItemTouchCallback(SelectedMediaAdapter.ItemTouchCallback moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        // super runs first to reset the dragged view; onClear then lets the listener act once the
        // row has settled.
        this.moveListener.onClear();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Both positions are current adapter positions. Returning true tells ItemTouchHelper the
        // row has moved to the target position.
        this.moveListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag up, down, start and end; swiping is disabled.
        return 3342336;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
