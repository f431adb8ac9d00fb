package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalravik.videotomp3.service.ExportService;
import com.dalravik.videotomp3.service.MergeService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;

public final class StopExportClickListener implements DialogInterface.OnClickListener {

    public final ExportActivity activity;

    public StopExportClickListener(final ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Stops the export through the service with this action string. The activity finishes
        // right away and does not wait for the service to stop.
        // The service is the one running the task: MergeService for a merge, else ExportService.
        Intent intent = new Intent(activity, this.activity.getExportTask() != null ? MergeService.class : ExportService.class);
        intent.setAction("action_stop_render_slideshow");
        activity.startService(intent);
        activity.finish();
    }
}
