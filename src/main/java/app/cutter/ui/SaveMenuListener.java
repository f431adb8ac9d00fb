/*
 * Toolbar menu listener that calls exportClip on its TrimVideoFragment only for the item_save
 * item; a null item or any other id does nothing.
 */
package app.cutter.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;

/** Handles the toolbar save menu item. */
public final class SaveMenuListener implements Toolbar.OnMenuItemClickListener {
    public final TrimVideoFragment host;

    public SaveMenuListener(TrimVideoFragment host) { this.host = host; }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Integer id = item != null ? item.getItemId() : null;
        if (id != null && id == R.id.item_save) this.host.exportClip();
        // Returns false, reporting the click as not consumed even after exportClip has run.
        return false;
    }
}
