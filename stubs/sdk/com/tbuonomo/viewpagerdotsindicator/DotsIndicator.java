// Stand-in for com.tbuonomo:dotsindicator's DotsIndicator (its AAR is served but its POM imports a
// compose BOM that is not, so it can't be a Maven dependency): a row of dots, one per page of the
// attached ViewPager, the current page's dot marked.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends LinearLayout {
    /**
     * The colours and the 8 dp dot size are fixed here; the library reads them from XML
     * attributes, which this stub ignores.
     */
    private static final int SELECTED_COLOR = 0xFFFF6F00;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot per page of pager's adapter; the dot of the shown page follows page changes. */
    public void attachTo(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        removeAllViews();
        int count = adapter != null ? adapter.getCount() : 0;
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(shape);
        }
    }
}
