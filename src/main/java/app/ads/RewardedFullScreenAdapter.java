/*
 * Handles the end of a rewarded ad's display. The callback, if any, is told first, then the
 * loader's cached ad is cleared and a fresh load starts.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenAdapter extends FullScreenContentCallback {

    public final RewardedAdLoader.RewardedAdCallback callback;
    public final RewardedAdLoader loader;

    public RewardedFullScreenAdapter(RewardedAdLoader.RewardedAdCallback callback, RewardedAdLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (callback != null) {
            // A show failure is reported through onLoadFailed, the same as a load failure;
            // onShowFailed is never called here.
            callback.onLoadFailed();
        }

        loader.rewardedAd = null;
        loader.loadAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (callback != null) {
            callback.onAdDismissed();
        }

        // Clearing before loadAd means rewardedAd stays null until the new load succeeds, and
        // remains null if that load fails.
        loader.rewardedAd = null;
        loader.loadAd();
    }
}
