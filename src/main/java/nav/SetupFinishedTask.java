package nav;

import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

/**
 * Runs on the premium screen's UI thread after a billing callback (setup finished, subscription
 * checked): once both callbacks have arrived, the screen tells that no purchase was found.
 */
public class SetupFinishedTask implements Runnable {
    public final PremiumActivity activity;
    public final int kind;

    public SetupFinishedTask(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a run that sees exactly two callbacks counted shows the toast. A count of 1 or 3
        // stays silent.
        if (activity.billingCallbackCount == 2) {
            Toast.makeText(activity, activity.getString(R.string.msg_purchase_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
