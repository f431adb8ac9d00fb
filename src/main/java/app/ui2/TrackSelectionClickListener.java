/*
 * Click listener that keeps an adapter, a player, a track group and an item, all captured at
 * construction, and acts on them when its view is clicked.
 */
package app.ui2;

import android.view.View;

import f1.o0_2;
import f1.t0_2;
import f1.u0_2;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.l_2 adapter;
    public final o0_2 player;
    public final t0_2 trackGroup;
    public final androidx.media3.ui.c_2.k_2 trackInfo;

    public TrackSelectionClickListener(androidx.media3.ui.c_2.l_2 adapter, o0_2 player, t0_2 trackGroup, androidx.media3.ui.c_2.k_2 trackInfo) {
        this.adapter = adapter;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackInfo = trackInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.media3.ui.c_2.l_2 adapter = this.adapter;
        o0_2 player = this.player;
        t0_2 trackGroup = this.trackGroup;
        androidx.media3.ui.c_2.k_2 trackInfo = this.trackInfo;
        // Nothing happens unless player.O(29) is true. In that case player.Z gets a value built
        // from player.Y() with a u0_2 of trackGroup and trackInfo.b. Then adapter.i(trackInfo.c)
        // runs before adapter.this$0.q.dismiss().
        if (player.O(29)) {
            player.Z(player.Y().a().e(new u0_2(trackGroup, ga.q_2.v(trackInfo.b))).g(trackInfo.a.b.c, false).a());
            adapter.i(trackInfo.c);
            adapter.this$0.q.dismiss();
        }
    }
}
