/*
 * Glide request listener for an album row: it hides the row's default icon once the cover image is
 * ready and shows it again when the load fails.
 */
package app.adapter;

import android.view.View;

import app.binding.AlbumItemBinding;


import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AlbumImageListener implements RequestListener {
    public final AlbumItemBinding binding;

    public AlbumImageListener(AlbumItemBinding albumItemBinding) {
        this.binding = albumItemBinding;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        binding.iconDefault.setVisibility(View.GONE);
        // Returning false here and in onLoadFailed lets Glide go on to update the target itself;
        // the listener only toggles the icon.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        binding.iconDefault.setVisibility(View.VISIBLE);
        return false;
    }
}
