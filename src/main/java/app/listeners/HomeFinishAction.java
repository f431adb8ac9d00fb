package app.listeners;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

/**
 * Closes the home screen, running any exit transition first.
 */
public final class HomeFinishAction extends xb.h_2 implements wb.a_2 {
    public final HomeActivity activity;

    @Override
    public Object d() {
        this.activity.finishAfterTransition();
        return nb.l_2.a;
    }

    public HomeFinishAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
