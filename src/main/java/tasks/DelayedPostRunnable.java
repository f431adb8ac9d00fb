package tasks;

import app.cutter.ui.TrimVideoFragment;

/** The trim screen's name for {@link FrameRunnable}. */
public final class DelayedPostRunnable extends FrameRunnable {
    /**
     * Same run as FrameRunnable, with the trim fragment passed as its VideoPlayerFragment.
     */
    public DelayedPostRunnable(TrimVideoFragment fragment, String videoPath, int kind) {
        super(fragment, videoPath, kind);
    }
}
