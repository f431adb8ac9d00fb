/*
 * Action 0 refits a ControllerLayout's buttons. It first pulls overflowed children back into the
 * primary container. It then pushes children from the front of the primary container into the
 * overflow container until the rest fit the root's width, and shows the more button only when
 * something overflows. Any other action shows a purchase-not-found toast on a PremiumActivity when
 * its billingCallbackCount equals 2.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import java.util.ArrayList;

public final class OverflowLayoutRunnable implements Runnable {
    public final int action;
    public final Object target;

    public OverflowLayoutRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ControllerLayout controllerLayout = (ControllerLayout) this.target;
                if (controllerLayout.primaryContainer != null && controllerLayout.overflowContainer != null) {
                    int availableWidth = controllerLayout.root.getWidth() - controllerLayout.root.getPaddingLeft() - controllerLayout.root.getPaddingRight();
                    // Move every overflow child except the last one back into the primary container
                    while (controllerLayout.overflowContainer.getChildCount() > 1) {
                        // Taking the child just before the last and inserting it at index 0 keeps
                        // the order. Example: overflow [A, B, C, X] returns C, then B, then A, so
                        // primary starts with A, B, C and X stays in place.
                        int index = controllerLayout.overflowContainer.getChildCount() - 2;
                        View child = controllerLayout.overflowContainer.getChildAt(index);
                        controllerLayout.overflowContainer.removeViewAt(index);
                        controllerLayout.primaryContainer.addView(child, 0);
                    }
                    View view = controllerLayout.moreButton;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    int requiredWidth = ControllerLayout.measureWidth(controllerLayout.compactLeft);
                    // The primary container's last child is never counted or moved; only the
                    // children before it can overflow.
                    int childCount = controllerLayout.primaryContainer.getChildCount() - 1;
                    for (int i = 0; i < childCount; i++) {
                        requiredWidth += ControllerLayout.measureWidth(controllerLayout.primaryContainer.getChildAt(i));
                    }
                    // Example: available width 300, compact left 100, and three children of 80
                    // each need 340. A 40-wide more button raises this to 380. Moving the first
                    // child drops it to 300, which fits, so exactly one child moves.
                    if (requiredWidth > availableWidth) {
                        View moreButton = controllerLayout.moreButton;
                        if (moreButton != null) {
                            moreButton.setVisibility(0);
                            requiredWidth += ControllerLayout.measureWidth(controllerLayout.moreButton);
                        }
                        ArrayList movedChildren = new ArrayList();
                        // Children leave from the front, one at a time, until the remaining width
                        // fits; if it never fits, every counted child moves.
                        for (int i = 0; i < childCount; i++) {
                            View child = controllerLayout.primaryContainer.getChildAt(i);
                            requiredWidth -= ControllerLayout.measureWidth(child);
                            movedChildren.add(child);
                            if (requiredWidth <= availableWidth) {
                                break;
                            }
                        }
                        if (!movedChildren.isEmpty()) {
                            controllerLayout.primaryContainer.removeViews(0, movedChildren.size());
                            for (int i = 0; i < movedChildren.size(); i++) {
                                // Each moved child goes just before the overflow container's last
                                // child, so the moved children keep their order.
                                int insertIndex = controllerLayout.overflowContainer.getChildCount() - 1;
                                controllerLayout.overflowContainer.addView((View) movedChildren.get(i), insertIndex);
                            }
                            return;
                        }
                        return;
                    } else if (controllerLayout.moreContainer != null && controllerLayout.moreContainer.getVisibility() == 0 && !controllerLayout.hideAnimator.isStarted()) {
                        controllerLayout.showAnimator.cancel();
                        controllerLayout.hideAnimator.start();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                if (premiumActivity.billingCallbackCount == 2) {
                    Toast.makeText(premiumActivity, premiumActivity.getString(R.string.msg_purchase_not_found), 0).show();
                    return;
                }
                return;
        }
    }
}
