/*
 * Forwards an interstitial's full-screen outcome to the result listener and clears the loader's
 * cached ad so it cannot be shown again.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenAdapter extends FullScreenContentCallback {

    public final InterstitialAdLoader.InterstitialResultListener callback;

    public final InterstitialAdLoader loader;

    public InterstitialFullScreenAdapter(InterstitialAdLoader.InterstitialResultListener callback, InterstitialAdLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.onResult(InterstitialAdLoader.ShowResult.FAILED);
        InterstitialAdLoader interstitialAdLoader = loader;
        interstitialAdLoader.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal counts as SUCCESS. The listener runs before the ad is cleared and a
        // replacement is loaded from the default unit.
        callback.onResult(InterstitialAdLoader.ShowResult.SUCCESS);
        InterstitialAdLoader interstitialAdLoader = loader;
        interstitialAdLoader.interstitialAd = null;
        interstitialAdLoader.loadAd("ca-app-pub-0000000000000000/0000000000");
    }
}
