package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import app.binding.AudioWithTextCountBinding;
import app.media.TimeFormatter;

import java.io.File;

/**
 * Audio list adapter that shows a selection check icon, the file name,
 * duration and size, and a thumbnail for each item.
 */
public final class AudioCheckAdapter extends BaseListAdapter {
   /**
    * Kept for loading thumbnails with Glide and for inflating item layouts.
    */
   public final Context context;
   public final wb.l_2<nb.l_2,nb.l_2> onSelectionChanged;
   public final wb.p<AudioData,Boolean,nb.l_2> onCheckToggled;
   /**
    * Stored here but not read while binding; only checkboxVisible controls the check icon.
    */
   public boolean selectionEnabled;
   public boolean checkboxVisible;

   /**
    * @param context             Context for inflating and loading
    * @param onSelectionChanged  Selection callback.
    * @param onCheckToggled      Callback receiving an item and a flag.
    */
   public AudioCheckAdapter(
      Context context,
      wb.l_2<? super nb.l_2,nb.l_2> onSelectionChanged,
      wb.p<? super AudioData,? super Boolean,nb.l_2> onCheckToggled
   ){
      this.context = context;
      this.onSelectionChanged = (wb.l_2<nb.l_2,nb.l_2>) onSelectionChanged;
      this.onCheckToggled = (wb.p<AudioData,Boolean,nb.l_2>) onCheckToggled;
      // The check icon is shown by default until a caller clears this flag.
      this.checkboxVisible = true;
   }

   @Override
   public void onBindViewHolder(
      RecyclerView.c0_2 holder,
      int position
   ){
      BindingViewHolder<AudioWithTextCountBinding> itemHolder = (BindingViewHolder<AudioWithTextCountBinding>) holder;
      AudioWithTextCountBinding view = itemHolder.getBinding();
      // Uses the holder's current adapter position rather than the bound position argument, so the
      // item matches the row after earlier removals.
      AudioData audio = (AudioData) this.mItemList.get(itemHolder.f());

      // show check or uncheck icon
      view.ivSelected.setImageResource(
         audio.isSelected ? R.drawable.ic_check_select_audio
            : R.drawable.ic_uncheck_select_audio
      );
      // honor checkboxVisible flag
      view.ivSelected.setVisibility(checkboxVisible ? View.VISIBLE : View.GONE);

      // always hide count column
      view.textCount.setVisibility(View.GONE);
      // The count is still written even though the view is hidden, so making it visible later
      // shows a current value.
      view.textCount.setText(String.valueOf(audio.count));

      view.textName.setText(new File(audio.filePath).getName());

      // formatted duration + size
      String duration = TimeFormatter.formatSeconds(
         ka.b_2.d(
            (float)audio.duration / 1000
         )
      );
      // Size is read from disk on every bind; a missing file gives File.length() of 0.
      String size = TimeFormatter.formatFileSize(
         new File(audio.filePath).length()
      );
      view.textDuration.setText(duration + " | " + size);

      // load thumbnail
      com.bumptech.glide.h_2 requestManager = com.bumptech.glide.b_2.d(this.context);
      Uri uri = Uri.parse(audio.artUri);
      com.bumptech.glide.g_2 requestBuilder = requestManager.k();
      // The art URI is set as the model directly on the request builder before options are
      // applied.
      requestBuilder.L = uri;
      requestBuilder.N = true;
      com.bumptech.glide.g_2 placeholderRequest = (com.bumptech.glide.g_2) requestBuilder.k(R.drawable.ic_none_image);
      // The listener is attached before the request starts so it sees both success and failure.
      placeholderRequest.y(new AudioCheckThumbListener(view));
      ((com.bumptech.glide.g_2) placeholderRequest.g(R.drawable.ic_none_image))
         .c(new n6.e_2().j(200, 200))
         .C(view.ivThumb);

      // A fresh click listener is bound each time so it captures the item of this bind, not a
      // recycled one.
      view.root.setOnClickListener(
         new AudioCheckClickListener(this, audio, view, itemHolder)
      );
   }

   @Override
   public t3.a_2 createBinding(ViewGroup parent) {
      View v = LayoutInflater.from(this.context)
            .inflate(R.layout.layout_audio_with_text_count, parent, false);
      // the id of the first missing child is reported
      int missingId = R.id.icon_default;
      ImageView iconDefault = (ImageView) q8.a_2.c(v, R.id.icon_default);
      if (iconDefault != null) {
         // The inflated root itself is used as the row container; the layout's root must be a
         // LinearLayout or this cast fails.
         LinearLayout root = (LinearLayout) v;
         missingId = R.id.iv_selected;
         ImageView ivSelected = (ImageView) q8.a_2.c(v, R.id.iv_selected);
         if (ivSelected != null) {
            missingId = R.id.iv_thumb;
            AppCompatImageView ivThumb = (AppCompatImageView) q8.a_2.c(v, R.id.iv_thumb);
            if (ivThumb != null) {
               missingId = R.id.text_count;
               TextView textCount = (TextView) q8.a_2.c(v, R.id.text_count);
               if (textCount != null) {
                  missingId = R.id.text_duration;
                  TextView textDuration = (TextView) q8.a_2.c(v, R.id.text_duration);
                  if (textDuration != null) {
                     missingId = R.id.text_name;
                     TextView textName = (TextView) q8.a_2.c(v, R.id.text_name);
                     if (textName != null) {
                        return new AudioWithTextCountBinding(root, iconDefault, root, ivSelected, ivThumb,
                              textCount, textDuration, textName);
                     }
                  }
               }
            }
         }
      }
      String resourceName = v.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
