/*
 * Applies each frame of a float ValueAnimator as the alpha of the ControllerLayout's top, left and
 * right control groups, so all three fade together. Any group that is null is skipped.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ControllerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControllerLayout layout;

    public ControllerAlphaListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControllerLayout controllerLayout = this.layout;
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
        // throws on the first frame.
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
