/*
 * Native-ad callbacks for the home screen. A failed load hides the frameThree container, and a
 * successful load hides only the shimmer placeholder. Both do nothing once the activity is
 * destroyed or finishing, and both print and swallow binding exceptions.
 */
package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import app.ads.NativeAdLoader;

public final class HomeBannerListener implements NativeAdLoader.AdCallback {
    public final HomeActivity activity;

    public HomeBannerListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                this.activity.getBinding().frameThree.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                // frameThree stays visible here; only the loading shimmer is removed.
                this.activity.getBinding().shimmer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
