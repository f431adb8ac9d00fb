package app.listeners;

import com.dalravik.videotomp3.ui.activity.StudioActivity;

public final class TabClickListener extends xb.h_2 implements wb.l_2 {

    public final StudioActivity activity;

    public TabClickListener(final StudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The position arrives boxed as a Number and moves the view pager to that page.
     */
    @Override
    public Object b(Object position) {
        int intValue = ((Number) position).intValue();
        StudioActivity.bindingOf(this.activity).viewPager.setCurrentItem(intValue);
        return nb.l_2.a;
    }
}
