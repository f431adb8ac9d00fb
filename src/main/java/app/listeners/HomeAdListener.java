/*
 * Banner-ad callbacks for the home screen that hide the frameFour container once loading ends,
 * whether the banner loaded or failed. Each callback first checks that the activity is neither
 * destroyed nor finishing. Any exception from reaching the binding is printed and dropped.
 */
package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import app.ads.BannerAdLoader;

public final class HomeAdListener implements BannerAdLoader.AdListener {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Ad results can arrive after the screen is gone; skipping in that case keeps the code
        // away from a dead activity's views.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                this.activity.getBinding().frameFour.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                this.activity.getBinding().frameFour.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
