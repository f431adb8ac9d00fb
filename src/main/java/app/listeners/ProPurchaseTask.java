/*
 * Reports the outcome of a restore query on the premium screen. When restored is true, it stores
 * pref_is_pro as true in the video_maker_preference preferences, shows the restored and success
 * messages, broadcasts key_update_pro and closes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

public final class ProPurchaseTask implements Runnable {

    public final boolean restored;
    public final PremiumActivity activity;

    public ProPurchaseTask(boolean restored, PremiumActivity premiumActivity) {
        this.restored = restored;
        this.activity = premiumActivity;
    }

    @Override
    public final void run() {
        boolean restored = this.restored;
        PremiumActivity premiumActivity = this.activity;
        if (restored) {
            // Mode 0 keeps the preferences private to the app. apply writes asynchronously, so the
            // toast, broadcast and finish do not wait for the disk write.
            SharedPreferences prefs = premiumActivity.getSharedPreferences("video_maker_preference", 0);
            prefs.edit().putBoolean("pref_is_pro", true).apply();
            Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_restored) + " " + premiumActivity.getString(R.string.msg_purchase_successfull), 0).show();
            premiumActivity.sendBroadcast(new Intent("key_update_pro"));
            premiumActivity.finish();
        } else {
            // The restore query found nothing to restore.
            Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_nothing_to_restore), 0).show();
        }
    }
}
