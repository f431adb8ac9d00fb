/*
 * Callback given to the interstitial ad for the settings menu item. When the Boolean reports a
 * shown ad, it stores pref_show_full_ad_setting as true, so later taps open settings without an
 * ad. Whether or not an ad was shown, SettingActivity is then started from the home activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.dalravik.videotomp3.ui.activity.SettingActivity;

public final class SettingAdRewardAction extends Lambda implements Function1 {
    public final HomeActivity activity;

    @Override
    public Object invoke(Object adShown) {
        if (((Boolean) adShown).booleanValue()) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("pref_show_full_ad_setting", true).apply();
        }
        activity.startActivity(new Intent(activity, SettingActivity.class));
        return Unit.INSTANCE;
    }

    public SettingAdRewardAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }
}
