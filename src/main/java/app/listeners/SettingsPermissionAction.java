/*
 * Sends the user to this app's system details screen to grant storage access. A toast explains the
 * request, the details intent is aimed at the app's own package, and needSettingsPrompt is set to
 * true on the home activity after the screen is started.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsPermissionAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        String message = activity.getString(R.string.please_grant_read_external_storage);
        activity.showToast(message);
        // The package URI makes the system open this app's own page rather than a general settings
        // list.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        this.activity.needSettingsPrompt = true;
        return Unit.INSTANCE;
    }

    public SettingsPermissionAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
