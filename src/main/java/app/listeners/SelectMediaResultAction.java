/*
 * Runs when a video album is picked. It shows the progress layout, cancels the folder load still
 * running from an earlier pick, and starts a new one through launchFolderItems. The returned job
 * is saved in folderJob so the next pick can cancel it.
 */
package app.listeners;

import android.view.View;

import app.export.VideoAlbum;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class SelectMediaResultAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SelectMediaActivity activity;

    @Override
    public Unit invoke(Object picked) {
        // A picked value that is not a VideoAlbum throws here; a null passes the cast and fails
        // the check below.
        VideoAlbum videoAlbum = (VideoAlbum) picked;
        Intrinsics.checkNotNullParameter(videoAlbum, "it");
        SelectMediaActivity.bindingOf(this.activity).progressLayout.setVisibility(View.VISIBLE);
        Job job = this.activity.folderJob;
        // Cancels a load that is still running before a new one starts.
        if (job != null && job.isActive() && !job.isCompleted()) {
            job.cancel(null);
        }
        this.activity.folderJob = FolderItemsLoaderKt.launchFolderItems(videoAlbum, this.activity);
        return Unit.INSTANCE;
    }

    public SelectMediaResultAction(SelectMediaActivity selectMediaActivity) {
        super(1);
        this.activity = selectMediaActivity;
    }
}
