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
            StudioFragment fragment = this.fragment;
            FileItem myStudioDataModel = this.item;
            // Mode 1 is treated as video; every other mode is shared as audio.
            String type = fragment.mediaMode == 1 ? "video/*" : "audio/*";
            String path = myStudioDataModel.filePath;
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Flag 1 grants read permission on the content URI to the receiving app.
                intent.addFlags(1);
                File file = new File(path);
                // Viewers read the content URI from the intent data.
                intent.setDataAndType(
                    FileProvider.getUriForFile(context, "com.dalravik.mp3cutter.videotoaudio.provider", file), type);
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
        StudioFragment fragment = this.fragment;
        FileItem myStudioDataModel = this.item;
        // Deletion happens only on the positive button; cancel just closes the dialog.
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(fragment, myStudioDataModel));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onShare() {
        StudioFragment fragment = this.fragment;
        String myVideoShareType =
            fragment.mediaMode == 1 ? "video/*" : "audio/*";
        Context context = fragment.requireContext();
        String path = this.item.filePath;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(myVideoShareType);
            intent.addFlags(1);
            File file = new File(path);
            intent.putExtra("android.intent.extra.STREAM",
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
        StringBuilder m = new StringBuilder().append(this.fragment.getString(R.string.title)).append(": ")
            .append(new File(this.item.filePath).getName()).append("\n\n");
        m.append(this.fragment.getString(R.string.path));
        m.append(": ");
        m.append(this.item.filePath);
        m.append("\n\n");
        StringBuilder sb = new StringBuilder(m.toString());
        int i = this.fragment.mediaMode;
        String str2 = "";
        // Modes 0 to 3 show duration and then size; other modes show size only.
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            sb.append(this.fragment.getString(R.string.duration));
            sb.append(": ");
            // The duration is the item's stored one, while the size lines read the file's length on
            // disk.
            sb.append(TimeFormatter.formatDuration(this.item.duration));
            sb.append("\n\n");
        } else {
            StringBuilder m2 = new StringBuilder(str2);
            m2.append(this.fragment.getString(R.string.text_size));
            m2.append(": ");
            // A missing file has length 0, so the size shown is 0.
            m2.append(TimeFormatter.formatSize(new File(this.item.filePath).length()));
            str2 = m2.toString();
        }
        sb.append(str2);
        StringBuilder sb2 = new StringBuilder("");
        int i2 = this.fragment.mediaMode;
        if (i2 == 0 || i2 == 1 || i2 == 2 || i2 == 3) {
            sb2.append(this.fragment.getString(R.string.text_size));
            sb2.append(": ");
            sb2.append(TimeFormatter.formatSize(new File(this.item.filePath).length()));
        }
        sb.append(sb2.toString());
        builder.setMessage(sb.toString());
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
