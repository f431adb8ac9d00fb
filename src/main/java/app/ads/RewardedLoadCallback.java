package app.ads;

import adsdk.AdLoadError;
import rewarded.Rewarded;
import rewarded.RewardedLoadHandler;

/**
 * Load handler that stores the ad in the loader and then tells the callback, if there is one.
 */
public final class RewardedLoadCallback extends RewardedLoadHandler {

    public final RewardedAdLoader loader;
    public final RewardedAdLoader.RewardedAdCallback callback;
    public final boolean showAfterLoad;

    public RewardedLoadCallback(RewardedAdLoader loader,
                                RewardedAdLoader.RewardedAdCallback callback,
                                boolean showAfterLoad) {
        this.loader = loader;
        this.callback = callback;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public void onAdLoaded(Object rewardedAd) {
        Rewarded ad = (Rewarded) rewardedAd;
        loader.rewardedAd = ad;

        RewardedAdLoader.RewardedAdCallback callback = this.callback;
        if (callback != null) {
            // showAfterLoad is passed through unchanged, so the callback decides whether to show
            // the ad now.
            callback.onLoaded(showAfterLoad);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        loader.rewardedAd = null;

        RewardedAdLoader.RewardedAdCallback callback = this.callback;
        if (callback != null) {
            // A load failure is reported through onAdFailed, not onLoadFailed.
            callback.onAdFailed();
        }
    }
}
