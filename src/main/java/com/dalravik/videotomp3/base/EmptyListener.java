/*
 * Listener for interstitial ad results that does nothing, for callers that must pass one.
 */
package com.dalravik.videotomp3.base;

import app.ads.InterstitialAdLoader;

public final class EmptyListener implements InterstitialAdLoader.InterstitialResultListener {
    @Override // app.ads.InterstitialAdLoader.InterstitialResultListener
    public void onResult(InterstitialAdLoader.ShowResult result) {
    }
}
