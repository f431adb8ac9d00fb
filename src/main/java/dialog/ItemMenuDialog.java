package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.export.FileItem;

import java.io.File;

/**
 * Action menu of a My Studio item, titled with its file name: open, delete, share and details,
 * each passed to the callbacks. The dialog is built here and shown by the caller.
 */
public final class ItemMenuDialog {
    public Dialog dialog;

    public ItemMenuDialog(FileItem item, Context context, Callbacks callbacks) {
        // The order matters: the click handler below maps positions 0 to 3 onto these four
        // entries.
        String[] actions = {
                context.getString(R.string.text_open),
                context.getString(R.string.delete),
                context.getString(R.string.text_share),
                context.getString(R.string.detail)
        };
        this.dialog = new AlertDialog.Builder(context)
                .setTitle(new File(item.filePath).getName())
                .setItems(actions, (menu, which) -> {
                    switch (which) {
                        case 0:
                            callbacks.onOpen();
                            break;
                        case 1:
                            callbacks.onDelete();
                            break;
                        case 2:
                            callbacks.onShare();
                            break;
                        // Position 3 (details) lands here, and so would any position past the
                        // list.
                        default:
                            callbacks.onDetails();
                            break;
                    }
                })
                .create();
    }

    public interface Callbacks {
        void onOpen();

        void onDelete();

        void onShare();

        void onDetails();
    }
}
