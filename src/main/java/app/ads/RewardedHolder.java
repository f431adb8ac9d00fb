/*
 * Holds the shared RewardedAdLoader in a static field, which stays null until assigned.
 */
package app.ads;

import android.annotation.SuppressLint;

public final class RewardedHolder {

    @SuppressLint("StaticFieldLeak")
    public static RewardedAdLoader rewardedLoader;
    public static final RewardedHolder INSTANCE = new RewardedHolder();
}
