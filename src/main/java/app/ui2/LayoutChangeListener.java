/*
 * Repositions owner.q against the view after a layout pass that changed the view's width or
 * height; a pure move with the same size is ignored.
 */
package app.ui2;

import android.view.View;

import java.util.Objects;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 owner;

    public LayoutChangeListener(androidx.media3.ui.c_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c_2 owner = this.owner;
        Objects.requireNonNull(owner);
        // Re-anchor the showing popup when the view's size changed.
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && owner.q.isShowing()) {
            // s() runs before the sizes are read, so the offsets use the values after that call.
            owner.s();
            // Example: owner width 1080, q width 400 and r 32 give x = 648. A q height of 300
            // gives y = -332; -1 is passed for both size arguments.
            int x = owner.getWidth() - owner.q.getWidth() - owner.r;
            int y = -owner.q.getHeight() - owner.r;
            owner.q.update(view, x, y, -1, -1);
        }
    }
}
