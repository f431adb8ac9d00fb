package app.ads;

import android.content.Context;

import adsdk.AdLoadError;
import adsdk.AdRequest;
import rewarded.Rewarded;
import rewarded.RewardedLoadHandler;

/**
 * Holds at most one loaded rewarded ad for a fixed unit id, set on success and cleared on failure.
 */
public final class RewardedAdLoader {

    public final Context context;
    public final String adUnitId;
    public Rewarded rewardedAd;
    public boolean loading;

    public RewardedAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void loadAd() {
        loading = false;

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // This handler only stores the result and tells no listener; use RewardedLoadCallback to
        // be notified.
        Rewarded.load(context, adUnitId, adRequest, new RewardedLoadHandler() {
            @Override
            public void onAdLoaded(Object rewardedAd) {
                Rewarded ad = (Rewarded) rewardedAd;
                RewardedAdLoader.this.rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                RewardedAdLoader.this.rewardedAd = null;
            }
        });
    }

    public interface RewardedAdCallback {
        void onLoaded(boolean bl);

        void onLoadFailed();

        void onRewardEarned();

        void onShowFailed();

        void onAdDismissed();

        void onAdFailed();
    }
}
