/*
 * Forwards a tap on a media row to MediaAdapter's onMediaClick, with the VideoModel the row was
 * bound to. Unlike the album and tab listeners, it changes no selection state.
 */
package app.adapter;

import android.view.View;

import app.export.VideoModel;
import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final VideoModel item;

    public MediaClickListener(MediaAdapter adapter, VideoModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter adapter = this.adapter;
        VideoModel item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.onMediaClick.invoke(item);
    }
}
