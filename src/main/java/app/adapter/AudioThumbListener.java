/*
 * Glide request listener for an audio row with a count label: it hides the row's default icon when
 * the thumbnail arrives and shows it when loading fails.
 */
package app.adapter;

import android.view.View;


import app.binding.AudioWithTextCountBinding;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class AudioThumbListener implements RequestListener {
    public final AudioWithTextCountBinding binding;

    public AudioThumbListener(AudioWithTextCountBinding binding) {
        this.binding = binding;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        binding.iconDefault.setVisibility(View.GONE);
        // Returning false in both callbacks lets Glide still update the target as usual after the
        // icon is toggled.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        binding.iconDefault.setVisibility(View.VISIBLE);
        return false;
    }
}
