/*
 * Handles the home toolbar menu and sends the pro and settings items either straight to their
 * screen or through an interstitial ad first. A per-item flag in the video_maker_preference file
 * decides which. Once the flag is true the screen opens at once. Otherwise showInterstitialAd runs
 * with HomeProAdRewardAction or SettingAdRewardAction, which set that flag when an ad was shown
 * and then open the screen. For the pro item, AppHelper.isVietnam replaces all of this with a
 * yes/no offer dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.HomeActivity;
import com.dalravik.videotomp3.ui.activity.SettingActivity;

import app.dialogs.BaseDialog;
import app.dialogs.YesNoDialog;
import app.media.AppHelper;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuItemClick implements Toolbar.OnMenuItemClickListener {
    public final HomeActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.item_pro) {
            if (AppHelper.isVietnam(homeActivity)) {
                (homeActivity.proOfferDialog = new YesNoDialog(homeActivity, homeActivity)).initDialog();
                BaseDialog baseDialog = homeActivity.proOfferDialog;
                if (baseDialog != null) {
                    baseDialog.show();
                }
            } else {
                SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                // The flag defaults to false, so a tap with no stored flag takes the interstitial
                // branch.
                if (sharedPreferences.getBoolean("pref_show_full_ad_pro", false)) {
                    // With the flag set, no ad is shown; only the activity counter is advanced,
                    // with the ad timeout passed to AppHelper.
                    AppHelper.incrementActivityCountIfDue(homeActivity, homeActivity.getAdTimeoutSeconds());
                    homeActivity.openProScreen();
                } else {
                    homeActivity.showInterstitialAd(homeActivity.getAdDelaySeconds(), new HomeProAdRewardAction(homeActivity));
                }
            }
        } else if (itemId == R.id.item_setting) {
            SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("pref_show_full_ad_setting", false)) {
                AppHelper.incrementActivityCountIfDue(homeActivity, homeActivity.getAdTimeoutSeconds());
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
            } else {
                homeActivity.showInterstitialAd(homeActivity.getAdDelaySeconds(), new SettingAdRewardAction(homeActivity));
            }
        }
        // Returns false for every item, including ids matching neither branch, so the toolbar
        // reports the click as not consumed.
        return false;
    }

    public HomeMenuItemClick(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
