package app.ui2;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

import alerts.DialogBase;

import app.binding.ActivityStudioBinding;
import app.cutter.ui.StudioFragment;
import app.ui.TryMoreDialog;

import launching.Launcher;

import runtime.Intrinsics;

import scopes.ScopeFactory;

import tasks.IoDispatcher;
import tasks.Job;
import tasks.LazyJob;

/**
 * kind selects the action; target must be the matching type or the cast throws.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 1 delegate; 2 is TryMoreDialog, 3 PremiumActivity, 4 SelectMediaActivity,
        // and any other value StudioActivity.
        int i = this.kind;
        if (i == 0) {
            androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) this.target, view);
        } else if (i == 1) {
            ControllerLayout.handleClick((ControllerLayout) this.target, view);
        } else if (i == 2) {
            TryMoreDialog tryMoreDialog = (TryMoreDialog) this.target;
            Intrinsics.checkNotNullParameter(tryMoreDialog, "this$0");
            DialogBase dialogBase = tryMoreDialog.dialog;
            if (dialogBase != null) {
                dialogBase.dismiss();
            }
            // onCancelClick runs even when the dialog is null.
            tryMoreDialog.onCancelClick.invoke();
        } else if (i != 3) {
            if (i != 4) {
                StudioActivity studioActivity = (StudioActivity) this.target;
                int marker = StudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(studioActivity, "this$0");
                StudioFragment currentFragment = studioActivity.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshList(false);
                }
                // Leaving selection refreshes the list with false, disables swiping and hides the
                // selection layout with GONE.
                studioActivity.setSwipeEnabled(false);
                ((ActivityStudioBinding) studioActivity.getBinding()).selectionLayout.setVisibility(8);
                return;
            }
            ComponentActivity selectMediaActivity = (SelectMediaActivity) this.target;
            int marker = SelectMediaActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
            selectMediaActivity.l.b();
        } else {
            PremiumActivity premiumActivity = (PremiumActivity) this.target;
            int marker = PremiumActivity.KEY_ZERO;
            Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
            // Nothing happens when canRestorePurchases is false. restoreJob is assigned before
            // start(), so the next click sees the new job.
            if (premiumActivity.canRestorePurchases()) {
                // Cancel a restore that is still running before starting a new one.
                Job job = premiumActivity.restoreJob;
                boolean active = true;
                if (job == null || !job.isActive()) {
                    active = false;
                }
                if (active) {
                    Job activeJob = premiumActivity.restoreJob;
                    Intrinsics.checkNotNull(activeJob);
                    // A running job that is not cancellable keeps running, yet the new job still
                    // replaces it in restoreJob.
                    if (activeJob.isCancellable()) {
                        Job jobToCancel = premiumActivity.restoreJob;
                        if (jobToCancel != null) {
                            jobToCancel.cancel(null);
                        }
                    }
                }
                ((LazyJob) (premiumActivity.restoreJob = Launcher.launch(ScopeFactory.create(IoDispatcher.IO), null, 0, new PremiumActivity.RestorePurchasesCoroutine(premiumActivity, null), 3, null))).start();
            }
        }
    }
}
