/*
 * Holds a context and an ad unit ID and loads a rewarded ad into a public field, replacing it on
 * success and clearing it on failure without notifying anyone. RewardedAdCallback declares the
 * events that RewardedLoadCallback and RewardedFullScreenAdapter report; both also write this
 * loader's rewardedAd.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoader {

    public final Context context;
    public final String adUnitId;
    public RewardedAd rewardedAd;
    public boolean loading;

    public RewardedAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void loadAd() {
        loading = false;

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads started through RewardedLoadCallback report to a RewardedAdCallback; this one only
        // updates the field.
        RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                RewardedAdLoader.this.rewardedAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                RewardedAdLoader.this.rewardedAd = null;
            }
        });
    }

    public interface RewardedAdCallback {
        void onLoaded(boolean showAfterLoad);

        void onLoadFailed();

        void onRewardEarned();

        void onShowFailed();

        void onAdDismissed();

        void onShowStarted();
    }
}
