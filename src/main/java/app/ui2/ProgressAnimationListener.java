/*
 * Forwards the current value of a float ValueAnimator to ControllerLayout.setAnimatedValue on
 * every frame, using the layout it was built with. An animator that yields anything but Float
 * makes the cast throw.
 */
package app.ui2;

import android.animation.ValueAnimator;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControllerLayout layout;

    public ProgressAnimationListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControllerLayout controllerLayout = this.layout;
        controllerLayout.setAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
