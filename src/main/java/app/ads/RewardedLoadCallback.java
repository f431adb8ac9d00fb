/*
 * Load callback that stores the result in the given loader and then notifies an optional
 * RewardedAdCallback.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdLoader loader;
    public final RewardedAdLoader.RewardedAdCallback callback;
    /**
     * Stored at construction and handed unchanged to onLoaded; this class does not act on it.
     */
    public final boolean showAfterLoad;

    public RewardedLoadCallback(RewardedAdLoader loader,
                                RewardedAdLoader.RewardedAdCallback callback,
                                boolean showAfterLoad) {
        this.loader = loader;
        this.callback = callback;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The loader field is set before the callback runs, so onLoaded can read the new ad from
        // the loader.
        loader.rewardedAd = rewardedAd;

        if (callback != null) {
            callback.onLoaded(showAfterLoad);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        loader.rewardedAd = null;

        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
