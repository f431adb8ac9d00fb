package nav;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;

/** PremiumActivity's name for {@link SetupFinishedTask} after the subscription check. */
public final class SubscriptionCheckedTask extends SetupFinishedTask {
    /**
     * Runs exactly as the parent does; kind is only stored.
     */
    public SubscriptionCheckedTask(PremiumActivity activity, int kind) {
        super(activity, kind);
    }
}
