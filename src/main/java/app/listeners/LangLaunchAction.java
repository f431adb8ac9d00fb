package app.listeners;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.LangActivity;

/**
 * Starts the stored intent after the ad step. The boolean result is unboxed but ignored, so the
 * launch happens either way.
 */
public final class LangLaunchAction extends xb.h_2 implements wb.l_2 {
    public final LangActivity activity;
    public final Intent intent;

    @Override
    public Object b(Object obj) {
        ((Boolean) obj).booleanValue();
        this.activity.startActivity(this.intent);
        return nb.l_2.a;
    }

    public LangLaunchAction(LangActivity langActivity, Intent intent) {
        super(1);
        this.activity = langActivity;
        this.intent = intent;
    }
}
