/*
 * Glide listener for a selected-audio tile that hides iconDelete once the album art is ready and
 * shows it when loading fails. It reads the binding through the holder when each callback runs.
 * Both callbacks return false, so Glide still sets the result on the target.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.binding.SelectedAudioBinding;

public final class ThumbLoadListener implements RequestListener<Drawable> {
   public final BindingViewHolder<SelectedAudioBinding> holder;

   public ThumbLoadListener(BindingViewHolder<SelectedAudioBinding> holder){
      this.holder = holder;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      this.holder.getBinding().iconDelete.setVisibility(View.GONE);
      return false;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      this.holder.getBinding().iconDelete.setVisibility(View.VISIBLE);
      return false;
   }
}
