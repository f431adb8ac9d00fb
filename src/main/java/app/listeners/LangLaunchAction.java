/*
 * Callback that, once handed a Boolean, starts the intent fixed at construction from the language
 * activity. The Boolean's value does not change the outcome.
 */
package app.listeners;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.LangActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LangLaunchAction extends Lambda implements Function1 {
    public final LangActivity activity;
    public final Intent intent;

    @Override
    public Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        this.activity.startActivity(this.intent);
        return Unit.INSTANCE;
    }

    public LangLaunchAction(LangActivity langActivity, Intent intent) {
        super(1);
        this.activity = langActivity;
        this.intent = intent;
    }
}
