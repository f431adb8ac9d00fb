/*
 * On each animation frame, hands the animator's Float value to setAnimatedValue of the
 * ControllerLayout given at construction. It works only with a float animator, since any other
 * value type fails the cast.
 */
package app.ui2;

import android.animation.ValueAnimator;

public final class VolumeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControllerLayout layout;

    public VolumeAnimationListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControllerLayout controllerLayout = this.layout;
        controllerLayout.setAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
