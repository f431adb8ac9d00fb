/*
 * Hides the preview screen's ad frame when the native ad fails to load, unless the activity is
 * finishing or destroyed; a successful load needs no action.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdLoader;
import com.dalravik.videotomp3.ui.activity.PreviewActivity;

public final class PreviewAdListener implements NativeAdLoader.AdCallback {

    public final PreviewActivity activity;

    public PreviewAdListener(final PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdFailedToLoad(final int error) {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }

        try {
            // Exceptions from the binding are printed rather than propagated.
            this.activity.getBinding().frame.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
