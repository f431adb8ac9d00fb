package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

/** Hides the progress view once loading finishes or fails. */
public final class LoadingHideListener implements BannerAdLoader.AdListener {
    public final StudioAudioFragment host;

    public LoadingHideListener(StudioAudioFragment host) { this.host = host; }

    @Override public void onAdLoaded() { hideLoading(); }
    @Override public void onAdFailedToLoad(int error) { hideLoading(); }

    private void hideLoading() {
        // Skips hiding when isAdded() is false; any exception from the binding is only logged.
        if (!this.host.isAdded()) return;
        try {
            this.host.getBinding().textAdLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
