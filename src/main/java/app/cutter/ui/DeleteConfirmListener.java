/*
 * Deletes one studio item's media file after the user confirms, then cleans up the state that
 * refers to it. From API 30 the file is deleted through its stored MediaStore content URI. Below
 * API 30 the file is deleted directly and its MediaStore row is removed by path. On success it
 * deletes the database row, removes the entry from the fragment's adapter and drops one surplus
 * empty-path entry. It then starts a background recount of the remaining items, asks the media
 * scanner to rescan the path and shows a toast. Nothing happens if the fragment is no longer
 * added.
 */
package app.cutter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import app.adapter.StudioAdapter;
import app.videoexport.VideoDatabaseHelper;
import app.export.FileItem;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.Objects;

/** Performs file deletion after the user confirms in the dialog. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StudioFragment fragment;
    public final FileItem item;

    public DeleteConfirmListener(StudioFragment fragment, FileItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The context, activity and adapter used below all need an attached fragment, so a click
        // on a detached fragment is ignored without any toast.
        if (fragment.isAdded()) {
            boolean deleteSuccess = false;
            // From API 30 deletion goes through the content URI stored in contentUri, so an empty
            // one cannot be deleted.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && TextUtils.isEmpty(
                item.contentUri)) {
                Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            File file = new File(item.filePath);
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Context context = fragment.requireContext();
                    Uri uri = Uri.parse(item.contentUri);
                    if (uri != null) {
                        try {
                            // ContentResolver.delete returns the number of rows removed, so zero
                            // means nothing was deleted; an exception is only logged and leaves
                            // deleteSuccess false.
                            int deletedRows = context.getContentResolver().delete(uri, null, null);
                            deleteSuccess = deletedRows != 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below API 30 the outcome rests only on File.delete(). The MediaStore delete
                    // that follows matches the _data column against the path, and its result is
                    // ignored.
                    deleteSuccess = file.delete();
                    Context context = fragment.requireContext();
                    String path = item.filePath;
                    try {
                        context.getContentResolver()
                            .delete(MediaStore.Files.getContentUri("external"), "_data=?",
                                new String[]{path});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A file that is already gone counts as deleted, so its database row and list
                // entry are still removed.
                deleteSuccess = true;
            }
            if (deleteSuccess) {
                VideoDatabaseHelper db = VideoDatabaseHelper.Companion.getInstance(
                    fragment.requireActivity());
                // The database row is keyed by the item's videoId field, not its path.
                db.deleteVideo(item.videoId);
                StudioAdapter studioAdapter = fragment.adapter;
                String path = item.filePath;
                Objects.requireNonNull(studioAdapter);
                // Scans the list from the start and removes only the first entry whose path equals
                // the deleted path; with no match the list is left unchanged.
                int size = studioAdapter.items.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    int next = i + 1;
                    Object current = studioAdapter.items.get(i);
                    if (((FileItem) current).filePath.equals(path)) {
                        studioAdapter.items.remove(i);
                        studioAdapter.notifyItemRemoved(i);
                        break;
                    }
                    i = next;
                }
                // Drop one empty-path entry that is last or followed by another empty-path entry
                int size2 = studioAdapter.items.size();
                // At most one entry is dropped, because of the breaks. For [a, "", "", b], index 1
                // is empty and followed by an empty entry, so it is removed, leaving [a, "", b].
                // For [a, ""], the trailing empty entry is removed. The break also keeps the stale
                // size2 bound from being used after a removal.
                for (int index = 0; index < size2; index++) {
                    Object candidate = studioAdapter.items.get(index);
                    if (((FileItem) candidate).filePath.length() == 0) {
                        if (index == studioAdapter.items.size() - 1) {
                            studioAdapter.items.remove(index);
                            studioAdapter.notifyItemRemoved(index);
                            break;
                        }
                        Object following = studioAdapter.items.get(index + 1);
                        if (((FileItem) following).filePath.length() == 0) {
                            studioAdapter.items.remove(index);
                            studioAdapter.notifyItemRemoved(index);
                            break;
                        }
                    }
                }
                // Runs EmptyIconUpdater on an IO-dispatched scope with a null completion; it reads
                // the adapter list after the removals above.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new EmptyIconUpdater(fragment, null));
                String deletedPath = item.filePath;
                Context context = fragment.getContext();
                if (context != null) {
                    // Sends the media scanner scan intent for the deleted path; getContext() is
                    // checked because this step is skipped rather than failing when there is no
                    // context.
                    context.sendBroadcast(
                        new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(new File(deletedPath))));
                }
                Toast.makeText(fragment.requireContext(), R.string.msg_delete_success, Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            // Reached only when the file existed and neither deletion route reported success.
            Toast.makeText(fragment.requireContext(), R.string.msg_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
