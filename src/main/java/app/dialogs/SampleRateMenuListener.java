/*
 * Handles a pick from a QualityDialog's sample-rate popup, where four menu items map to 8000,
 * 22050, 44100 and 48000. The frequency label is then refreshed and the popup closed.
 */
package app.dialogs;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.jvm.internal.Intrinsics;

public final class SampleRateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final QualityDialog owner;
    public final PopupMenu popupMenu;

    public SampleRateMenuListener(QualityDialog qualityDialog, PopupMenu popupMenu) {
        this.owner = qualityDialog;
        this.popupMenu = popupMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        QualityDialog qualityDialog = this.owner;
        PopupMenu popupMenu = this.popupMenu;
        // Throws if the listener was built with a null dialog or popup, while the menu item itself
        // is not checked.
        Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
        Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
        switch (menuItem.getItemId()) {
            case R.id.item_22050:
                qualityDialog.sampleRate = 22050;
                break;
            case R.id.item_44100:
                qualityDialog.sampleRate = 44100;
                break;
            case R.id.item_48000:
                qualityDialog.sampleRate = 48000;
                break;
            case R.id.item_8000:
                qualityDialog.sampleRate = 8000;
                break;
        }
        qualityDialog.updateFrequencyText();
        popupMenu.dismiss();
        return true;
    }
}
