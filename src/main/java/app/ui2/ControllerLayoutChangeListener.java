/*
 * Decides after each layout whether the ControllerLayout runs in compact mode, and schedules the
 * view changes that follow. A change of mode posts a VisibilityUpdateRunnable. A width change
 * outside compact mode posts an OverflowLayoutRunnable to refit the buttons.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

public final class ControllerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ControllerLayout layout;

    public ControllerLayoutChangeListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean compact;
        ControllerLayout controllerLayout = this.layout;
        int availableWidth = controllerLayout.root.getWidth() - controllerLayout.root.getPaddingLeft() - controllerLayout.root.getPaddingRight();
        int availableHeight = controllerLayout.root.getHeight() - controllerLayout.root.getPaddingBottom() - controllerLayout.root.getPaddingTop();
        int leftWidth = ControllerLayout.measureWidth(controllerLayout.leftControls);
        ViewGroup leftGroup = controllerLayout.leftControls;
        int horizontalPadding;
        if (leftGroup != null) {
            int paddingLeft = leftGroup.getPaddingLeft();
            horizontalPadding = controllerLayout.leftControls.getPaddingRight() + paddingLeft;
        } else {
            horizontalPadding = 0;
        }
        // This is the measured size minus the group's own padding; with no left group, the padding
        // counts as zero.
        int contentWidth = leftWidth - horizontalPadding;
        int leftHeight = ControllerLayout.measureHeight(controllerLayout.leftControls);
        ViewGroup leftGroupForHeight = controllerLayout.leftControls;
        int verticalPadding;
        if (leftGroupForHeight != null) {
            int paddingTop = leftGroupForHeight.getPaddingTop();
            verticalPadding = controllerLayout.leftControls.getPaddingBottom() + paddingTop;
        } else {
            verticalPadding = 0;
        }
        int contentHeight = leftHeight - verticalPadding;
        int compactLeftWidth = ControllerLayout.measureWidth(controllerLayout.compactLeft);
        // The width must hold the wider of two things: the left controls' content, or the more
        // button beside the compact left part. The height must hold the left content plus twice
        // the bottom controls.
        int requiredWidth = Math.max(contentWidth, ControllerLayout.measureWidth(controllerLayout.moreButton) + compactLeftWidth);
        int requiredHeight = ControllerLayout.measureHeight(controllerLayout.bottomControls) * 2 + contentHeight;
        // Ties count as compact. Example: 400 available against 300 required width fits. But 250
        // available height against 100 + 2 × 80 = 260 required makes the layout compact.
        if (availableWidth <= requiredWidth || availableHeight <= requiredHeight) {
            compact = true;
        } else {
            compact = false;
        }
        if (controllerLayout.compact != compact) {
            controllerLayout.compact = compact;
            // Posting defers these view updates until this layout callback has returned.
            view.post(new VisibilityUpdateRunnable(controllerLayout, 0));
        }
        boolean widthChanged;
        if (right - left != oldRight - oldLeft) {
            widthChanged = true;
        } else {
            widthChanged = false;
        }
        // The width compared here is that of the view this listener is attached to.
        if (!controllerLayout.compact && widthChanged) {
            view.post(new OverflowLayoutRunnable(controllerLayout, 0));
        }
    }
}
