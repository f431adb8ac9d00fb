/*
 * Handles the export screen's toolbar menu; only the home item acts, showing an interstitial ad
 * after the activity's delay and then running ExportToHomeAction.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.ExportActivity;

public final class ExportMenuListener implements Toolbar.OnMenuItemClickListener {

    public final ExportActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_home) {
            activity.showInterstitialAd(activity.getAdDelaySeconds(), new ExportToHomeAction(activity));
        }

        // Always false, so the click is never reported as handled, even for home.
        return false;
    }

    public ExportMenuListener(final ExportActivity activity) {
        this.activity = activity;
    }
}
