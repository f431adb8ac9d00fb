/*
 * Banner-ad callbacks for the media picker. A loaded banner hides only the textAdLoading label,
 * while a failed load and a closed banner both hide the whole bannerLayout. Each callback first
 * checks that the activity is neither destroyed nor finishing.
 */
package app.listeners;

import android.view.View;

import app.ads.BannerAdLoader;

import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

/**
 * Hides the banner area on the media picker when the banner is hidden or closed.
 * A loaded banner replaces the loading placeholder.
 */
public final class SelectMediaAdListener implements BannerAdLoader.AdListener {
    public final SelectMediaActivity activity;

    public SelectMediaAdListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            // This path has no try block, unlike the failure and close paths, which print and
            // swallow binding exceptions.
            SelectMediaActivity.bindingOf(this.activity).textAdLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectMediaActivity.bindingOf(this.activity).bannerLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same effect as a failed load: the whole banner area is removed, not just the label.
     */
    public void onAdClosed() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectMediaActivity.bindingOf(this.activity).bannerLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
