package app.listeners;

import app.export.VideoAlbum;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;

/**
 * Runs when a video album is picked and loads its items in a coroutine.
 */
public final class SelectMediaResultAction extends xb.h_2 implements wb.l_2 {
    public final SelectMediaActivity activity;

    @Override
    public Object b(Object obj) {
        VideoAlbum videoAlbum = (VideoAlbum) obj;
        t1.f_2.h(videoAlbum, "it");
        // The progress layout is shown before the load starts and stays visible until the loader
        // hides it.
        SelectMediaActivity.bindingOf(this.activity).progressLayout.setVisibility(0);
        ic.q0_2 job = this.activity.folderJob;
        // Cancels a load that is still running before a new one starts.
        if (job != null && job.e() && !job.z()) {
            job.A(null);
        }
        // The job is kept so the next pick cancels it, which keeps loads from overlapping.
        this.activity.folderJob = b0.a_2.j(z4.a_2.a(ic.d0_2.b), null, 0, new FolderItemsLoader(videoAlbum, this.activity, null), 3, null);
        return nb.l_2.a;
    }

    public SelectMediaResultAction(SelectMediaActivity selectMediaActivity) {
        super(1);
        this.activity = selectMediaActivity;
    }
}
