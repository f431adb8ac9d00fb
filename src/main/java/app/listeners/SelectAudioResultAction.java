/*
 * Runs when an audio album is picked. It shows the progress bar, cancels the folder load still
 * running from an earlier pick, and starts a new load for this album on the IO dispatcher. The new
 * job is stored in the activity as ringtoneJob, so the next pick can cancel it the same way.
 */
package app.listeners;

import android.view.View;

import app.export.AudioAlbum;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class SelectAudioResultAction extends Lambda<Unit> implements Function1<AudioAlbum, Unit> {
    public final SelectAudioActivity activity;

    @Override
    public Unit invoke(AudioAlbum audioAlbum) {
        // A null album throws here, before the progress bar is shown.
        Intrinsics.checkNotNullParameter(audioAlbum, "it");
        SelectAudioActivity.bindingOf(this.activity).progressBar.setVisibility(View.VISIBLE);
        Job job = this.activity.getRingtoneJob();
        // Cancels a load that is still running before a new one starts.
        if (job != null && job.isActive() && !job.isCompleted()) {
            job.cancel(null);
        }
        // The lambda ignores its scope and passes the album, the activity and the continuation to
        // loadFolder, which runs as the coroutine body.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load =
                (scope, continuation) -> FolderLoadCoroutineKt.loadFolder(audioAlbum, this.activity, continuation);
        // A fresh scope is built on each call, so the stored job is the handle for cancelling this
        // load.
        this.activity.setRingtoneJob(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, load));
        return Unit.INSTANCE;
    }

    public SelectAudioResultAction(SelectAudioActivity selectAudioActivity) {
        super(1);
        this.activity = selectAudioActivity;
    }
}
