/*
 * Feeds each animation frame into an androidx.media3.ui.b_2 view: the animator's current value
 * goes into L, and the area given by g is invalidated so that region is redrawn.
 */
package app.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final androidx.media3.ui.b_2 view;

    public ProgressUpdateListener(androidx.media3.ui.b_2 view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        androidx.media3.ui.b_2 view = this.view;
        Objects.requireNonNull(view);
        // getAnimatedValue must yield a Float here, as from ValueAnimator.ofFloat; any other value
        // type fails the cast.
        view.L = (Float) valueAnimator.getAnimatedValue();
        view.invalidate(view.g);
    }
}
