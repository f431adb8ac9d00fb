/*
 * Handles the toolbar's multi-delete item on the studio screen. It collects the FileItems marked
 * selected in the current fragment's adapter and deletes each one whose file still exists. It then
 * leaves multi-select mode, reports success or failure in a toast and reloads the list. On Android
 * 11 and later deletion goes through the item's MediaStore content URI; on older versions it
 * removes the file by path and then deletes its MediaStore row. Swipe is switched off for the
 * activity afterwards in every case.
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.StudioActivity;
import app.cutter.ui.StudioFragment;
import app.export.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class DeleteSelectedMenuListener implements Toolbar.OnMenuItemClickListener {

    public final StudioActivity activity;

    public DeleteSelectedMenuListener(StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_multi_delete) {
            StudioFragment fragment = activity.getCurrentFragment();
            if (fragment != null) {
                // The adapter must already be set; a null adapter throws here.
                Objects.requireNonNull(fragment.adapter);
                ArrayList selected = new ArrayList<>();
                int itemCount = fragment.adapter.items.size();
                for (int j = 0; j < itemCount; ++j) {
                    if (((FileItem) fragment.adapter.items.get(j)).selected) {
                        selected.add(fragment.adapter.items.get(j));
                    }
                }
                // With nothing selected, no file is touched and no toast appears; only the final
                // setSwipeEnabled(false) runs.
                if (selected.size() != 0) {
                    int selectedCount = selected.size();
                    // Set only when a content resolver call throws. One such failure makes the
                    // toast report failure for the whole batch.
                    boolean failed = false;
                    for (int i = 0; i < selectedCount; i++) {
                        File file = new File(((FileItem) selected.get(i)).filePath);
                        // An item whose file is already gone is skipped and counts as neither a
                        // success nor a failure.
                        if (file.exists()) {
                            // Scoped storage: delete through the content URI instead of the file path
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Context context = fragment.requireContext();
                                Uri uri = Uri.parse(((FileItem) selected.get(i)).contentUri);
                                if (uri != null) {
                                    try {
                                        context.getContentResolver().delete(uri, null, null);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        failed = true;
                                    }
                                }
                            } else {
                                // Deletes the file itself, then removes the MediaStore row whose
                                // _data column equals the path so the media index no longer lists
                                // it.
                                file.delete();
                                Context context = fragment.requireContext();
                                String filePath = ((FileItem) selected.get(i)).filePath;
                                try {
                                    context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{filePath});
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    failed = true;
                                }
                            }
                        }
                    }
                    fragment.setMultiSelect(false);
                    Toast.makeText(fragment.requireContext(), fragment.getString(failed ? R.string.msg_delete_failed : R.string.msg_delete_success), Toast.LENGTH_SHORT).show();
                    // The host's selection bar and counter are reset only when the fragment sits
                    // in a StudioActivity.
                    if (fragment.requireActivity() instanceof StudioActivity) {
                        StudioActivity hostActivity = (StudioActivity) fragment.requireActivity();
                        hostActivity.setSwipeEnabled(false);
                        hostActivity.getBinding().multiSelectBar.setVisibility(View.GONE);
                        hostActivity.updateSelectionCount(0);
                    }
                    fragment.refreshList();
                }
            }
            activity.setSwipeEnabled(false);
        }
        // Returning false reports the menu item as not consumed.
        return false;
    }
}
