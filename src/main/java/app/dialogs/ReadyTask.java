/*
 * Runs one of three deferred actions chosen by kind, with obj and obj2 holding that action's
 * inputs. Kind 0 adds loaded subscription offers to a HomeAdHelper and shows the first offer's
 * title. Kind 1 finishes a scheduled job. Any other kind runs a Runnable and reports its outcome
 * to a TaskRunner completion.
 */
package app.dialogs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.billing.SubscriptionOffer;
import app.binding.HomeAdBinding;
import app.tasks.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Shared runnable; kind selects which deferred action runs
public final class ReadyTask implements Runnable {
    public final int kind;
    public final Object obj;
    public final Object obj2;

    /**
     * The argument order is (obj, obj2, kind), which differs from the order of the fields.
     */
    public ReadyTask(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SubscriptionOffer.Details details = null;
        switch (kind) {
            case 0: {
                List items = (List) this.obj;
                HomeAdHelper helper = (HomeAdHelper) this.obj2;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                // A null list does nothing. An empty list adds nothing, but the first existing
                // offer is still shown.
                if (items != null) {
                    ArrayList offers = helper.offers;
                    if (offers != null) {
                        offers.addAll(items);
                    }
                    ArrayList filledOffers = helper.offers;
                    if (filledOffers != null && filledOffers.size() > 0) {
                        // Takes the first of all accumulated offers, which may come from an
                        // earlier batch.
                        SubscriptionOffer first = (SubscriptionOffer) filledOffers.get(0);
                        if (first != null) {
                            details = first.getDetails();
                        }
                        // The title is shown and the progress hidden only when that offer has
                        // details; otherwise both views stay as they were.
                        if (details != null) {
                            ((HomeAdBinding) helper.getBinding()).text.setText(details.title);
                            ((HomeAdBinding) helper.getBinding()).text.setVisibility(View.VISIBLE);
                            ((HomeAdBinding) helper.getBinding()).progress.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            case 1: {
                JobService service = (JobInfoSchedulerService) this.obj;
                JobParameters jobParameters = (JobParameters) this.obj2;
                // false tells the scheduler the job does not need rescheduling.
                service.jobFinished(jobParameters, false);
                return;
            }
            default: {
                Runnable runnable = (Runnable) this.obj;
                TaskRunner.Callback callback = (TaskRunner.Callback) this.obj2;
                try {
                    runnable.run();
                    ((TaskRunner.Completion) callback).setResult(null);
                } catch (Exception e) {
                    ((TaskRunner.Completion) callback).setException(e);
                }
                return;
            }
        }
    }
}
