/*
 * Lists TypedName entries as radio-style rows, one of which is marked as selected. createBinding
 * inflates the ringtone row and looks up its check icon and name text. onBindViewHolder shows the
 * checked drawable only on the row whose current adapter position equals selectedPosition, sets
 * the label from the item's name, and attaches a new click listener that holds this adapter and
 * the holder. The adapter extends the raw BaseListAdapter type, so items are cast to TypedName
 * when bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.IconLabelBinding;
import app.export.TypedName;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * RecyclerView adapter for displaying and selecting ringtone names.
 */
public final class RingtoneAdapter extends BaseListAdapter {
   public final Function1<TypedName,Unit> onItemClick;
   /**
    * Defaults to 0, so the first row shows as checked until this changes. A value that matches no
    * row, such as -1, leaves every row unchecked.
    */
   public int selectedPosition;

   /** Constructs the adapter with a selection callback. */
   public RingtoneAdapter(Function1<? super TypedName,Unit> onRingtoneSelected) {
      this.onItemClick = (Function1<TypedName,Unit>) onRingtoneSelected;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      IconLabelBinding view = (IconLabelBinding)((BindingViewHolder)holder).getBinding();
      if (this.selectedPosition == holder.getAdapterPosition()) {
         view.icon.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
      } else {
         view.icon.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
      }

      view.label.setText(((TypedName) this.items.get(holder.getAdapterPosition())).name);
      holder.itemView.setOnClickListener(new MoveClickListener(this, (BindingViewHolder)holder));
   }

   @Override
   public IconLabelBinding createBinding(ViewGroup view) {
      // Inflates with the parent's own context, so the adapter keeps no context of its own.
      View v = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_item_ringtone, view, false);
      // the id of the first missing child is reported
      int missingId = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(v, R.id.iv_check);
      if (ivCheck != null) {
         missingId = R.id.tv_name;
         TextView tvName = ViewBindings.findChildViewById(v, R.id.tv_name);
         if (tvName != null) {
            return new IconLabelBinding((ConstraintLayout) v, ivCheck, tvName);
         }
      }
      String resourceName = v.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
