package app.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the animated view when its (closing) animation ends, then runs the callback.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final AnimationEndCallback callback;

    public AnimatorEndListener(View view, AnimationEndCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE, not GONE, so the view keeps its space and the layout does not shift after
        // closing.
        view.setVisibility(View.INVISIBLE);
        // Runs after hiding, so the callback sees the view already invisible.
        callback.onEnd();
    }
}
