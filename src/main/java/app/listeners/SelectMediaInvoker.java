/*
 * Opens the editor for a chosen video path when invoked; its argument is ignored. The activity's
 * currentTool picks the fragment. Video-to-audio opens a StudioAudioFragment with the path under
 * extra_video_path. The video cutter and MP3 cutter open a TrimVideoFragment built from the path,
 * outputOnly and the tool. Any other tool opens nothing, and Unit is returned in every case.
 */
package app.listeners;

import android.os.Bundle;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import app.cutter.ui.TrimVideoFragment;
import app.cutter.ui.StudioAudioFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.ToolType;

public final class SelectMediaInvoker extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SelectMediaActivity activity;
    public final boolean outputOnly;
    public final String path;

    public SelectMediaInvoker(SelectMediaActivity activity, boolean outputOnly, String path) {
        // Declares an arity of one, matching Function1.
        super(1);
        this.activity = activity;
        this.outputOnly = outputOnly;
        this.path = path;
    }

    @Override
    public Unit invoke(Object result) {
        ToolType tool = ToolType.VIDEO_CUTTER;
        ToolType currentTool = activity.currentTool;
        if (currentTool == ToolType.VIDEO_TO_AUDIO) {
            // When shouldShowAd is true, the fragment goes into main_container_all instead of
            // main_container; the fragment and its arguments are the same either way.
            if (activity.shouldShowAd()) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_path", path);
                StudioAudioFragment audioFragment = new StudioAudioFragment();
                audioFragment.setArguments(bundle);
                activity.replaceFragment(audioFragment, R.id.main_container_all);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_path", path);
                StudioAudioFragment audioFragment = new StudioAudioFragment();
                audioFragment.setArguments(bundle);
                activity.replaceFragment(audioFragment, R.id.main_container);
            }
        } else if (currentTool != ToolType.MP3_CUTTER) {
            if (currentTool == ToolType.VIDEO_CUTTER) {
                if (activity.shouldShowAd()) {
                    activity.replaceFragment(TrimVideoFragment.newInstance(path, outputOnly, tool), R.id.main_container_all);
                } else {
                    activity.replaceFragment(TrimVideoFragment.newInstance(path, outputOnly, tool), R.id.main_container);
                }
            }
        } else {
            // The MP3 cutter always uses main_container, whatever shouldShowAd would return.
            activity.replaceFragment(TrimVideoFragment.newInstance(path, outputOnly, ToolType.MP3_CUTTER), R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}
