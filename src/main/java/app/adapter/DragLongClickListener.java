package app.adapter;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import intrinsics.Intrinsics;

/**
 * A long press starts a drag of this row using the same checks as ItemTouchHelper.startDrag. It
 * always returns true, so the long click is consumed even when no helper is set.
 */
public final class DragLongClickListener implements View.OnLongClickListener {
    public final SelectedMediaAdapter adapter;

    public final BindingViewHolder holder;

    public DragLongClickListener(SelectedMediaAdapter selectedMediaAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = selectedMediaAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SelectedMediaAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ItemTouchHelper itemTouchHelper = adapter.itemTouchHelper;
        if (itemTouchHelper != null) {
            // Starts a drag the same way ItemTouchHelper.startDrag does
            if ((itemTouchHelper.m.getAbsoluteMovementFlags(itemTouchHelper.r, holder) & 0xff0000) == 0) {
                // Reached when masking with 0xff0000 leaves no drag flags for this holder.
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (holder.itemView.getParent() != itemTouchHelper.r) {
                Log.e("ItemTouchHelper",
                        "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // Any previous tracker is recycled before a new one is obtained.
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.t = VelocityTracker.obtain();
                itemTouchHelper.i_2 = 0.0F;
                itemTouchHelper.h = 0.0F;
                // 2 is the drag action state.
                itemTouchHelper.select(holder, 2);
            }
        }
        return true;
    }
}
