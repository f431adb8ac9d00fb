/*
 * Binds each AudioData entry to a checkable audio row: a check or uncheck icon from the item's
 * isSelected flag, the file name taken from its path, a "duration | size" line, and a thumbnail
 * loaded by Glide. createBinding inflates the row layout and looks up its child views once per
 * view holder. onBindViewHolder then fills those views for the item at the holder's current
 * adapter position and attaches a new click listener built from the adapter, item, binding and
 * holder. The checkboxVisible flag, true from construction, is read on every bind.
 */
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
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import app.binding.AudioWithTextCountBinding;
import app.media.TimeFormatter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * Audio list adapter that shows a selection check icon, the file name,
 * duration and size, and a thumbnail for each item.
 */
public final class AudioCheckAdapter extends BaseListAdapter<AudioData, AudioWithTextCountBinding> {
   /**
    * Used both to inflate rows and as the context for Glide requests.
    */
   public final Context context;
   /**
    * The constructor narrows the `? super` parameter types of both callbacks to exact types with
    * an unchecked cast, and each is stored as given.
    */
   public final Function1<Unit,Unit> onSelectionChanged;
   public final Function2<AudioData,Boolean,Unit> onCheckToggled;
   /**
    * onBindViewHolder does not read this; it is reached through getWithCheckButton and
    * setWithCheckButton.
    */
   public boolean selectionEnabled;
   /**
    * Read at bind time, so rows already on screen keep their old icon visibility until they are
    * bound again.
    */
   public boolean checkboxVisible;

   /** SelectAudioActivity's name for selectionEnabled (a Kotlin property). */
   public boolean getWithCheckButton() {
      return selectionEnabled;
   }

   public void setWithCheckButton(boolean value) {
      selectionEnabled = value;
   }

   /**
    * @param context             Context for inflating and loading
    * @param onSelectionChanged  Selection callback.
    * @param onCheckToggled      Callback receiving an item and a flag.
    */
   public AudioCheckAdapter(
      Context context,
      Function1<? super Unit,Unit> onSelectionChanged,
      Function2<? super AudioData,? super Boolean,Unit> onCheckToggled
   ){
      this.context = context;
      this.onSelectionChanged = (Function1<Unit,Unit>) onSelectionChanged;
      this.onCheckToggled = (Function2<AudioData,Boolean,Unit>) onCheckToggled;
      this.checkboxVisible = true;
   }

   @Override
   public void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      int position
   ){
      BindingViewHolder<AudioWithTextCountBinding> itemHolder = (BindingViewHolder<AudioWithTextCountBinding>) holder;
      AudioWithTextCountBinding view = itemHolder.getBinding();
      // The row is looked up by getAdapterPosition rather than the position argument, and the
      // lookup throws if that index is outside items.
      AudioData audio = this.items.get(itemHolder.getAdapterPosition());

      // show check or uncheck icon
      view.ivSelected.setImageResource(
         audio.isSelected ? R.drawable.ic_check_select_audio
            : R.drawable.ic_uncheck_select_audio
      );
      // honor checkboxVisible flag
      view.ivSelected.setVisibility(checkboxVisible ? View.VISIBLE : View.GONE);

      // always hide count column
      view.textCount.setVisibility(View.GONE);
      view.textCount.setText(String.valueOf(audio.count));

      // The name is the last path segment, so "/sdcard/Music/song.mp3" shows "song.mp3". A file
      // that no longer exists still shows its name, while File.length returns 0 for its size.
      view.textName.setText(new File(audio.filePath).getName());

      // formatted duration + size
      String duration = TimeFormatter.formatSeconds(
         MathKt.roundToInt(
            (float)audio.duration / 1000
         )
      );
      String size = TimeFormatter.formatFileSize(
         new File(audio.filePath).length()
      );
      // The duration is treated as milliseconds. For example, 61500 becomes 61.5 seconds as a
      // float and rounds to 62, while 61499 gives 61. The size is read from disk on every bind.
      view.textDuration.setText(duration + " | " + size);

      // load thumbnail
      Uri uri = Uri.parse(audio.artUri);
      // The placeholder drawable shows while the art URI is still loading.
      RequestBuilder<android.graphics.drawable.Drawable> placeholderRequest = Glide.with(this.context)
         .asDrawable().load(uri).placeholder(R.drawable.ic_none_image);
      placeholderRequest.listener(new AudioThumbListener(view));
      // The error drawable is the same as the placeholder, so failed art looks the same as art
      // that is still loading. The override decodes at 200x200 whatever the view's size.
      placeholderRequest.error(R.drawable.ic_none_image)
         .apply(new RequestOptions().override(200, 200))
         .into(view.ivThumb);

      // A new listener is made on every bind so that it holds this row's current item and holder,
      // and recycled views never act on an earlier item.
      view.root.setOnClickListener(
         new AudioItemClickListener(this, audio, view, itemHolder)
      );
   }

   @Override
   public AudioWithTextCountBinding createBinding(ViewGroup parent) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View v = LayoutInflater.from(this.context)
            .inflate(R.layout.layout_audio_with_text_count, parent, false);
      // the id of the first missing child is reported
      int missingId = R.id.icon_default;
      ImageView iconDefault = ViewBindings.findChildViewById(v, R.id.icon_default);
      if (iconDefault != null) {
         // The root is cast only after the first child is found, so a layout with another root
         // type fails with a ClassCastException rather than the missing-view message.
         LinearLayout root = (LinearLayout) v;
         missingId = R.id.iv_selected;
         ImageView ivSelected = ViewBindings.findChildViewById(v, R.id.iv_selected);
         if (ivSelected != null) {
            missingId = R.id.iv_thumb;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(v, R.id.iv_thumb);
            if (ivThumb != null) {
               missingId = R.id.text_count;
               TextView textCount = ViewBindings.findChildViewById(v, R.id.text_count);
               if (textCount != null) {
                  missingId = R.id.text_duration;
                  TextView textDuration = ViewBindings.findChildViewById(v, R.id.text_duration);
                  if (textDuration != null) {
                     missingId = R.id.text_name;
                     TextView textName = ViewBindings.findChildViewById(v, R.id.text_name);
                     if (textName != null) {
                        // The root LinearLayout is passed twice, once as the binding root and once
                        // as a named view.
                        return new AudioWithTextCountBinding(root, iconDefault, root, ivSelected, ivThumb,
                              textCount, textDuration, textName);
                     }
                  }
               }
            }
         }
      }
      // For example, if icon_default and iv_selected exist but iv_thumb does not, missingId still
      // holds iv_thumb here and getResourceName turns it into the full resource name for the
      // message.
      String resourceName = v.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
