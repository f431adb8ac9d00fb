/*
 * Handles the feedback prompt's yes click by closing the prompt held in a shared reference and
 * starting a mail compose intent. The reference is read at click time, so it can be filled after
 * this listener is created.
 */
package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.jvm.internal.Ref;

/**
 * The yes button of the feedback prompt: closes it and opens a mail app with the app's name as
 * the subject.
 */
public final class FeedbackYesListener implements View.OnClickListener {
    public final Context context;
    public final Ref.ObjectRef<AlertDialog> dialogRef;

    public FeedbackYesListener(Context context, Ref.ObjectRef<AlertDialog> dialogRef) {
        this.context = context;
        this.dialogRef = dialogRef;
    }

    @Override
    public void onClick(View view) {
        // The reference may still be empty, so the dismiss is skipped in that case.
        AlertDialog dialog = dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }
        // ACTION_SENDTO with a bare mailto: URI targets mail apps and sets no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // Needed when the context is not an activity, since starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
