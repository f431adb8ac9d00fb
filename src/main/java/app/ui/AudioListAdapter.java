/*
 * Holds the state of an audio list: the list of audio items, a context, a listener that receives a
 * changed list, and a coroutine job field left null until other code assigns it.
 */
package app.ui;

import android.content.Context;

import com.dalravik.videotomp3.models.AudioData;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import java.util.ArrayList;

public final class AudioListAdapter {
    public final ArrayList<AudioData> audioList;
    public final Context context;
    public final AudioListListener listener;
    public Job job;

    public AudioListAdapter(ArrayList<AudioData> list, final Context context, final AudioListListener listener) {
        // A null list fails here with a Kotlin null-check exception; context and listener are not
        // checked.
        Intrinsics.checkNotNullParameter(list, "list");
        this.audioList = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Callback that receives the whole list each time it changes, not a single changed item.
     */
    public interface AudioListListener {
        public void onAudioListChanged(ArrayList<AudioData> audioList);
    }
}
