package tasks;

import app.cutter.ui.VideoPlayerFragment;

import com.dalravik.videotomp3.custom_view.CropVideoTimeView;

/**
 * Posted on a cutter's crop view (the audio tool's and the video trim screen's): once the view is
 * laid out, the crop view reads the media's length and its thumbnail strip at its own width. The
 * kind is the caller's tag for this task.
 */
public class FrameRunnable implements Runnable {
    public final VideoPlayerFragment<?> fragment;
    public final String path;
    public final int kind;

    public FrameRunnable(VideoPlayerFragment<?> fragment, String path, int kind) {
        this.fragment = fragment;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Posted so that getWidth() is the laid-out width. Run before layout, it would read 0.
        CropVideoTimeView cropView = this.fragment.getCropView();
        cropView.loadImage(this.path, cropView.getWidth());
    }
}
