package actions;

import android.view.View;

import app.cutter.ui.StudioFragment;

/**
 * Run on the UI thread while a studio page still lists files: hides the page's "no file" text. The
 * kind is the caller's tag for this task.
 */
public final class ActionRunnable implements Runnable {
    public final StudioFragment fragment;
    public final int kind;

    public ActionRunnable(StudioFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the hidden text no longer takes any space in the page
        // layout.
        this.fragment.getBinding().textNoFile.setVisibility(View.GONE);
    }
}
