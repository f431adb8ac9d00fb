/*
 * Base for the list adapters here. It holds the rows in one ArrayList, reports that list's size as
 * the item count, and builds each view holder from the binding a subclass's createBinding returns.
 * Subclasses supply only createBinding and onBindViewHolder.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<T, C extends ViewBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        C binding = createBinding(parent);
        return new BindingViewHolder<>(binding);
    }

    public void setItems(ArrayList<T> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        items.clear();
        // addAll copies the element references, so later changes to the caller's list do not reach
        // this one; every row is then redrawn.
        items.addAll(arrayList);
        notifyDataSetChanged();
    }

    /** The list under the name the Kotlin callers read (itemList). */
    public ArrayList<T> getItemList() {
        return items;
    }

    /**
     * Called once per new view holder; it must inflate a row for the parent and return its
     * binding.
     */
    public abstract C createBinding(ViewGroup view);
}
