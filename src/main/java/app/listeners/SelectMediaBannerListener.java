/*
 * Native-ad callbacks for the media picker. When loading fails and the activity is still alive,
 * nativeAdLayout is hidden and any binding exception is printed. A successful load changes
 * nothing.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdLoader;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

public final class SelectMediaBannerListener implements NativeAdLoader.AdCallback {
    public final SelectMediaActivity activity;

    public SelectMediaBannerListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectMediaActivity.bindingOf(this.activity).nativeAdLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
    }
}
