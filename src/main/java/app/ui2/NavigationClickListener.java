/*
 * Handles navigation clicks for four screens, casting the target according to kind. Besides
 * closing a TryMoreDialog and going back from a SelectMediaActivity, it clears the multi-select
 * state of a StudioActivity. For a PremiumActivity it launches a purchase restore on the IO
 * dispatcher, replacing any earlier job held in restoreJob.
 */
package app.ui2;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

import androidx.appcompat.app.AlertDialog;

import app.cutter.ui.StudioFragment;
import app.ui.TryMoreDialog;

import com.dalravik.videotomp3.ui.activity.RestorePurchasesCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 2 is TryMoreDialog, 3 PremiumActivity, 4 SelectMediaActivity,
        // and any other value StudioActivity.
        int i = this.kind;
        if (i == 2) {
            TryMoreDialog tryMoreDialog = (TryMoreDialog) this.target;
            AlertDialog dialog = tryMoreDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // onTrialClick runs even when the dialog is null.
            tryMoreDialog.onTrialClick.invoke();
        } else if (i != 3) {
            if (i != 4) {
                // When getCurrentFragment returns null only the list refresh is skipped; swiping
                // is still disabled and multiSelectBar still hidden.
                StudioActivity studioActivity = (StudioActivity) this.target;
                StudioFragment currentFragment = studioActivity.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshList(false);
                }
                studioActivity.setSwipeEnabled(false);
                studioActivity.getBinding().multiSelectBar.setVisibility(View.GONE);
                return;
            }
            ComponentActivity selectMediaActivity = (SelectMediaActivity) this.target;
            // Routes the click through the back-pressed dispatcher, so any registered back
            // callbacks run as for a system back press.
            selectMediaActivity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            PremiumActivity premiumActivity = (PremiumActivity) this.target;
            Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
            // Nothing happens when canRestorePurchases returns false. Otherwise a new job is
            // launched in a fresh CoroutineScope on Dispatchers.IO and stored in restoreJob.
            // start() is then called on it, but with CoroutineStart.DEFAULT the job is already
            // scheduled, so start() has no further effect.
            if (premiumActivity.canRestorePurchases()) {
                // Cancel a restore that is still running before starting a new one.
                Job job = premiumActivity.restoreJob;
                // active is true only for a non-null job that is still running; a finished or
                // absent job needs no cancel.
                boolean active = true;
                if (job == null || !job.isActive()) {
                    active = false;
                }
                if (active) {
                    Job activeJob = premiumActivity.restoreJob;
                    Intrinsics.checkNotNull(activeJob);
                    // A job already being cancelled is left alone, yet the new job still
                    // replaces it in restoreJob.
                    if (!activeJob.isCancelled()) {
                        Job jobToCancel = premiumActivity.restoreJob;
                        if (jobToCancel != null) {
                            // Cancels with no cause.
                            jobToCancel.cancel(null);
                        }
                    }
                }
                (premiumActivity.restoreJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchasesCoroutine(premiumActivity, null))).start();
            }
        }
    }
}
