package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

/** Hides the progress view once loading finishes or fails. */
public final class ProgressHideListener implements BannerAdLoader.AdListener {
    public final TrimVideoFragment host;

    public ProgressHideListener(TrimVideoFragment host) { this.host = host; }

    @Override public void onAdLoaded() { hideProgress(); }
    @Override public void onAdFailed(int error) { hideProgress(); }

    private void hideProgress() {
        // K() gates the view access; the catch below absorbs any failure to reach the binding.
        if (!this.host.K()) return;
        try {
            TrimVideoFragment.bindingOf(this.host).progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
