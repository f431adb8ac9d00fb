/*
 * Reports a remove tap to onRemoveClick with the holder's adapter position at the moment of the
 * click. The list itself is left unchanged here.
 */
package app.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
   public final SelectedAudioAdapter adapter;
   public final BindingViewHolder holder;

   public PositionClickListener(SelectedAudioAdapter adapter, BindingViewHolder holder){
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View it) {
      adapter.onRemoveClick.invoke(holder.getAdapterPosition());
   }
}
