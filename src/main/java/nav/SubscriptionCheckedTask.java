package nav;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;

/**
 * Runs on the premium screen's UI thread when the billing check finds a subscription the user
 * already has: there is nothing left to sell, so the screen leaves the way its exit icon does.
 */
public final class SubscriptionCheckedTask implements Runnable {
    public final PremiumActivity activity;
    public final int kind;

    public SubscriptionCheckedTask(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finishOrGoHome();
    }
}
