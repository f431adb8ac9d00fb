package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

/**
 * Shared click handler that does nothing, used where a click must be consumed without an action.
 */
public final class HomeNoOpClick implements View.OnClickListener {
    public static final HomeNoOpClick INSTANCE = new HomeNoOpClick();

    @Override
    public final void onClick(View view) {
        int i = HomeActivity.DEFAULT_VALUE;
    }
}
