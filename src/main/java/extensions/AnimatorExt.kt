package extensions

import android.animation.ObjectAnimator

/** Starts the animator with the given duration in ms. */
fun ObjectAnimator.startAnimator(durationMs: Long) {
    // Set before start() so that this run already uses the new duration.
    duration = durationMs
    start()
}
