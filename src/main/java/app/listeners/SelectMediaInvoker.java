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
    public final boolean flag;
    public final String path;

    public SelectMediaInvoker(SelectMediaActivity activity, boolean flag, String path) {
        super(1);
        this.activity = activity;
        this.flag = flag;
        this.path = path;
    }

    @Override
    public Unit invoke(Object obj) {
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean flag = this.flag;
        String path = this.path;
        ToolType tool = ToolType.VIDEO_CUTTER;
        ToolType currentTool = selectMediaActivity.currentTool;
        if (currentTool == ToolType.VIDEO_TO_AUDIO) {
            if (selectMediaActivity.shouldShowAd()) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_path", path);
                StudioAudioFragment videoTrimFragment = new StudioAudioFragment();
                videoTrimFragment.setArguments(bundle);
                selectMediaActivity.replaceFragment(videoTrimFragment, R.id.main_container_all);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("extra_video_path", path);
                StudioAudioFragment videoTrimFragment2 = new StudioAudioFragment();
                videoTrimFragment2.setArguments(bundle2);
                selectMediaActivity.replaceFragment(videoTrimFragment2, R.id.main_container);
            }
        } else if (currentTool != ToolType.MP3_CUTTER) {
            if (currentTool == ToolType.VIDEO_CUTTER) {
                if (selectMediaActivity.shouldShowAd()) {
                    selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(path, flag, tool), R.id.main_container_all);
                } else {
                    selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(path, flag, tool), R.id.main_container);
                }
            }
        } else {
            selectMediaActivity.replaceFragment(TrimVideoFragment.newInstance(path, flag, ToolType.MP3_CUTTER), R.id.main_container);
        }
        return Unit.INSTANCE;
    }
}
