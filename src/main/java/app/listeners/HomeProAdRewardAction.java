package app.listeners;

import android.content.SharedPreferences;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

/**
 * Runs after the pro interstitial and opens the pro screen whether or not the ad succeeded.
 */
public final class HomeProAdRewardAction extends xb.h_2 implements wb.l_2 {
    public final HomeActivity activity;

    @Override
    public Object b(Object obj) {
        // Only a true result stores the flag that lets later pro taps skip the ad.
        if (((Boolean) obj).booleanValue()) {
            HomeActivity homeActivity = this.activity;
            t1.f_2.h(homeActivity, "context");
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", 0);
            t1.f_2.f(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("pref_show_full_ad_pro", true).apply();
        }
        HomeActivity homeActivity2 = this.activity;
        int i = HomeActivity.DEFAULT_VALUE;
        homeActivity2.openProScreen();
        return nb.l_2.a;
    }

    public HomeProAdRewardAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }
}
