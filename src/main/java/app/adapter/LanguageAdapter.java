/*
 * Shows languages as rows with a flag, a name and a radio mark, with one row selected at a time.
 * onBindViewHolder styles the row at selectedPosition as checked and every other row as unchecked.
 * A tap goes through DialogClickListener type 0, which moves the selection, redraws the two
 * affected rows and passes the entry's language code to onLanguageSelected.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.LanguageItemBinding;
import app.export.LabelEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class LanguageAdapter extends BaseListAdapter<LabelEntry, LanguageItemBinding> {
    /**
     * Defaults to 0, so the first row shows as selected until a tap or a caller changes it.
     */
    public int selectedPosition;
    public final Context context;
    public final Function1<String, Unit> onLanguageSelected;

    public LanguageAdapter(Context context, Function1<? super String, Unit> onLanguageSelected) {
        this.context = context;
        this.onLanguageSelected = (Function1<String, Unit>) onLanguageSelected;
    }

    @Override
    public LanguageItemBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Inflates with the adapter's own context rather than the parent's.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.layout_item_language, view, false);
        // missingId is moved ahead of each lookup, so the exception names the first missing child.
        int missingId = R.id.iv_check;
        ImageView check = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_check);
        if (check != null) {
            missingId = R.id.iv_flag;
            ImageView flag = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_flag);
            if (flag != null) {
                missingId = R.id.tv_name;
                TextView name = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_name);
                if (name != null) {
                    return new LanguageItemBinding((LinearLayout) itemView, check, flag, name);
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        LabelEntry item = this.items.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
        ((LanguageItemBinding) holder.binding).flag.setImageResource(item.flagRes);
        ((LanguageItemBinding) holder.binding).name.setText(item.label);
        ((LanguageItemBinding) holder.binding).root.setOnClickListener(new DialogClickListener(this, holder, 0));
        // Both branches set the text color and the radio image, since a recycled row would
        // otherwise keep the look of the row it showed before.
        if (this.selectedPosition == holder.getAdapterPosition()) {
            ((LanguageItemBinding) holder.binding).name.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            ((LanguageItemBinding) holder.binding).check.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
            return;
        }
        ((LanguageItemBinding) holder.binding).name.setTextColor(this.context.getResources().getColor(R.color.black));
        ((LanguageItemBinding) holder.binding).check.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_unchecked_24));
    }
}
