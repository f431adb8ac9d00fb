/*
 * Long-press handler for a picked-media row. It hands the row's view holder to the adapter's
 * ItemTouchHelper so the row can be dragged to a new place.
 */
package app.adapter;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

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
        // The helper is null until the adapter's owner assigns one, and then the press starts no
        // drag.
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
        // True is returned even without a helper, so the long press counts as handled.
        return true;
    }
}
