/*
 * On every frame, sets one shared alpha, taken from the animator's current value, on the
 * ControllerLayout's top, left and right control groups. Any group that is null is left out.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ControllerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControllerLayout layout;

    public ControllerFadeListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControllerLayout controllerLayout = this.layout;
        // Only a Float-valued animator works here; an animator with any other value type makes
        // this cast fail with ClassCastException.
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View topGroup = controllerLayout.topControls;
        if (topGroup != null) {
            topGroup.setAlpha(alpha);
        }
        ViewGroup leftGroup = controllerLayout.leftControls;
        if (leftGroup != null) {
            leftGroup.setAlpha(alpha);
        }
        ViewGroup rightGroup = controllerLayout.rightControls;
        if (rightGroup != null) {
            rightGroup.setAlpha(alpha);
        }
    }
}
