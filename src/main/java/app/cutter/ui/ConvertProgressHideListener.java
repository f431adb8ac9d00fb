package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

/** Hides the progress view once loading finishes or fails. */
public final class ConvertProgressHideListener implements BannerAdLoader.AdListener {
    public final ConvertFragment host;

    public ConvertProgressHideListener(ConvertFragment host) { this.host = host; }

    @Override
    public void onAdLoaded() {
        hideProgress();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        hideProgress();
    }

    private void hideProgress() {
        // Skips hiding when isAdded() is false; any exception from the binding is only logged.
        if (!this.host.isAdded()) return;
        try {
            this.host.getBinding().textAdLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
