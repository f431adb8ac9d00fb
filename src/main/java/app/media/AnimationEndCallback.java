package app.media;

/**
 * Called once an animation has ended.
 */
public interface AnimationEndCallback {
    /**
     * In AnimatorEndListener this runs after the view is already invisible.
     */
    void onEnd();
}
