/*
 * Shows picked media as small thumbnails in a RecyclerView strip that can be reordered and pruned.
 * onBindViewHolder loads the thumbnail, puts a RemoveClickListener on the remove button and a
 * DragLongClickListener on the row, and sizes each row to a sixth of the screen width. Removal
 * goes out through callback as a position. Dragging goes through itemTouchHelper, which the
 * adapter's owner must assign.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRelativeBinding;

import app.export.VideoModel;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;


import androidx.viewbinding.ViewBindings;

public final class SelectedMediaAdapter extends BaseListAdapter<VideoModel, ImageRelativeBinding> {
    /**
     * Receives the adapter position of a row whose remove button was clicked.
     */
    public final Function1<Integer, Unit> callback;

    /**
     * Null until assigned; while it is null, long presses start no drag.
     */
    public ItemTouchHelper itemTouchHelper;

    @Override
    public ImageRelativeBinding createBinding(@NotNull ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_image_picked, view, false);
        // missingId holds the id being looked up, so the exception names the first view missing from
        // the layout.
        int missingId = R.id.btn_remove;
        ImageView removeButton = ViewBindings.findChildViewById(itemView, R.id.btn_remove);
        if (removeButton != null) {
            missingId = R.id.iconDelete;
            RelativeLayout iconDelete = ViewBindings.findChildViewById(itemView, R.id.iconDelete);
            if (iconDelete != null) {
                missingId = R.id.mediaThumb;
                AppCompatImageView mediaThumb = ViewBindings.findChildViewById(itemView, R.id.mediaThumb);
                if (mediaThumb != null) {
                    return new ImageRelativeBinding((ConstraintLayout) itemView, removeButton, iconDelete, mediaThumb);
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
        ImageRelativeBinding imageRelativeBinding = (ImageRelativeBinding) bindingHolder.binding;
        VideoModel item = this.items.get(bindingHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[holder.adapterPosition]");
        // Glide uses item.path as the model and decodes it at 200 by 200 pixels.
        Glide.with(imageRelativeBinding.getRoot().getContext()).load(item.path).apply(new RequestOptions().override(200, 200)).into(imageRelativeBinding.mediaThumb);
        // New listeners are set on every bind, and both read the position from the holder when
        // triggered.
        imageRelativeBinding.removeButton.setOnClickListener(new RemoveClickListener(this, bindingHolder));
        bindingHolder.itemView.setOnLongClickListener(new DragLongClickListener(this, bindingHolder));
        Context context = imageRelativeBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.root.context");
        // The row's context must be an Activity, or the cast below throws ClassCastException; the
        // metrics come from that Activity's display.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a 1080-pixel-wide screen, each row is 1080 / 6 = 180 pixels wide; the int cast drops
        // any fraction.
        bindingHolder.itemView.getLayoutParams().width = (int) (((float) metrics.widthPixels) / 6.0f);// Screen width/6
    }

    public SelectedMediaAdapter(Function1<? super Integer, Unit> callback) {
        // The cast narrows the wildcard type without a check; RemoveClickListener passes an int
        // position.
        this.callback = (Function1<Integer, Unit>) callback;
    }

    public interface ItemTouchCallback {
        void onMove(int fromPosition, int toPosition);

        void onClear();
    }
}
