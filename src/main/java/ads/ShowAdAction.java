package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.RewardedAdLoader;

/**
 * Reward listener of a shown rewarded ad: the earned reward goes to the callback's grant slot,
 * onShowFailed (SelectAudioActivity unlocks the pending pick there; kind 2).
 */
public final class ShowAdAction implements OnUserEarnedRewardListener {

    public final RewardedAdLoader.RewardedAdCallback callback;
    public final RewardedAdLoader loader;
    public final int kind;

    public ShowAdAction(RewardedAdLoader.RewardedAdCallback callback, RewardedAdLoader loader, int kind) {
        this.callback = callback;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Read into a local and null-checked, so a reward on an ad shown with no callback ends
        // without any call.
        RewardedAdLoader.RewardedAdCallback callback = this.callback;
        if (callback != null) {
            // The reward item's type and amount are never read; every earned reward leads to this
            // one call.
            callback.onShowFailed();
        }
    }
}
