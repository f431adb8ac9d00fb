package app.cutter.ui;

import app.adapter.AudioMergeAdapter;
import app.adapter.SelectedMediaAdapter;
import app.ui.AudioPlayer;

import java.util.Collections;

/** Keeps the merge list in sync when selected items are dragged to a new position. */
public final class ReorderListener implements SelectedMediaAdapter.ItemTouchCallback {
    public final ConvertFragment host;

    public ReorderListener(ConvertFragment host) { this.host = host; }

    /** Called when the drag ends: the playlist is rebuilt from the adapter's new order. */
    @Override
    public void onClear() {
        this.host.resetPlaylist();
    }

    @Override
    public void onMove(int origin, int target) {
        AudioMergeAdapter mergeAdapter = this.host.getAudioAdapter();
        if (mergeAdapter != null) {
            // Adjacent swaps shift every item between origin and target by one, matching a drag.
            // Example: origin 1, target 3 moves item 1 to index 3 and items 2 and 3 down one.
            if (origin < target) {
                for (int i = origin; i < target; i++) {
                    Collections.swap(mergeAdapter.items, i, i + 1);
                }
            } else {
                for (int i = origin; i > target; i--) {
                    Collections.swap(mergeAdapter.items, i, i - 1);
                }
            }
            mergeAdapter.notifyItemMoved(origin, target);
        }
        AudioPlayer audioPlayer = this.host.getPlayer();
        // Playback is paused after a reorder, and the play button is reset to match.
        if (audioPlayer != null && audioPlayer.isPlayingNow()) {
            audioPlayer.pause();
            this.host.updatePlayButton(false);
        }
    }
}
