/*
 * Listens for banner ad results on the studio screen and hides the banner container when loading
 * fails; a successful load needs no action here.
 */
package app.listeners;

import android.view.View;

import app.ads.BannerAdLoader;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

public final class AdLoadListener implements BannerAdLoader.AdListener {

    public final StudioActivity activity;

    public AdLoadListener(final StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Failures after the activity is finishing or destroyed are ignored, so no view is touched
        // after teardown.
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }

        try {
            // GONE removes the empty banner slot from the layout; any exception is printed, not
            // thrown.
            StudioActivity.bindingOf(this.activity).layoutBannerAd.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
