/*
 * Switches the export screen's native ad area between the ad view and its placeholder as loading
 * succeeds or fails. Both callbacks do nothing once the activity is finishing or destroyed.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdLoader;
import com.dalravik.videotomp3.ui.activity.ExportActivity;

public final class ExportAdLoadListener implements NativeAdLoader.AdCallback {

    public final ExportActivity activity;

    public ExportAdLoadListener(final ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }

        try {
            // The ad view is shown before the placeholder is hidden, so the area is never left
            // empty.
            ExportActivity.bindingOf(this.activity).adLayout.adView.setVisibility(View.VISIBLE);
            ExportActivity.bindingOf(this.activity).adLayout.placeholder.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(int error) {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }

        try {
            // On failure only the ad view is hidden; the placeholder keeps its current visibility.
            // Exceptions are printed and swallowed.
            ExportActivity.bindingOf(this.activity).adLayout.adView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
