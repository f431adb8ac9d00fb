package runnables;

import android.view.View;

import app.cutter.ui.StudioFragment;

/**
 * Run on the UI thread once a studio page has no files left: shows the page's "no file" text. The
 * kind is the caller's tag for this task.
 */
public final class SwitchRunnable implements Runnable {
    public final StudioFragment fragment;
    public final int kind;

    public SwitchRunnable(StudioFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Touches a view, so it must run on the UI thread with the binding present. It only shows
        // the text and never hides it.
        this.fragment.getBinding().textNoFile.setVisibility(View.VISIBLE);
    }
}
