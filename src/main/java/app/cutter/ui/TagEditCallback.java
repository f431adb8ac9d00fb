/*
 * Callback passed to TagDialog that casts its three values to String and writes them into the
 * fragment's title, artist and album fields; a non-String value throws ClassCastException.
 */
package app.cutter.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TagEditCallback extends Lambda implements Function3 {
    public final View view;
    public final StudioAudioFragment fragment;

    @Override
    public Object invoke(Object titleValue, Object artistValue, Object albumValue) {
        String title = (String) titleValue;
        String artist = (String) artistValue;
        String album = (String) albumValue;
        fragment.title = title;
        fragment.artist = artist;
        fragment.album = album;
        return Unit.INSTANCE;
    }

    public TagEditCallback(View view, StudioAudioFragment fragment) {
        super(3);
        this.view = view;
        this.fragment = fragment;
    }
}
