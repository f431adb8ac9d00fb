package nav;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import app.binding.PremiumBinding;

/**
 * Runs on the premium screen's UI thread once the billing client is set up: restoring purchases
 * needs a working client, so the restore row shows only from then on.
 */
public final class SetupFinishedTask implements Runnable {
    public final PremiumActivity activity;
    public final int kind;

    public SetupFinishedTask(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PremiumBinding) activity.getBinding()).tvRestore.setVisibility(View.VISIBLE);
    }
}
