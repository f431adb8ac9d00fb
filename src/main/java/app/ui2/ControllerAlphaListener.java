package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies the animated value as alpha to the top, left and right groups. Null groups are skipped,
 * so a missing group does not stop the others.
 */
public final class ControllerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControllerLayout layout;

    public ControllerAlphaListener(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControllerLayout controllerLayout = this.layout;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = controllerLayout.topControls;
        if (view != null) {
            view.setAlpha(floatValue);
        }
        ViewGroup leftGroup = controllerLayout.leftControls;
        if (leftGroup != null) {
            leftGroup.setAlpha(floatValue);
        }
        ViewGroup rightGroup = controllerLayout.rightControls;
        if (rightGroup != null) {
            rightGroup.setAlpha(floatValue);
        }
    }
}
