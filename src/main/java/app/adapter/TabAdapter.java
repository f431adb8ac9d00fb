/*
 * Shows tab titles as text rows. The row at selectedPosition gets black text on the selected
 * background, and the rest get white text on the unselected one. Taps go to TabClickListener,
 * which moves the selection and reports the new index through onTabSelected.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.TitleTextBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class TabAdapter extends BaseListAdapter<String, TitleTextBinding> {
    /**
     * Defaults to 0, so the first tab shows as selected until a tap changes it.
     */
    public int selectedPosition;
    /**
     * While this is true, TabClickListener ignores taps, so the selection stays fixed.
     */
    public boolean enabled;
    public final Function1<Integer, Unit> onTabSelected;

    public TabAdapter(Function1<? super Integer, Unit> onTabSelected) {
        this.onTabSelected = (Function1<Integer, Unit>) onTabSelected;
    }

    @Override
    public TitleTextBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_item_list_tab_studio, view, false);
        TextView textName = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_name);
        if (textName == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.text_name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TitleTextBinding((ConstraintLayout) itemView, textName);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TitleTextBinding) holder.binding).text.setText(this.items.get(holder.getAdapterPosition()));
        // The listener is rebuilt on each bind, so it refers to this holder.
        holder.itemView.setOnClickListener(new TabClickListener(this, holder));
        // Both branches set the color and background, because a recycled row would otherwise keep
        // the previous tab's look.
        if (this.selectedPosition == holder.getAdapterPosition()) {
            ((TitleTextBinding) holder.binding).text.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundResource(R.drawable.bg_tab_list_studio_seleted);
            return;
        }
        ((TitleTextBinding) holder.binding).text.setTextColor(Color.WHITE);
        holder.itemView.setBackgroundResource(R.drawable.bg_tab_list_studio_unseleted);
    }
}
