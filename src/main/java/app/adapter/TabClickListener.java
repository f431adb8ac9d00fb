/*
 * Handles a tap on a tab row: it moves TabAdapter's selection, redraws the old and new rows, and
 * passes the new index to onTabSelected.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final BindingViewHolder holder;

    public TabClickListener(TabAdapter adapter, BindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TabAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Taps act only while enabled is false; with enabled true, the tap is ignored entirely.
        if (!adapter.enabled) {
            int oldPosition = adapter.selectedPosition;
            adapter.selectedPosition = holder.getAdapterPosition();
            // Selecting tab 3 after tab 0 redraws rows 0 and 3.
            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.onTabSelected.invoke(holder.getAdapterPosition());
        }
    }
}
