package app.adapter;

import android.view.View;

import app.binding.SelectedAudioBinding;

/**
 * Toggles the item's iconDelete view depending on whether the thumbnail loaded.
 */
public final class ThumbLoadListener implements n6.d_2 {
   public final BindingViewHolder<SelectedAudioBinding> holder;

   public ThumbLoadListener(BindingViewHolder<SelectedAudioBinding> holder){
      this.holder = holder;
   }

   @Override
   public boolean a(Object resource, Object model, o6.g_2 target, u5.a_2 dataSource, boolean isFirstResource) {
      this.holder.getBinding().iconDelete.setVisibility(View.GONE);
      // Returning false lets Glide display the image as usual.
      return false;
   }

   @Override
   public boolean b(x5.q_2 e, Object model, o6.g_2 target, boolean isFirstResource) {
      // Shows iconDelete on failure; returning false leaves the failure handling to Glide.
      this.holder.getBinding().iconDelete.setVisibility(View.VISIBLE);
      return false;
   }
}
