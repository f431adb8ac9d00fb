package com.dalravik.videotomp3.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves a screen for the home screen that is already open below it: Home comes to the front as
 * it was (not a second copy) and the leaving screen closes.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void navigateHome(Activity from) {
        Intent intent = new Intent(from, HomeActivity.class);
        // CLEAR_TOP closes the screens above Home. SINGLE_TOP hands the intent to that Home
        // instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        // Finishes the caller even if it was not above Home.
        from.finish();
    }
}
