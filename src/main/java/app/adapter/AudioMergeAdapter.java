package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import app.binding.ItemRowBinding;
import app.media.TimeFormatter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * Adapter for displaying and managing a list of audio files to merge in the UI.
 *
 * Each item shows:
 * - File name
 * - Duration and size
 * - A remove icon with confirmation dialog
 *
 * The onItemRemoveClick callback receives the list size before the removal and the position
 * of the removed item, once it is out of the list.
 */
public final class AudioMergeAdapter extends BaseListAdapter<AudioData, ItemRowBinding> {
   /**
    * Receives (list size before removal, position) once an item is removed.
    */
   public final Function2<Integer,Integer,Unit> onItemRemoveClick;
   /**
    * Used for inflating rows and for building the confirmation dialog.
    */
   public final Context context;

   public AudioMergeAdapter(
      Context context,
      Function2<? super Integer,? super Integer,Unit> onItemRemoveClick
   ) {
      this.context = context;
      this.onItemRemoveClick = (Function2<Integer,Integer,Unit>) onItemRemoveClick;
   }

   @Override
   public ItemRowBinding createBinding(ViewGroup parent) {
      View v = LayoutInflater.from(this.context).inflate(R.layout.layout_item_audio_merge, parent, false);
      // the id of the first missing child is reported
      int missingId = R.id.icon_default;
      ImageView iconDefault = ViewBindings.findChildViewById(v, R.id.icon_default);
      if (iconDefault != null) {
         LinearLayout root = (LinearLayout) v;
         missingId = R.id.iv_delete;
         ImageView ivDelete = ViewBindings.findChildViewById(v, R.id.iv_delete);
         if (ivDelete != null) {
            missingId = R.id.iv_thumb;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(v, R.id.iv_thumb);
            if (ivThumb != null) {
               missingId = R.id.text_duration;
               TextView textDuration = ViewBindings.findChildViewById(v, R.id.text_duration);
               if (textDuration != null) {
                  missingId = R.id.text_name;
                  TextView textName = ViewBindings.findChildViewById(v, R.id.text_name);
                  if (textName != null) {
                     // The LinearLayout root fills both the root slot and the container slot of
                     // the binding.
                     return new ItemRowBinding(root, iconDefault, root, ivDelete, ivThumb, textDuration, textName);
                  }
               }
            }
         }
      }
      String resourceName = v.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onBindViewHolder(
      RecyclerView.ViewHolder viewHolder, int pos
   ) {
      BindingViewHolder<ItemRowBinding> holder = (BindingViewHolder<ItemRowBinding>) viewHolder;
      ItemRowBinding binding = holder.getBinding();
      // The current adapter position is used so rows stay correct after earlier removals.
      AudioData audio = this.items.get(holder.getAdapterPosition());
      // The binding receives text_duration as subtitleText and text_name as titleText.
      binding.titleText.setText((new File(audio.filePath)).getName());
      TextView durationView = binding.subtitleText;
      // Duration goes from milliseconds to seconds; 90500 ms becomes 90.5 before rounding,
      // followed by the on-disk size.
      String details = TimeFormatter.INSTANCE.formatSeconds(MathKt.roundToInt((float)audio.duration / 1000.0F)) + " | "
            + TimeFormatter.formatFileSize((new File(audio.filePath)).length());
      durationView.setText(details);
      // The holder is passed rather than a position, so the removal position is read when the user
      // confirms.
      binding.itemIcon.setOnClickListener(new RemoveButtonClickListener(this, holder));
   }
}
