/*
 * Tracks the onboarding preview pager: each selected page is stored on the activity, and the
 * button title changes with it. Only page selection is handled.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PreviewActivity;

public final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    public final PreviewActivity activity;

    public PreviewPageChangeListener(final PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int page) {
        // Stored before the title change, so the activity's currentPage always matches the page
        // shown.
        activity.currentPage = page;
        // Page index 2, the third page, shows the get-started text; every other index, including
        // any later ones, shows next.
        if (page == 2) {
            activity.getBinding().title.setText(activity.getString(R.string.text_get_started));
        } else {
            activity.getBinding().title.setText(activity.getString(R.string.text_next));
        }
    }
}
