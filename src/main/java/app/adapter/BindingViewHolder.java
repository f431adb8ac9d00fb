/*
 * Holds one row's view binding, whose root becomes itemView, so an adapter's onBindViewHolder can
 * reach the row's child views through binding without lookups.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public class BindingViewHolder<C extends ViewBinding> extends RecyclerView.ViewHolder {
    public C binding;

    public BindingViewHolder(C binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public C getBinding() {
        return binding;
    }
}
