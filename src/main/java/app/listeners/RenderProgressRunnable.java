/*
 * Posts one render progress value to the export screen's text and bar; values outside 1 to 100 are
 * dropped.
 */
package app.listeners;

import com.dalravik.videotomp3.ui.activity.ExportActivity;

public final class RenderProgressRunnable implements Runnable {

    public final int progress;
    public final ExportActivity activity;

    public RenderProgressRunnable(final int progress, final ExportActivity activity) {
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // For example, 0 or 101 changes nothing.
        if (!(1 <= progress && progress < 101)) {
            return;
        }

        // After completion the view stays at 100% even if this runnable carries a lower value.
        if (activity.isExportComplete()) {
            activity.getBinding().progressText.setText("100%");
            activity.getBinding().progressBar.setProgress(100);
        } else {
            activity.getBinding().progressText.setText(progress + "%");
            activity.getBinding().progressBar.setProgress(progress);
        }
    }
}
