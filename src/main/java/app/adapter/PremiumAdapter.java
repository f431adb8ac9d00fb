/*
 * Feeds a looping carousel of premium feature rows. getItemCount reports Integer.MAX_VALUE, and
 * each bound position is mapped back into the real list with a modulo, so the same few TextItems
 * repeat without end. createBinding inflates the premium row layout with the stored context.
 * onBindViewHolder sets the row's text and loads its icon through Glide.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding;

import app.export.TextItem;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PremiumAdapter extends BaseListAdapter {
    /**
     * Used both to inflate rows and to scope Glide requests, in place of the parent view's
     * context.
     */
    public final Context context;

    public PremiumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // This is not the size of items; the RecyclerView treats the list as nearly endless.
        return Integer.MAX_VALUE;
    }

    @Override
    public ViewBinding createBinding(@NotNull ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.layout_item_premium, view, false);
        int missingId = R.id.ivIconPro;
        ImageView ivIconPro = ViewBindings.findChildViewById(itemView, R.id.ivIconPro);
        if (ivIconPro != null) {
            missingId = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(itemView, R.id.ivThumb);
            if (ivThumb != null) {
                missingId = R.id.tvDetail;
                TextView tvDetail = ViewBindings.findChildViewById(itemView, R.id.tvDetail);
                if (tvDetail != null) {
                    return new IconTextBinding((ConstraintLayout) itemView, ivIconPro, ivThumb, tvDetail);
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
        // With 3 items, adapter position 7 maps to 7 % 3 = 1, the second item. An empty list makes
        // the modulo divide by zero and throw ArithmeticException, so items must be filled before
        // rows bind.
        Object entry = this.items.get(bindingHolder.getAdapterPosition() % this.items.size());
        Intrinsics.checkNotNullExpressionValue(entry, "itemList[holder.adapterPosition % (itemList.size)]");
        TextItem item = (TextItem) entry;
        IconTextBinding iconTextBinding = (IconTextBinding) bindingHolder.binding;
        iconTextBinding.text.setText(item.text);
        RequestManager requestManager = Glide.with(this.context);
        // textSize holds a drawable resource id here, which goes through the Integer overload of
        // load.
        Integer resourceId = item.textSize;
        // load(Integer) gives the request a signature of its own.
        // The signature pairs night mode with the app version. Images are requested at 50x50
        // pixels.
        requestManager.load(resourceId).override(50, 50).into(iconTextBinding.thumbImage);
    }
}
