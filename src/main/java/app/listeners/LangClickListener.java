package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.cutter.ui.AudioCutterFragment;
import app.dialogs.BaseDialog;
import app.dialogs.TagDialog;
import com.dalravik.videotomp3.ui.activity.LangActivity;
import com.dalravik.videotomp3.ui.activity.SettingActivity;

/**
 * One click handler for four targets. Kind 0 is LangActivity, kind 1 is SettingActivity, kind 2 is
 * TagDialog, and any other kind is AudioCutterFragment.
 */
public final class LangClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LangClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ComponentActivity langActivity = (LangActivity) this.target;
                int langValue = LangActivity.DEFAULT_VALUE;
                t1.f_2.h(langActivity, "this$0");
                // Calls b() on the activity's member l; kind 1 does the same for settings.
                langActivity.l.b();
                return;
            case 1:
                ComponentActivity settingActivity = (SettingActivity) this.target;
                int settingValue = SettingActivity.DEFAULT_VALUE;
                t1.f_2.h(settingActivity, "this$0");
                settingActivity.l.b();
                return;
            case 2:
                BaseDialog tagDialog = (TagDialog) this.target;
                t1.f_2.h(tagDialog, "this$0");
                tagDialog.dismissDialog();
                return;
            default:
                androidx.fragment.app.n_2 fragment = (AudioCutterFragment) this.target;
                int fragmentValue = AudioCutterFragment.DEFAULT_FLAG;
                t1.f_2.h(fragment, "this$0");
                // Calls b() on member l of the object that j0() returns for the fragment.
                fragment.j0().l.b();
                return;
        }
    }
}
