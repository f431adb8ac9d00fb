/*
 * Loads one interstitial ad into a public field and reports success, or the error code, to an
 * optional callback. ShowResult and InterstitialResultListener carry show outcomes, which
 * InterstitialFullScreenAdapter reports.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdLoader {

    public Context context;
    public InterstitialAd interstitialAd;
    public boolean loading;
    /**
     * Read when the load finishes rather than when loadAd is called, so a callback set after
     * loadAd still receives the result.
     */
    public InterstitialLoadCallback callback;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public final void loadAd(String adUnitId) {
        loading = false;

        AdRequest adRequest = new AdRequest.Builder().build();

        // A null unit ID falls back to the fixed default unit.
        if (adUnitId == null) {
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        }

        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                InterstitialLoadCallback callback = InterstitialAdLoader.this.callback;
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load clears any earlier ad, so interstitialAd is null whenever the last
                // load failed.
                interstitialAd = null;
                InterstitialLoadCallback callback = InterstitialAdLoader.this.callback;
                if (callback != null) {
                    callback.onLoadFailed(adError.getCode());
                }
            }
        });
    }

    public enum ShowResult {
        SUCCESS,
        FAILED,
    }

    public interface InterstitialLoadCallback {
        void onLoadFailed(int errorCode);

        void onLoaded();
    }

    public interface InterstitialResultListener {
        void onResult(ShowResult result);
    }
}
