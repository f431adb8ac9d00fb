package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

/**
 * The rate button: closes the prompt and opens the app's page in the Play Store app, or in the
 * browser when no store app is installed.
 */
public final class RateButtonListener implements View.OnClickListener {
    public final Context context;
    public final Ref.ObjectRef<AlertDialog> dialogRef;

    public RateButtonListener(Context context, Ref.ObjectRef<AlertDialog> dialogRef) {
        this.context = context;
        this.dialogRef = dialogRef;
    }

    @Override
    public void onClick(View view) {
        // The prompt closes first, so it is gone when the user comes back from the store.
        AlertDialog dialog = dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Uses the running package's id, so each build opens the page of its own id.
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Same page over https, for a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
