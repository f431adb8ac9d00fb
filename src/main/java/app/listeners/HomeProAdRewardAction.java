/*
 * Callback given to the interstitial ad for the pro menu item. When the Boolean says an ad was
 * shown, it saves pref_show_full_ad_pro as true so that later taps skip the ad. In every case it
 * then opens the pro screen.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeProAdRewardAction extends Lambda implements Function1 {
    public final HomeActivity activity;

    @Override
    public Object invoke(Object adShown) {
        if (((Boolean) adShown).booleanValue()) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
            // apply writes to disk in the background, but the in-memory preferences already hold
            // true for the next tap.
            sharedPreferences.edit().putBoolean("pref_show_full_ad_pro", true).apply();
        }
        activity.openProScreen();
        return Unit.INSTANCE;
    }

    public HomeProAdRewardAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }
}
