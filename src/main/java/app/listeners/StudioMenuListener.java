/*
 * Handles the toolbar's multi-select item on the studio screen. It passes true to setSwipeEnabled,
 * puts the current fragment, if any, into multi-select mode, shows the multi-select bar and resets
 * the selection count to 0. DeleteSelectedMenuListener reverses these steps after deleting.
 * Returning false leaves the item unconsumed.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.StudioActivity;
import app.cutter.ui.StudioFragment;

public final class StudioMenuListener implements Toolbar.OnMenuItemClickListener {

    public final StudioActivity activity;

    public StudioMenuListener(StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_multi) {
            activity.setSwipeEnabled(true);
            StudioFragment currentFragment = activity.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.setMultiSelect(true);
            }
            activity.getBinding().multiSelectBar.setVisibility(View.VISIBLE);
            activity.updateSelectionCount(0);
        }
        return false;
    }
}
