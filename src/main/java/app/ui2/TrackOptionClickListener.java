/*
 * Click handler for one row of an androidx.media3.ui.c_2.e_2 adapter, bound to that row's position
 * when the listener is created.
 */
package app.ui2;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.e_2 popupAdapter;
    public final int position;

    public TrackOptionClickListener(androidx.media3.ui.c_2.e_2 popupAdapter, int position) {
        this.popupAdapter = popupAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.media3.ui.c_2.e_2 popupAdapter = this.popupAdapter;
        int position = this.position;
        // c_2.b receives this$0 and the clicked entry of e only when position differs from f; a
        // click at position f skips that call. Either way this$0.q is dismissed afterwards.
        if (position != popupAdapter.f) {
            androidx.media3.ui.c_2.b(popupAdapter.this$0, popupAdapter.e[position]);
        }
        popupAdapter.this$0.q.dismiss();
    }
}
