package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

/** Hides the progress view once loading finishes or fails. */
public final class ProgressHideListener implements BannerAdLoader.AdListener {
    public final TrimVideoFragment host;

    public ProgressHideListener(TrimVideoFragment host) { this.host = host; }

    @Override public void onAdLoaded() { hideProgress(); }
    @Override public void onAdFailedToLoad(int error) { hideProgress(); }

    private void hideProgress() {
        // isAdded() gates the view access; the catch below absorbs any failure to reach the binding.
        if (!this.host.isAdded()) return;
        try {
            TrimVideoFragment.bindingOf(this.host).textAdLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
