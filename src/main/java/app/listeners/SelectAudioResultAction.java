package app.listeners;

import app.export.AudioAlbum;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

/**
 * Runs when an audio album is picked and loads its contents in a coroutine.
 */
public final class SelectAudioResultAction extends xb.h_2 implements wb.l_2 {
    public final SelectAudioActivity activity;

    @Override
    public Object b(Object obj) {
        AudioAlbum audioAlbum = (AudioAlbum) obj;
        t1.f_2.h(audioAlbum, "it");
        // The progress layout is shown before the load starts and stays visible until the loader
        // hides it.
        SelectAudioActivity.bindingOf(this.activity).progressLayout.setVisibility(0);
        ic.q0_2 job = this.activity.ringtoneJob;
        // Cancels a load that is still running before a new one starts.
        if (job != null && job.e() && !job.z()) {
            job.A(null);
        }
        // The job is stored so the next pick can cancel it; only one folder load runs at a time.
        this.activity.ringtoneJob = b0.a_2.j(z4.a_2.a(ic.d0_2.b), null, 0, new FolderLoadCoroutine(audioAlbum, this.activity, null), 3, null);
        return nb.l_2.a;
    }

    public SelectAudioResultAction(SelectAudioActivity selectAudioActivity) {
        super(1);
        this.activity = selectAudioActivity;
    }
}
