package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After the rewarded ad closes or fails to show, the used ad is dropped and a new one is loaded.
 */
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
        RewardedAdLoader.RewardedAdCallback callback = this.callback;
        if (callback != null) {
            // A show failure is reported through onLoadFailed, the same as a load failure;
            // onShowFailed is never called here.
            callback.onLoadFailed();
        }

        RewardedAdLoader rewardedAdLoader = loader;
        // Clear before reloading so the used ad cannot be shown again while the new load is
        // running.
        rewardedAdLoader.rewardedAd = null;
        rewardedAdLoader.loadAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        RewardedAdLoader.RewardedAdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdDismissed();
        }

        RewardedAdLoader rewardedAdLoader = loader;
        rewardedAdLoader.rewardedAd = null;
        rewardedAdLoader.loadAd();
    }
}
