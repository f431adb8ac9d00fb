/*
 * Shows videos as rows with a thumbnail, the file's format name, its duration and a selection
 * mark. onBindViewHolder picks the format by matching the path's extension against the list from
 * ViewUtils.getFormats. It turns the stored duration into whole seconds for TimeFormatter and
 * loads the thumbnail with Glide. It then attaches a MediaClickListener that passes the item to
 * onMediaClick. selectable is set to true at construction; together with each item's compressed
 * flag, it decides whether the mark shows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.MediaItemBinding;
import app.export.FormatOptions;
import app.export.VideoModel;
import app.media.TimeFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import util.ViewUtils;

public final class MediaAdapter extends BaseListAdapter<VideoModel, MediaItemBinding> {
    public final Context context;
    public final Function1<VideoModel, Unit> onMediaClick;
    /**
     * When false, no row shows the selection mark, whatever its item holds.
     */
    public boolean selectable;

    public MediaAdapter(Context context, Function1<? super VideoModel, Unit> onMediaClick) {
        this.context = context;
        this.onMediaClick = (Function1<VideoModel, Unit>) onMediaClick;
        this.selectable = true;
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public MediaItemBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_media_with_text_count, view, false);
        ConstraintLayout layout = (ConstraintLayout) itemView;
        // missingId holds the view about to be looked up, so the exception names the first of the
        // four children that is missing.
        int missingId = R.id.iv_selected;
        ImageView selected = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_selected);
        if (selected != null) {
            missingId = R.id.iv_thumb;
            ImageView thumb = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_thumb);
            if (thumb != null) {
                missingId = R.id.tv_duration;
                AppCompatTextView duration = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_duration);
                if (duration != null) {
                    missingId = R.id.tv_format;
                    AppCompatTextView format = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_format);
                    if (format != null) {
                        return new MediaItemBinding(layout, layout, selected, thumb, duration, format);
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MediaItemBinding binding = (MediaItemBinding) ((BindingViewHolder) viewHolder).binding;
        VideoModel item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[position]");
        // The mark shows only when selectable is true and the item is compressed. Any other
        // combination hides it with GONE, which also frees its space.
        if (!this.selectable || !item.compressed) {
            binding.selected.setVisibility(View.GONE);
        } else {
            binding.selected.setVisibility(View.VISIBLE);
        }
        TextView formatView = binding.format;
        String path = item.path;
        ArrayList formats = ViewUtils.getFormats(false);
        FormatOptions formatOption;
        // A null or empty path skips matching and falls back to the first format. formats must
        // hold at least one entry, or get(0) throws.
        if (path != null && path.length() != 0) {
            int i = 0;
            int size = formats.size();
            while (true) {
                // No format matched the extension, so the first one is used.
                if (i >= size) {
                    Object first = formats.get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "list[0]");
                    formatOption = (FormatOptions) first;
                    break;
                }
                // The path is lowercased so the match ignores case; the first format that is the
                // file's extension wins, else the first format.
                String lowerCase = path.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The added dot means a format matches only a whole extension. A path ending in
                // /clip.MP4 becomes /clip.mp4 and matches a format mp4 but not p4.
                if (lowerCase.endsWith("." + ((FormatOptions) formats.get(i)).format)) {
                    Object match = formats.get(i);
                    Intrinsics.checkNotNullExpressionValue(match, "list[i]");
                    formatOption = (FormatOptions) match;
                    break;
                }
                i++;
            }
        } else {
            Object first = formats.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "list[0]");
            formatOption = (FormatOptions) first;
        }
        String formatName = formatOption.format;
        formatView.setText(formatName);
        binding.duration.setVisibility(View.VISIBLE);
        // The duration is divided by 1000 and rounded to the nearest second; 61500 becomes 61.5,
        // then 62, before formatting.
        binding.duration.setText(TimeFormatter.INSTANCE.formatSeconds(MathKt.roundToInt(((float) item.duration) / 1000.0f)));
        // The fallback image shows while loading and if loading fails; the thumbnail is decoded at
        // 200 by 200 pixels.
        Glide.with(this.context).load(item.path).placeholder(R.drawable.ic_none_image).error(R.drawable.ic_none_image).apply(new RequestOptions().override(200, 200)).into(binding.thumb);
        // The item, not the position, is captured, so a tap reports what this row showed when it
        // was bound.
        viewHolder.itemView.setOnClickListener(new MediaClickListener(this, item));
    }
}
