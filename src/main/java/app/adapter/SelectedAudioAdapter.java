/*
 * Shows the chosen audio items as narrow tiles: album art loaded by Glide from artUri, the file
 * name from filePath, and a remove button. createBinding looks up the tile's child views once per
 * holder. onBindViewHolder fills them for the item at the holder's current position, attaches a
 * ThumbLoadListener that toggles the fallback icon, and sets the tile to a fifth of the screen
 * width. Remove taps are passed out through onRemoveClick as positions, and the adapter does not
 * change its own list on removal.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import app.binding.SelectedAudioBinding;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * RecyclerView adapter for displaying and managing a list of selected audio files.
 *
 * Each item shows:
 * - Album art (via Glide)
 * - File name
 * - A remove button
 *
 * Removal clicks are passed to the caller with the item position.
 * Each item is a fifth of the screen width wide.
 */
public final class SelectedAudioAdapter extends BaseListAdapter<AudioData, SelectedAudioBinding> {
   /**
    * Receives the adapter position at tap time through PositionClickListener. Removing the entry
    * from items is left to the callback.
    */
   public final Function1<Integer,Unit> onRemoveClick;

   public SelectedAudioAdapter(Function1<? super Integer,Unit> onRemoveClick) {
      this.onRemoveClick = (Function1<Integer,Unit>) onRemoveClick;
   }

   @Override
   public SelectedAudioBinding createBinding(ViewGroup parent) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_audio_selected, parent, false);
      // the id of the first missing child is reported
      int missingId = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(v, R.id.btn_remove);
      if (btnRemove != null) {
         missingId = R.id.iconDelete;
         RelativeLayout iconDelete = ViewBindings.findChildViewById(v, R.id.iconDelete);
         if (iconDelete != null) {
            missingId = R.id.ivNote;
            ImageView ivNote = ViewBindings.findChildViewById(v, R.id.ivNote);
            if (ivNote != null) {
               missingId = R.id.mediaThumb;
               AppCompatImageView mediaThumb = ViewBindings.findChildViewById(v, R.id.mediaThumb);
               if (mediaThumb != null) {
                  missingId = R.id.tvAudioName;
                  TextView tvAudioName = ViewBindings.findChildViewById(v, R.id.tvAudioName);
                  if (tvAudioName != null) {
                     // The root is cast to ConstraintLayout, so a layout with another root type
                     // fails with a ClassCastException rather than the missing-view message.
                     return new SelectedAudioBinding((ConstraintLayout) v, btnRemove, iconDelete, ivNote,
                           mediaThumb, tvAudioName);
                  }
               }
            }
         }
      }
      // For example, if btn_remove and iconDelete exist but ivNote does not, the message names
      // ivNote.
      String resourceName = v.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, int pos
   ) {
      BindingViewHolder<SelectedAudioBinding> holder = (BindingViewHolder<SelectedAudioBinding>) viewHolder;
      SelectedAudioBinding view = holder.getBinding();
      AudioData item = this.items.get(holder.getAdapterPosition());
      // No placeholder or error drawable is set here. On failure, the listener shows iconDelete
      // instead.
      RequestBuilder<Drawable> request = Glide.with(view.root.getContext()).load(item.artUri);
      request.listener(new ThumbLoadListener(holder));
      request.apply((new RequestOptions()).override(200, 200)).into(view.mediaThumb);
      // The listener keeps the holder rather than a position, so the index is read only when the
      // button is tapped.
      view.btnRemove.setOnClickListener(new PositionClickListener(this, holder));
      view.tvAudioName.setText(new File(item.filePath).getName());

      // each item takes a fifth of the screen width
      Context context = view.root.getContext();
      // The row's context is cast to Activity to reach its window manager, so rows must be
      // inflated with an Activity context or binding throws a ClassCastException.
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      float screenWidth = metrics.widthPixels;
      float itemWidthAsPercent = 5.0F;
      // For example, a width of 1080 px divided by 5.0 gives 216.0 and becomes 216 px, and 1081 px
      // gives 216.2, which is truncated to 216.
      int itemWidth = (int) (screenWidth / itemWidthAsPercent);
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      // This changes the item view's own LayoutParams object in place, so the new width takes
      // effect at the next layout pass.
      layoutParams.width = itemWidth;
   }
}
