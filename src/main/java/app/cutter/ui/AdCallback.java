/*
 * Hides the ad-loading text of an AudioCutterFragment once its banner ad either loads or fails, so
 * the placeholder goes away in both outcomes; the error code is not used.
 */
package app.cutter.ui;

import android.view.View;

import app.ads.BannerAdLoader;

public final class AdCallback implements BannerAdLoader.AdListener {
  public final AudioCutterFragment fragment;

  public AdCallback(AudioCutterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAdFailedToLoad(int errorCode) {
    // The binding is read only while isAdded() returns true, and any exception is printed and swallowed.
    if (fragment.isAdded()) {
      try {
        AudioCutterFragment.bindingOf(fragment).textAdLoading.setVisibility(View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Same steps as the failure path; the isAdded() guard covers a callback that arrives after the
   * fragment is detached.
   */
  @Override public void onAdLoaded() {
    if (fragment.isAdded()) {
      try {
        AudioCutterFragment.bindingOf(fragment).textAdLoading.setVisibility(View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
