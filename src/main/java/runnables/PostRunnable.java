package runnables;

import android.content.Context;

import app.ads.TrialEligibility;
import app.binding.PremiumDialogBinding;
import com.dalravik.mp3cutter.videotoaudio.R;

/**
 * Fills the texts of the audio picker's "unlock more than 2" overlay: trial wording and a
 * start-trial button for trial-eligible users, upgrade wording with the saving line and an
 * upgrade button for everyone else. The kind is the caller's tag for this overlay.
 */
public final class PostRunnable implements Runnable {
    public final Context activity;
    public final PremiumDialogBinding binding;
    public final int kind;

    public PostRunnable(Context activity, PremiumDialogBinding binding, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Eligibility is read when the task runs, not when it is built.
        if (TrialEligibility.isEligibleForTrial()) {
            binding.message.setText(activity.getString(R.string.text_free_trial_to_unlock_feature));
            binding.goPremium.setText(activity.getString(R.string.text_start_trial));
        } else {
            // Built as upgrade text, a space, the feature text, ". ", then the saving line, all
            // from the context's resources.
            binding.message.setText(activity.getString(R.string.text_upgrade_to_unlock) + ' '
                    + activity.getString(R.string.text_feature) + ". "
                    + activity.getString(R.string.text_save_buy_plan));
            binding.goPremium.setText(activity.getString(R.string.text_upgrade));
        }
    }
}
