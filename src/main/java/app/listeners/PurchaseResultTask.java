/*
 * Shows the result of a purchase on the premium screen. When restored is true, it only shows the
 * restored message and leaves the screen open. Otherwise it shows the success message, broadcasts
 * key_update_pro, sets the result to RESULT_OK (-1) and finishes. Unlike the restore tasks, it
 * writes no preference.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

public final class PurchaseResultTask implements Runnable {

    public final boolean restored;
    public final PremiumActivity activity;

    public PurchaseResultTask(boolean restored, PremiumActivity premiumActivity) {
        this.restored = restored;
        this.activity = premiumActivity;
    }

    @Override
    public final void run() {
        boolean restored = this.restored;
        Activity premiumActivity = this.activity;
        if (restored) {
            Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_restored), 0).show();
            return;
        }
        Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_successfull), 0).show();
        premiumActivity.sendBroadcast(new Intent("key_update_pro"));
        premiumActivity.setResult(-1);
        premiumActivity.finish();
    }
}
