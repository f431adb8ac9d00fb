/*
 * Lists bitrate choices as text rows. createBinding inflates a row holding one TextView.
 * onBindViewHolder writes the item's kbps with a unit and attaches a SwitchClickListener of type
 * 0, which passes the tapped IndexHolder to onBitrateClick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.TextCardBinding;
import app.export.IndexHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class BitrateAdapter extends BaseListAdapter<IndexHolder, TextCardBinding> {
    public final Function1<IndexHolder, Unit> onBitrateClick;

    public BitrateAdapter(Function1<? super IndexHolder, Unit> onBitrateClick) {
        this.onBitrateClick = (Function1<IndexHolder, Unit>) onBitrateClick;
    }

    @Override
    public TextCardBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_item_bitrate, view, false);
        // Only text_bitrate is required; if it is absent, the code throws with its resource name.
        TextView textBitrate = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_bitrate);
        if (textBitrate == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.text_bitrate);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TextCardBinding((ConstraintLayout) itemView, textBitrate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextCardBinding) holder.binding).textBitrate.setText(items.get(holder.getAdapterPosition()).kbps + "kb/s");
        // Type 0 selects SwitchClickListener's bitrate branch, which skips taps on rows that have
        // no position.
        holder.itemView.setOnClickListener(new SwitchClickListener(this, holder, 0));
    }
}
