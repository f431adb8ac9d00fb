package app.listeners;

import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import app.ads.BannerAdLoader;

/**
 * Hides the banner area on the audio picker when the banner is hidden or closed.
 */
public final class SelectAudioAdListener implements BannerAdLoader.AdListener {
    public final SelectAudioActivity activity;

    public SelectAudioAdListener(SelectAudioActivity selectAudioActivity) {
        this.activity = selectAudioActivity;
    }

    @Override
    public void onBannerHidden(int i) {
        // A destroyed or finishing activity is skipped so no view is touched after teardown; any
        // exception from the binding is only printed.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectAudioActivity.bindingOf(this.activity).bannerLayout.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectAudioActivity.bindingOf(this.activity).bannerLayout.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
