/*
 * Handles a pick from a QualityDialog's channel popup: mono sets channelCount to 1 and stereo sets
 * it to 2, then the label is refreshed and the popup is closed.
 */
package app.dialogs;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final QualityDialog owner;
    public final PopupMenu popupMenu;

    public ChannelMenuListener(QualityDialog qualityDialog, PopupMenu popupMenu) {
        this.owner = qualityDialog;
        this.popupMenu = popupMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        QualityDialog qualityDialog = this.owner;
        PopupMenu popupMenu = this.popupMenu;
        Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
        Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
        int itemId = menuItem.getItemId();
        // Any other item id leaves channelCount unchanged, but the label is still refreshed and
        // the popup still dismissed.
        if (itemId != R.id.item_mono) {
            if (itemId == R.id.item_stereo) {
                qualityDialog.channelCount = 2;
            }
        } else {
            qualityDialog.channelCount = 1;
        }
        qualityDialog.updateChannelText();
        popupMenu.dismiss();
        // Returning true reports the click as handled.
        return true;
    }
}
