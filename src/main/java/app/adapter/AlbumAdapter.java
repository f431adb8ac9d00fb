/*
 * Shows video albums as list rows, each with a label giving the album name and its video count,
 * and a thumbnail from the album's first video. createBinding inflates one row and wraps its views
 * in a LinearTextBinding. onBindViewHolder fills that row from the inherited items list for a
 * position. Each bound row gets an AlbumClickListener, which updates selectedPosition and calls
 * onAlbumClick; callers set both fields directly on this adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.binding.LinearTextBinding;
import app.export.VideoAlbum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class AlbumAdapter extends BaseListAdapter<VideoAlbum, LinearTextBinding> {
    /**
     * Index of the chosen row, written by AlbumClickListener on each tap; it starts at 0, the int
     * default.
     */
    public int selectedPosition;
    /**
     * May stay null; a tap then only moves the selection.
     */
    public Function1<? super VideoAlbum, Unit> onAlbumClick;

    @Override
    public LinearTextBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_media_album, view, false);
        // missingId holds the view about to be looked up and is advanced before each later lookup,
        // so the exception below names the first child the layout lacks.
        int missingId = R.id.albumCover;
        AppCompatImageView albumCover = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.albumCover);
        if (albumCover != null) {
            missingId = R.id.albumDescription;
            AppCompatTextView albumDescription = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.albumDescription);
            if (albumDescription != null) {
                missingId = R.id.icon_default;
                ImageView iconDefault = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon_default);
                if (iconDefault != null) {
                    return new LinearTextBinding((LinearLayout) itemView, albumCover, albumDescription, iconDefault);
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        LinearTextBinding linearTextBinding = (LinearTextBinding) ((BindingViewHolder) viewHolder).binding;
        VideoAlbum videoAlbum = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(videoAlbum, "mItemList[position]");
        // For an album named Trip with 3 videos, the label reads Trip(3).
        linearTextBinding.label.setText(videoAlbum.albumName + "(" + videoAlbum.videos.size() + ")");
        linearTextBinding.label.setSelected(true);
        // Empty albums load no thumbnail; a recycled row's earlier image is cleared first.
        Glide.with(linearTextBinding.getRoot().getContext()).clear(linearTextBinding.icon);
        if (videoAlbum.videos.size() > 0) {
            // The first video's path is the thumbnail source, decoded at 200 by 200 pixels.
            Glide.with(linearTextBinding.getRoot().getContext()).load(videoAlbum.videos.get(0).path).apply(new RequestOptions().override(200, 200)).into(linearTextBinding.icon);
        }
        // A new listener is set on every bind, so the album it carries is the one this row now
        // shows.
        viewHolder.itemView.setOnClickListener(new AlbumClickListener(this, (BindingViewHolder) viewHolder, videoAlbum));
    }
}
