/*
 * No-argument callback that closes the home activity through finishAfterTransition, so the
 * activity's enter transition is reversed before it closes.
 */
package app.listeners;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeFinishAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }

    public HomeFinishAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
