package app.adapter;

import android.view.View;

import app.binding.StudioItemBinding;

/** Shows the note icon only while the thumbnail could not be loaded. */
public final class GlideThumbListener implements n6.d_2 {
   /**
    * Row binding that holds the music-note icon, which is toggled by load result.
    */
   public final StudioItemBinding view;


   public GlideThumbListener(StudioItemBinding view){
      this.view = view;
   }

   @Override
   public boolean a(Object resource, Object model, o6.g_2 target, u5.a_2 dataSource, boolean isFirstResource) {
     view.ivMusicNote.setVisibility(View.GONE);
     // Returning false lets Glide still place the loaded image into the target.
     return false;
   }

   @Override
   public boolean b(x5.q_2 e, Object model, o6.g_2 target, boolean isFirstResource) {
      // Shows the note icon as a fallback when the load fails; returning false keeps the error
      // drawable in place.
      view.ivMusicNote.setVisibility(View.VISIBLE);
      return false;
   }
}
