/*
 * Glide request listener that toggles a studio row's music note icon according to the load result:
 * hidden once the drawable is ready, shown when loading fails. Both callbacks return false, so
 * Glide still delivers the image or error drawable to the target as usual.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.binding.StudioItemBinding;

/** Shows the note icon only while the thumbnail could not be loaded. */
public final class GlideThumbListener implements RequestListener<Drawable> {
   public final StudioItemBinding view;


   public GlideThumbListener(StudioItemBinding view){
      this.view = view;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
     view.ivMusicNote.setVisibility(View.GONE);
     return false;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      view.ivMusicNote.setVisibility(View.VISIBLE);
      return false;
   }
}
