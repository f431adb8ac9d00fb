package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

/**
 * Click handler for a yes/no dialog button on the home screen.
 */
public final class HomeButtonClick implements View.OnClickListener {
    public final HomeActivity activity;
    public final wb.a_2 callback;

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        wb.a_2 action = this.callback;
        int i = HomeActivity.DEFAULT_VALUE;
        t1.f_2.h(homeActivity, "this$0");
        // The dialog is removed first, so the callback runs with no dialog still showing; a null
        // callback only closes it.
        homeActivity.removeYesNoDialog();
        if (action != null) {
            action.d();
        }
    }

    public HomeButtonClick(HomeActivity homeActivity, wb.a_2 callback) {
        this.activity = homeActivity;
        this.callback = callback;
    }
}
