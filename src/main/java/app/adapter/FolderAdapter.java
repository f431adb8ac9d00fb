/*
 * Builds album rows for a RecyclerView. createBinding inflates the album layout and wraps its
 * three child views. onBindViewHolder fills in the album name with its audio count, starts a sized
 * Glide load of the first audio's art, and attaches a SelectClickListener. That listener keeps
 * selectedPosition up to date and forwards the clicked album to onItemClick.
 */
package app.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

import app.export.AudioAlbum;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter extends BaseListAdapter<AudioAlbum, AlbumItemBinding> {
    /**
     * Written by SelectClickListener, which redraws the previously and newly selected rows;
     * onBindViewHolder here does not read it.
     */
    public int selectedPosition;

    /**
     * Optional; SelectClickListener skips the call when it is null.
     */
    public Function1<? super AudioAlbum, Unit> onItemClick;

    @Override
    public AlbumItemBinding createBinding(@NotNull ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_audio_album, view, false);
        // missingId holds the id being looked up, so the exception names the first missing view. The
        // root must be a LinearLayout.
        int missingId = R.id.albumCover;
        AppCompatImageView albumCover = ViewBindings.findChildViewById(itemView, R.id.albumCover);
        if (albumCover != null) {
            missingId = R.id.albumDescription;
            AppCompatTextView albumDescription = ViewBindings.findChildViewById(itemView, R.id.albumDescription);
            if (albumDescription != null) {
                missingId = R.id.icon_default;
                ImageView iconDefault = ViewBindings.findChildViewById(itemView, R.id.icon_default);
                if (iconDefault != null) {
                    return new AlbumItemBinding((LinearLayout) itemView, albumCover, albumDescription, iconDefault);
                }
            }
        }
        // Turns the first id that was not found into its resource name for the error message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingHolder, "holder");
        AlbumItemBinding albumItemBinding = (AlbumItemBinding) bindingHolder.binding;
        AudioAlbum album = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(album, "mItemList[position]");
        // For an album named "Rock" with 12 audios, the label reads "Rock(12)", with no space.
        albumItemBinding.albumDescription.setText(album.albumName + "(" + album.audios.size() + ")");
        // The selected state is what lets a TextView with marquee ellipsize scroll a long name.
        albumItemBinding.albumDescription.setSelected(true);
        // Albums with no audios start no image request.
        if (album.audios.size() > 0) {
            RequestManager requestManager = Glide.with(albumItemBinding.root.getContext());
            // The cover comes from the album's first item, with its art string parsed
            // as a Uri.
            Uri uri = Uri.parse(album.audios.get(0).artUri);
            RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = requestManager.asDrawable().load(uri);
            // Glide decodes the cover at 200 by 200 pixels rather than at the view's size.
            RequestBuilder sizedBuilder = requestBuilder.apply(new RequestOptions().override(200, 200));
            sizedBuilder.listener(new AlbumImageListener(albumItemBinding));
            sizedBuilder.into(albumItemBinding.albumCover);
        }
        albumItemBinding.root.setOnClickListener(new SelectClickListener(this, bindingHolder, album));
    }
}
