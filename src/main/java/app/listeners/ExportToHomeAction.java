/*
 * Callback that runs with a Boolean result from the export screen and sends the user to the home
 * screen. Whatever the Boolean holds, it builds an intent for HomeActivity, starts it from the
 * stored ExportActivity and returns Unit.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.HomeActivity;

import java.util.Objects;

public final class ExportToHomeAction extends Lambda implements Function1 {
    public final ExportActivity activity;

    @Override
    public Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        ExportActivity exportActivity = this.activity;
        Objects.requireNonNull(exportActivity);
        Intent intent = new Intent(exportActivity, HomeActivity.class);
        // Starts home in a new task and clears the existing back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        exportActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ExportToHomeAction(ExportActivity exportActivity) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.activity = exportActivity;
    }
}
