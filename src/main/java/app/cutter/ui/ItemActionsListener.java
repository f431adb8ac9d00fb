package app.cutter.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import dialog.ItemMenuDialog;
import app.export.FileItem;
import app.media.TimeFormatter;

import com.dalravik.mp3cutter.videotoaudio.R;

import java.io.File;

/** Routes the chosen menu actions—open, delete, share, details. */
public final class ItemActionsListener implements ItemMenuDialog.Callbacks {
    public final StudioFragment fragment;
    public final FileItem item;

    public ItemActionsListener(StudioFragment fragment, FileItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onOpen() {
        Context context = this.fragment.getContext();
        if (context != null) {
            // Only mode 1 is treated as video; every other value, including 0, 2 and 3, gets an
            // audio type.
            String type = fragment.mediaMode == 1 ? "video/*" : "audio/*";
            String path = item.filePath;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Grants read permission on the content URI to the receiving app.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(path);
                // Viewers read the content URI from the intent data.
                intent.setDataAndType(
                    FileProvider.getUriForFile(context, "com.dalravik.mp3cutter.videotoaudio.provider", file), type);
                // getUriForFile throws for a path outside the provider's configured roots, and
                // startActivity throws when no app handles the intent; either is caught here and
                // only logged.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
            this.fragment.requireActivity());
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.confirm_delete_videos);
        // Cancel passes a null listener, so it only dismisses the dialog.
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(fragment, item));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onShare() {
        String type =
            fragment.mediaMode == 1 ? "video/*" : "audio/*";
        Context context = fragment.requireContext();
        String path = this.item.filePath;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(path);
            // For sending, the URI goes in EXTRA_STREAM rather than in the intent data, and the
            // intent is started without a chooser.
            intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, "com.dalravik.mp3cutter.videotoaudio.provider", file));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
            this.fragment.requireActivity());
        builder.setTitle(R.string.detail);
        // The title line shows only the file's name, while the path line that follows repeats the
        // full path.
        StringBuilder titleAndPath = new StringBuilder().append(this.fragment.getString(R.string.title)).append(": ")
            .append(new File(this.item.filePath).getName()).append("\n\n");
        titleAndPath.append(this.fragment.getString(R.string.path));
        titleAndPath.append(": ");
        titleAndPath.append(this.item.filePath);
        titleAndPath.append("\n\n");
        StringBuilder message = new StringBuilder(titleAndPath.toString());
        int mode = this.fragment.mediaMode;
        String sizeText = "";
        // Modes 0 to 3 show duration and then size; other modes show size only.
        if (mode == 0 || mode == 1 || mode == 2 || mode == 3) {
            message.append(this.fragment.getString(R.string.duration));
            message.append(": ");
            // The duration is the item's stored one, while the size lines read the file's length on
            // disk.
            message.append(TimeFormatter.formatDuration(this.item.duration));
            message.append("\n\n");
        } else {
            // For modes 0 to 3, sizeText stays empty here and the size line is added by the second
            // block below, after the duration.
            StringBuilder sizeBuilder = new StringBuilder(sizeText);
            sizeBuilder.append(this.fragment.getString(R.string.text_size));
            sizeBuilder.append(": ");
            sizeBuilder.append(TimeFormatter.formatSize(new File(this.item.filePath).length()));
            sizeText = sizeBuilder.toString();
        }
        message.append(sizeText);
        StringBuilder sizeLine = new StringBuilder("");
        int sizeMode = this.fragment.mediaMode;
        // The repeated mode test orders the lines. Mode 1 gives title, path, duration, then size
        // from this block. Mode 5 gives title, path, then size from sizeText, with this block left
        // empty.
        if (sizeMode == 0 || sizeMode == 1 || sizeMode == 2 || sizeMode == 3) {
            sizeLine.append(this.fragment.getString(R.string.text_size));
            sizeLine.append(": ");
            sizeLine.append(TimeFormatter.formatSize(new File(this.item.filePath).length()));
        }
        message.append(sizeLine.toString());
        builder.setMessage(message.toString());
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
