/*
 * Click handler for the remove button of a picked-media row. It sends the row's current adapter
 * position to the adapter's callback, and whoever supplied the callback decides what removal
 * means.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {
    public final SelectedMediaAdapter adapter;

    public final BindingViewHolder holder;

    public RemoveClickListener(SelectedMediaAdapter selectedMediaAdapter, BindingViewHolder bindingViewHolder) {
        this.adapter = selectedMediaAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SelectedMediaAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The position is read at click time, so it stays right after rows have moved.
        adapter.callback.invoke(holder.getAdapterPosition());
    }
}
