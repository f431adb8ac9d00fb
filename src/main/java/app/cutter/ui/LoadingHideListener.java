package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

/** Hides the progress view once loading finishes or fails. */
public final class LoadingHideListener implements BannerAdLoader.AdListener {
    public final VideoTrimFragment host;

    public LoadingHideListener(VideoTrimFragment host) { this.host = host; }

    @Override public void onAdLoaded() { hideLoading(); }
    @Override public void onAdFailed(int error) { hideLoading(); }

    private void hideLoading() {
        // Skips hiding when K() is false; any exception from the binding is only logged.
        if (!this.host.K()) return;
        try {
            VideoTrimFragment.bindingOf(this.host).progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
