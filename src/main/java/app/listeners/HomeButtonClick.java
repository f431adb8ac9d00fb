/*
 * Click handler for a home-screen dialog button: it removes the yes/no dialog from the activity,
 * then runs the optional callback.
 */
package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.jvm.functions.Function0;

public final class HomeButtonClick implements View.OnClickListener {
    public final HomeActivity activity;
    public final Function0 callback;

    @Override
    public final void onClick(View view) {
        activity.removeYesNoDialog();
        // With a null callback the click only closes the dialog. The dialog is always removed
        // before the callback runs.
        if (callback != null) {
            callback.invoke();
        }
    }

    public HomeButtonClick(HomeActivity homeActivity, Function0 callback) {
        this.activity = homeActivity;
        this.callback = callback;
    }
}
