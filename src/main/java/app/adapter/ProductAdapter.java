/*
 * Fills a fixed list of comparison rows. createBinding inflates the product row layout and
 * collects its icon, normal, premium and name views, throwing with the name of the first missing
 * view. onBindViewHolder sets the three images and the label from the TextItem at the holder's
 * position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductItemBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;

import app.export.TextItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Comparison rows (TextItem: text = feature name, textSize = icon, bold = available in the free
 * version): the normal column shows a check or a minus depending on bold, and
 * the premium column always shows a check.
 */
public final class ProductAdapter extends BaseListAdapter<TextItem, ProductItemBinding> {
    @Override
    public ProductItemBinding createBinding(@NotNull ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_item_prod, view, false);
        // missingId holds the id being looked up, so the exception names the first missing view. The
        // root must be a LinearLayout.
        int missingId = R.id.iv_icon;
        ImageView icon = ViewBindings.findChildViewById(itemView, R.id.iv_icon);
        if (icon != null) {
            missingId = R.id.iv_normal;
            ImageView normal = ViewBindings.findChildViewById(itemView, R.id.iv_normal);
            if (normal != null) {
                missingId = R.id.iv_premium;
                ImageView premium = ViewBindings.findChildViewById(itemView, R.id.iv_premium);
                if (premium != null) {
                    missingId = R.id.text_name;
                    TextView name = ViewBindings.findChildViewById(itemView, R.id.text_name);
                    if (name != null) {
                        return new ProductItemBinding((LinearLayout) itemView, icon, normal, premium, name);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingHolder, "holder");
        ProductItemBinding productItemBinding = (ProductItemBinding) bindingHolder.binding;
        // The list is indexed three times in this method, each time by getAdapterPosition() rather
        // than by the position argument.
        if (this.items.get(bindingHolder.getAdapterPosition()).bold) {
            // Both branches set an image, so a recycled row never keeps the previous item's
            // normal-column icon.
            productItemBinding.normal.setImageResource(R.drawable.check__1_);
        }
        else {
            productItemBinding.normal.setImageResource(R.drawable.minus_sign);
        }
        // Set on every bind with the same drawable, whatever the item holds.
        productItemBinding.premium.setImageResource(R.drawable.check__1_);
        // textSize is used as a drawable resource id for the feature icon.
        productItemBinding.icon.setImageResource(items.get(bindingHolder.getAdapterPosition()).textSize);
        productItemBinding.name.setText(items.get(bindingHolder.getAdapterPosition()).text);
    }
}
