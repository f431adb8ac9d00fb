package app.media;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Closing the feedback prompt in any way, buttons or back, counts as having asked: the ask-rate flag
 * is kept set so the prompt is not offered again.
 */
public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public FeedbackDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Same preference file and key as RateDismissListener, so closing either prompt sets one
        // shared flag; apply() writes without blocking the dismiss.
        context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("com.dalravik.mp3cutter.videotoaudio.pref_go_ask_rate", true).apply();
    }
}
