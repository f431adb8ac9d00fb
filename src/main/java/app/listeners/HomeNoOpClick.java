/*
 * Click listener whose onClick does nothing, shared through the static INSTANCE.
 */
package app.listeners;

import android.view.View;

public final class HomeNoOpClick implements View.OnClickListener {
    public static final HomeNoOpClick INSTANCE = new HomeNoOpClick();

    @Override
    public final void onClick(View view) {
    }
}
