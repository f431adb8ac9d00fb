/*
 * Drag callback for the selected-media list. onMove moves one item in the adapter's list from one
 * position to another through a chain of adjacent swaps, then notifies the adapter of the move.
 * onClear does nothing.
 */
package app.listeners;

import com.dalravik.videotomp3.ui.activity.SelectMediaActivity;
import app.adapter.SelectedMediaAdapter;
import app.export.VideoModel;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectMediaReorderListener implements SelectedMediaAdapter.ItemTouchCallback {
    public final SelectMediaActivity activity;

    public SelectMediaReorderListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        SelectedMediaAdapter selectedMediaAdapter = this.activity.selectedAdapter;
        // Moves the item one step at a time so the others keep their order.
        if (fromPosition < toPosition) {
            int index = fromPosition;
            while (index < toPosition) {
                ArrayList<VideoModel> items = selectedMediaAdapter.items;
                int next = index + 1;
                Collections.swap(items, index, next);
                index = next;
            }
        } else {
            // Moving the other way, index 3 to 0 in [A,B,C,D] swaps (3,2), (2,1) and (1,0), which
            // gives [D,A,B,C]. When both positions are equal, last is greater than fromPosition
            // and no swap runs.
            int last = toPosition + 1;
            if (last <= fromPosition) {
                int index = fromPosition;
                while (true) {
                    ArrayList<VideoModel> items = selectedMediaAdapter.items;
                    Collections.swap(items, index, index - 1);
                    if (index == last) {
                        break;
                    } else {
                        index--;
                    }
                }
            }
        }
        // Called only after the list is reordered, so the adapter's items already match the move
        // it animates.
        selectedMediaAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onClear() {
    }
}
