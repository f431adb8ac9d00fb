// Stand-in for AdMob's com.google.android.gms.ads.OnUserEarnedRewardListener (service not rebuilt).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
