/*
 * Banner-ad callbacks for the audio picker. A loaded banner only hides the textAdLoading label,
 * while a failed load and a closed banner both hide the whole layoutBannerAdAudio area. Every
 * callback does nothing once the activity is destroyed or finishing.
 */
package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import app.ads.BannerAdLoader;

/**
 * Hides the banner area on the audio picker when the banner is hidden or closed.
 * A loaded banner replaces the loading placeholder.
 */
public final class SelectAudioAdListener implements BannerAdLoader.AdListener {
    public final SelectAudioActivity activity;

    public SelectAudioAdListener(SelectAudioActivity selectAudioActivity) {
        this.activity = selectAudioActivity;
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            // Unlike the other two callbacks, this one has no try block, so an exception from the
            // binding reaches the caller.
            SelectAudioActivity.bindingOf(this.activity).textAdLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectAudioActivity.bindingOf(this.activity).layoutBannerAdAudio.setVisibility(View.GONE);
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
                SelectAudioActivity.bindingOf(this.activity).layoutBannerAdAudio.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
