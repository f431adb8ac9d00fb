/*
 * Fills in the message and button text of the premium dialog on the media picker. Two things
 * choose the text: whether TrialEligibility says a free trial is available, and whether the
 * picker's pickState is 2. Together they select one of four messages, and the button reads either
 * start trial or upgrade. Any kind but 0 returns without changing anything.
 */
package app.listeners;

import android.widget.TextView;

import app.ads.TrialEligibility;
import app.binding.PremiumDialogBinding;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the premium dialog text on the media picker (kind 0).
 */
public final class SelectMediaTextUpdater implements Runnable {
    /**
     * run handles only the value 0.
     */
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this must be the PremiumDialogBinding to fill.
     */
    public final Object item;

    /**
     * Argument order: target is the activity, item is the binding, and kind comes last.
     */
    public SelectMediaTextUpdater(Object target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                PremiumDialogBinding premiumDialogBinding = (PremiumDialogBinding) this.item;
                int i = SelectMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
                Intrinsics.checkNotNullParameter(premiumDialogBinding, "$view");
                TrialEligibility trialEligibility = TrialEligibility.INSTANCE;
                // Trial branch, where the button offers the trial. With pickState 2 the message is
                // the unlock phrase and the unlimited converter phrase joined by one space;
                // otherwise a single whole string is used.
                if (TrialEligibility.isEligibleForTrial()) {
                    if (selectMediaActivity.pickState == 2) {
                        TextView textView = premiumDialogBinding.message;
                        StringBuilder sb = new StringBuilder();
                        sb.append(selectMediaActivity.getString(R.string.text_free_trial_to_unlock));
                        sb.append(' ');
                        sb.append(selectMediaActivity.getString(R.string.text_unlimited_video_converter));
                        textView.setText(sb.toString());
                        premiumDialogBinding.goPremium.setText(selectMediaActivity.getString(R.string.text_start_trial));
                    } else {
                        premiumDialogBinding.message.setText(selectMediaActivity.getString(R.string.text_free_trial_to_unlock_feature));
                        premiumDialogBinding.goPremium.setText(selectMediaActivity.getString(R.string.text_start_trial));
                    }
                } else if (selectMediaActivity.pickState == 2) {
                    TextView textView3 = premiumDialogBinding.message;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(selectMediaActivity.getString(R.string.text_upgrade_to_unlock));
                    sb2.append(' ');
                    sb2.append(selectMediaActivity.getString(R.string.text_unlimited_video_converter));
                    sb2.append(". ");
                    sb2.append(selectMediaActivity.getString(R.string.text_save_buy_plan));
                    textView3.setText(sb2.toString());
                    premiumDialogBinding.goPremium.setText(selectMediaActivity.getString(R.string.text_upgrade));
                } else {
                    TextView textView4 = premiumDialogBinding.message;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(selectMediaActivity.getString(R.string.text_upgrade_to_unlock));
                    sb3.append(' ');
                    sb3.append(selectMediaActivity.getString(R.string.text_feature));
                    sb3.append(". ");
                    sb3.append(selectMediaActivity.getString(R.string.text_save_buy_plan));
                    textView4.setText(sb3.toString());
                    premiumDialogBinding.goPremium.setText(selectMediaActivity.getString(R.string.text_upgrade));
                }
                return;
        }
    }
}
