/*
 * Action 0 applies a ControllerLayout's compact flag to its views: the right control group, the
 * progress view's bottom margin and time bar, and the overflow children. Action 1 shows a
 * purchase-not-found toast on a PremiumActivity when billingCallbackCount equals 2. Any other
 * action hides a StudioFragment's progress view with GONE.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import databinding.FragmentStudioBinding;
import app.cutter.ui.StudioFragment;

public final class VisibilityUpdateRunnable implements Runnable {
    public final int action;
    public final Object target;

    public VisibilityUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int bottomMargin;
        int visibility;
        switch (this.action) {
            case 0:
                ControllerLayout controllerLayout = (ControllerLayout) this.target;
                ViewGroup rightGroup = controllerLayout.rightControls;
                if (rightGroup != null) {
                    // The group is VISIBLE (0) in compact mode and INVISIBLE (4) otherwise, so it
                    // keeps its space in the layout while hidden.
                    if (controllerLayout.compact) {
                        visibility = 0;
                    } else {
                        visibility = 4;
                    }
                    rightGroup.setVisibility(visibility);
                }
                View view = controllerLayout.progressView;
                if (view != null) {
                    // Compact mode drops the margin to 0; otherwise the margin is the
                    // exo_styled_progress_margin_bottom dimension in pixels.
                    int fullBottomMargin = controllerLayout.root.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (marginLayoutParams != null) {
                        if (controllerLayout.compact) {
                            bottomMargin = 0;
                        } else {
                            bottomMargin = fullBottomMargin;
                        }
                        marginLayoutParams.bottomMargin = bottomMargin;
                        // Setting the params back makes the view request a new layout; changing
                        // the field alone would not.
                        view.setLayoutParams(marginLayoutParams);
                    }
                    View progressBar = controllerLayout.progressView;
                    // Only a b_2 time bar gets these calls. In compact mode it gets d(true).
                    // Outside compact mode, playbackState 1 calls d(false) and state 3 changes
                    // nothing. Any other state cancels K if it has started, sets M to false and L
                    // to 1.0f, and calls invalidate with g.
                    if (progressBar instanceof androidx.media3.ui.b_2) {
                        androidx.media3.ui.b_2 timeBar = (androidx.media3.ui.b_2) progressBar;
                        if (controllerLayout.compact) {
                            timeBar.d(true);
                        } else {
                            int state = controllerLayout.playbackState;
                            if (state == 1) {
                                timeBar.d(false);
                            } else if (state != 3) {
                                if (timeBar.K.isStarted()) {
                                    timeBar.K.cancel();
                                }
                                timeBar.M = false;
                                timeBar.L = 1.0f;
                                timeBar.invalidate(timeBar.g);
                            }
                        }
                    }
                }
                for (View child : controllerLayout.overflowViews) {
                    // Children in overflow turn INVISIBLE only in compact mode. Every other listed
                    // child is made VISIBLE, so leaving compact mode shows them all again.
                    if (controllerLayout.compact && controllerLayout.isInOverflow(child)) {
                        visibility = 4;
                    } else {
                        visibility = 0;
                    }
                    child.setVisibility(visibility);
                }
                return;
            case 1:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                // Only a count of exactly 2 shows the toast, with LENGTH_SHORT; any other count
                // does nothing.
                if (premiumActivity.billingCallbackCount == 2) {
                    Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_not_found), 0).show();
                    return;
                }
                return;
            default:
                StudioFragment studioFragment = (StudioFragment) this.target;
                ((FragmentStudioBinding) studioFragment.getBinding()).progressView.setVisibility(8);
                return;
        }
    }
}
