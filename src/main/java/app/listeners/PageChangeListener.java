/*
 * Keeps the studio tab strip in step with the ViewPager: on a page change it moves the adapter's
 * highlight to the new position and scrolls the tab list to it. The scroll and offset callbacks do
 * nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabAdapter;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final StudioActivity activity;

    public PageChangeListener(final StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabAdapter adapter = this.activity.tabAdapter;
        // The scroll below still runs when there is no adapter yet.
        if (adapter != null) {
            int previous = adapter.selectedPosition;
            // selectedPosition changes before either notify call, so both calls see the new selection.
            adapter.selectedPosition = position;
            // Redraws both the old and the new tab; when they are the same position, that row is
            // redrawn twice.
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }

        // Brings the selected tab into view in the strip.
        StudioActivity.bindingOf(this.activity).rvTabList.smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
