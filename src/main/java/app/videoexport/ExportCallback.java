package app.videoexport;

import app.export.VideoModel;

/**
 * What the export services report to the screen that follows the job (ExportActivity registers
 * itself as VideoToMP3Application.exportCallback while it is resumed).
 */
public interface ExportCallback {
    /** The saved result, or null when the save failed. */
    void onRenderResult(VideoModel videoModel);

    /** Progress of the running ffmpeg job, 0 to 100. */
    void onLoadingProgress(int progress);

    /** The job ended without a result; the screen closes. */
    void onClose();
}
