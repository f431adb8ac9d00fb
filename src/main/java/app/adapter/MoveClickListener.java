/*
 * Click handler for a ringtone row. It moves the adapter's selection to the clicked row, then
 * passes that row's item to the adapter's onItemClick.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MoveClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;

    public final BindingViewHolder holder;

    public MoveClickListener(RingtoneAdapter ringtoneAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = ringtoneAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RingtoneAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        int lastSelected = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        // Both rows are redrawn: if row 2 was selected and row 5 is clicked, rows 2 and 5 are
        // notified. Clicking the selected row notifies it twice.
        adapter.notifyItemChanged(lastSelected);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Function1 onItemClick = adapter.onItemClick;
        // The item is looked up by its current position rather than captured at bind time.
        Object item = adapter.items.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
        onItemClick.invoke(item);
    }
}
