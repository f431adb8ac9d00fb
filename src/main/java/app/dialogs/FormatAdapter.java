/*
 * Binds FormatOptions entries to rows of layout_item_choose_format, and a tapped row is reported
 * through a DialogClickListener built from this adapter and the row's holder. Each row shows the
 * format name in capitals. The fast-convert label is appended when the entry's videoEnabled is
 * set, and the selection marker is visible only when audioEnabled is set. createBinding inflates
 * one row and checks that each of the four views it needs is present.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.adapter.BaseListAdapter;
import app.adapter.BindingViewHolder;
import app.adapter.DialogClickListener;
import app.binding.FormatItemBinding;
import app.export.FormatOptions;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FormatAdapter extends BaseListAdapter<FormatOptions, FormatItemBinding> {
    public final Context context;
    /**
     * Kept for the row click path, and onBindViewHolder itself never calls it.
     */
    public final Function1<FormatOptions, Unit> onFormatSelected;

    public FormatAdapter(Context context, Function1<? super FormatOptions, Unit> onFormatSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.onFormatSelected = (Function1<FormatOptions, Unit>) onFormatSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        // The item is read through holder.getAdapterPosition() rather than the position argument.
        // With videoEnabled set, a format of "mp4" becomes "mp4(" + the text_fast_convert string +
        // ")", with no space before the bracket.
        if (this.items.get(holder.getAdapterPosition()).videoEnabled) {
            ((FormatItemBinding) holder.binding).format.setText(
                    this.items.get(holder.getAdapterPosition()).format + "(" + this.context.getString(R.string.text_fast_convert) + ")"
            );
        } else {
            ((FormatItemBinding) holder.binding).format.setText(this.items.get(holder.getAdapterPosition()).format);
        }
        ((FormatItemBinding) holder.binding).format.setOnClickListener(new DialogClickListener(this, holder, 1));
        ((FormatItemBinding) holder.binding).format.setAllCaps(true);
        // INVISIBLE hides the marker but, unlike GONE, keeps its space in the layout.
        if (this.items.get(holder.getAdapterPosition()).audioEnabled) {
            ((FormatItemBinding) holder.binding).selected.setVisibility(View.VISIBLE);
        } else {
            ((FormatItemBinding) holder.binding).selected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public FormatItemBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.layout_item_choose_format, view, false);
        // id follows each lookup so the exception names the first missing view. For example, it
        // names R.id.tvFormat when both image views exist but the text does not.
        int id = R.id.iv_hide;
        ImageView ivHide = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_hide);
        if (ivHide != null) {
            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_vip);
            if (ivVip != null) {
                id = R.id.tvFormat;
                TextView tvFormat = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvFormat);
                if (tvFormat != null) {
                    id = R.id.viewSelected;
                    View viewSelected = ViewBindings.findChildViewById(itemView, R.id.viewSelected);
                    if (viewSelected != null) {
                        return new FormatItemBinding(
                                (ConstraintLayout) itemView,
                                ivHide,
                                ivVip,
                                tvFormat,
                                viewSelected
                        );
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
