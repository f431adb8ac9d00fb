package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.StudioActivity;
import app.binding.ActivityStudioBinding;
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
        StudioActivity studioActivity = this.activity;
        int defaultPosition = StudioActivity.DEFAULT_POSITION;
        if (item.getItemId() == R.id.item_multi_delete) {
            StudioFragment frag = studioActivity.getCurrentFragment();
            if (frag != null) {
                Objects.requireNonNull(frag.adapter);
                ArrayList selected = new ArrayList<>();
                int size = frag.adapter.items.size();
                for (int j = 0; j < size; ++j) {
                    if (((FileItem) frag.adapter.items.get(j)).selected) {
                        selected.add(frag.adapter.items.get(j));
                    }
                }
                if (selected.size() != 0) {
                    int size2 = selected.size();
                    boolean failed = false;
                    for (int q = 0; q < size2; q++) {
                        File file = new File(((FileItem) selected.get(q)).filePath);
                        if (file.exists()) {
                            // Scoped storage: delete through the content URI instead of the file path
                            if (Build.VERSION.SDK_INT >= 30) {
                                Context requireContext = frag.requireContext();
                                Uri parse = Uri.parse(((FileItem) selected.get(q)).contentUri);
                                if (parse != null) {
                                    try {
                                        requireContext.getContentResolver().delete(parse, null, null);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        failed = true;
                                    }
                                }
                            } else {
                                file.delete();
                                Context requireContext2 = frag.requireContext();
                                String filePath = ((FileItem) selected.get(q)).filePath;
                                try {
                                    requireContext2.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{filePath});
                                } catch (Exception exception2) {
                                    exception2.printStackTrace();
                                    failed = true;
                                }
                            }
                        }
                    }
                    frag.setMultiSelect(false);
                    Toast.makeText(frag.requireContext(), frag.getString(failed ? R.string.msg_delete_failed : R.string.msg_delete_success), 0).show();
                    if (frag.requireActivity() instanceof StudioActivity) {
                        StudioActivity hostActivity = (StudioActivity) frag.requireActivity();
                        hostActivity.setSwipeEnabled(false);
                        ((ActivityStudioBinding) hostActivity.getBinding()).multiSelectBar.setVisibility(8);
                        hostActivity.updateSelectionCount(0);
                    }
                    frag.refreshList();
                }
            }
            studioActivity.setSwipeEnabled(false);
        }
        return false;
    }
}
