// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardedAd (service not rebuilt): a load
// always succeeds; a shown ad reports shown, grants its reward, then is dismissed, on the main
// thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // The context, adUnitId and adRequest are ignored, and no request is made.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Kotlin's property assignment `ad.fullScreenContentCallback = ...` needs this getter. */
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenAdShow.show(() -> fullScreenContentCallback, () -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                });
            }
        });
    }
}
