/*
 * Handles a studio item's play action, choosing the route by the item's mediaType. Types 0, 2 and
 * 3 add a MainFragment carrying the item's path and duration to the main container and the back
 * stack. Any other type launches PlayVideoActivity with a start point taken from the tapped view's
 * position in the window. Both routes do nothing when the fragment has no activity.
 */
package app.cutter.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.export.FileItem;

/** Plays a studio item: video in the player activity, audio in a fragment over the main container. */
public final class ItemPlayLambda extends Lambda<Unit> implements Function2<FileItem, ImageView, Unit> {
    public final StudioFragment fragment;

    public ItemPlayLambda(StudioFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(FileItem item, ImageView view) {
        int mediaType = item.mediaType;
        // Value 1, like any other value outside 0, 2 and 3, goes to the video player branch.
        if (mediaType == 0 || mediaType == 2 || mediaType == 3) {
            if (this.fragment.getActivity() != null) {
                String path = item.filePath;
                long duration = item.duration;
                Objects.requireNonNull(fragment);
                MainFragment mainFragment = new MainFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_audio_path", path);
                bundle.putLong("extra_audio_duration", duration);
                mainFragment.setArguments(bundle);
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add rather than replace keeps the current fragment underneath, and
                // addToBackStack(null) lets Back remove the player fragment.
                transaction.add(R.id.main_container, mainFragment, MainFragment.class.getName());
                transaction.addToBackStack(null);
                try {
                    // commit() once resumed; otherwise commitAllowingStateLoss() is used, and any
                    // commit error is only logged.
                    if (fragment.isResumed()) {
                        transaction.commit();
                    } else {
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // x is the view's horizontal center in window coordinates and y is its top edge;
                // for a 200px-wide view at (40, 300), x = 140 and y = 300.
                int x = view.getWidth() / 2 + location[0];
                int y = location[1];
                PlayVideoActivity.launch(activity, item.filePath, false, false, x, y);
            }
        }
        return Unit.INSTANCE;
    }
}
