/*
 * Displays FileItem entries as studio rows, each with a thumbnail, the file name, a "size |
 * duration" line, and either a checkbox or a menu icon depending on selectMode. The adapter holds
 * selection state shared with its click listeners. selectMode decides which control shows and what
 * a row tap does. selectedCount goes up or down by one in ToggleItemClickListener and
 * ItemClickListener each time an item's selected flag flips, and is then reported through
 * onItemClick. The three callbacks are public fields set by the caller after construction, and
 * each is checked for null before use.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.StudioItemBinding;
import app.export.FileItem;
import app.media.TimeFormatter;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * RecyclerView adapter for displaying a list of studio files with support for:
 *
 * - Thumbnail loading via Glide
 * - File name and size display
 * - Checkbox-based multi-selection
 * - More menu for additional actions
 * - Click handling for single or batch interactions
 *
 * Handles layout inflation, binding, and view holder manipulation.
 */
public final class StudioAdapter extends BaseListAdapter<FileItem, StudioItemBinding> {
   /**
    * Called with selectedCount after each toggle. For example, with 2 items selected, checking one
    * more calls it with 3.
    */
   public Function1<? super Integer, Unit> onItemClick;
   public Function2<? super FileItem, ? super ImageView, Unit> onItemSelect;
   public Function2<? super View, ? super FileItem, Unit> onMoreClick;
   /**
    * Read at bind time and on each tap. After it changes, rows show their old checkbox and menu
    * visibility until they are bound again.
    */
   public boolean selectMode;
   /**
    * The click listeners keep this in step with the items' selected flags, one step per toggle.
    * Code that sets flags directly or replaces the items must adjust it too.
    */
   public int selectedCount;

   @Override
   public StudioItemBinding createBinding(ViewGroup parent) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_studio, parent, false);
      // the id of the first missing child is reported
      int missingId = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(v, R.id.checkbox);
      if (checkbox != null) {
         missingId = R.id.icOpenMenu;
         AppCompatImageView icOpenMenu = ViewBindings.findChildViewById(v, R.id.icOpenMenu);
         if (icOpenMenu != null) {
            missingId = R.id.imageThumb;
            ImageView imageThumb = ViewBindings.findChildViewById(v, R.id.imageThumb);
            if (imageThumb != null) {
               missingId = R.id.iv_music_note;
               ImageView ivMusicNote = ViewBindings.findChildViewById(v, R.id.iv_music_note);
               if (ivMusicNote != null) {
                  missingId = R.id.layoutDetail;
                  LinearLayout layoutDetail = ViewBindings.findChildViewById(v, R.id.layoutDetail);
                  if (layoutDetail != null) {
                     missingId = R.id.layout_more;
                     RelativeLayout layoutMore = ViewBindings.findChildViewById(v, R.id.layout_more);
                     if (layoutMore != null) {
                        missingId = R.id.text_duration;
                        AppCompatTextView textDuration = ViewBindings.findChildViewById(v, R.id.text_duration);
                        if (textDuration != null) {
                           missingId = R.id.text_title;
                           AppCompatTextView textTitle = ViewBindings.findChildViewById(v, R.id.text_title);
                           if (textTitle != null) {
                              return new StudioItemBinding((ConstraintLayout) v, checkbox, icOpenMenu, imageThumb,
                                    ivMusicNote, layoutDetail, layoutMore, textDuration, textTitle);
                           }
                        }
                     }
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
      RecyclerView.ViewHolder viewHolder, int pos) {
      BindingViewHolder<StudioItemBinding> holder = (BindingViewHolder<StudioItemBinding>) viewHolder;
      StudioItemBinding view = holder.getBinding();
      FileItem item = this.items.get(holder.getAdapterPosition());
      // Items with mediaType 0, 2, 3 or 4 load through GlideThumbListener, which shows the music
      // note when loading fails. Any other type hides the note and loads without a listener. Both
      // paths load from filePath with the same placeholder and 200x200 override.
      if (item.mediaType != 4 && item.mediaType != 0 && item.mediaType != 2 && item.mediaType != 3) {
         view.ivMusicNote.setVisibility(View.GONE);
         Glide.with(view.root.getContext()).load(item.filePath).placeholder(R.drawable.ic_none_image).apply((new RequestOptions()).override(200, 200)).into(view.imageThumb);
      } else {
         RequestBuilder<Drawable> request = Glide.with(view.root.getContext()).load(item.filePath).placeholder(R.drawable.ic_none_image);
         request.listener(new GlideThumbListener(view));
         request.apply((new RequestOptions()).override(200, 200)).into(view.imageThumb);
      }

      // The title is the last segment of filePath.
      view.textTitle.setText(new File(item.filePath).getName());
      TextView detailsView = view.textDuration;
      // The size comes from the file on disk, and the duration from the item's duration field.
      String details = TimeFormatter.formatFileSize((new File(item.filePath)).length()) + " | " + TimeFormatter.formatDuration(item.duration);
      detailsView.setText(details);
      // The drawable follows item.selected even while the checkbox is hidden, so it is already
      // correct when select mode turns on.
      if (item.selected) {
         view.checkbox.setImageResource(R.drawable.baseline_check_box_24);
      } else {
         view.checkbox.setImageResource(R.drawable.baseline_check_box_outline_blank_24);
      }

      if (this.selectMode) {
         view.checkbox.setVisibility(View.VISIBLE);
         view.icOpenMenu.setVisibility(View.GONE);
      } else {
         view.checkbox.setVisibility(View.GONE);
         view.icOpenMenu.setVisibility(View.VISIBLE);
      }

      // New listeners on every bind hold this row's item and holder, so recycled rows act on their
      // current item. The checkbox toggle does not check selectMode, but the row tap does.
      view.checkbox.setOnClickListener(
         new ToggleItemClickListener(item, this, holder)
      );
      view.icOpenMenu.setOnClickListener(
         new MenuClickListener(this, view, item)
      );
      holder.itemView.setOnClickListener(new ItemClickListener(this, item, holder, view));
   }

   @Override
   public void setItems(ArrayList arrayList) {
      // Replaces the contents in place and keeps the same list instance. A null argument throws
      // from addAll, and this method sends no change notification itself.
      items.clear();
      items.addAll(arrayList);
    }
}
