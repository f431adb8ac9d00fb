// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem (service not rebuilt): the
// reward a shown rewarded ad grants; the app reads none of its members.
package com.google.android.gms.ads.rewarded;

/**
 * AdMob's RewardItem offers getAmount and getType; this one has none.
 */
public interface RewardItem {
}
