/*
 * Receives the splash interstitial load result and handles a failed load and a successful one the
 * same way. If the splash activity is neither destroyed nor finishing, it logs the outcome, sets
 * isPro to true and calls navigateNext. Otherwise the result is ignored, so no navigation starts
 * from a closing screen.
 */
package app.listeners;

import android.util.Log;

import app.ads.InterstitialAdLoader;
import com.dalravik.videotomp3.ui.activity.SplashActivity;

public final class SplashAdListener implements InterstitialAdLoader.InterstitialLoadCallback {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onLoadFailed(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            Log.w(this.activity.tag, "onAdFailedToLoad");
            this.activity.isPro = true;
            this.activity.navigateNext();
        }
    }

    @Override
    public void onLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            Log.w(this.activity.tag, "onAdLoaded");
            this.activity.isPro = true;
            this.activity.navigateNext();
        }
    }
}
