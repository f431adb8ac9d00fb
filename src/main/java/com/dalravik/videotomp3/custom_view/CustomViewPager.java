/*
 * Pager whose swiping can be switched off through pagingDisabled; otherwise it behaves like the
 * base pager.
 */
package com.dalravik.videotomp3.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

public final class CustomViewPager extends ViewPager {
    // When set, the pager ignores touches so pages cannot be swiped
    public boolean pagingDisabled;

    public CustomViewPager(Context contextOrNull, AttributeSet attributeSet) {
        super(Objects.requireNonNull(contextOrNull), attributeSet);
    }

    /**
     * Returning false while disabled keeps the pager from taking the gesture away from its child
     * views.
     */
    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.pagingDisabled && super.onInterceptTouchEvent(event);
    }

    /**
     * While disabled, touches are not handled at all, so a drag can neither start nor continue a
     * page swipe.
     */
    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        return !this.pagingDisabled && super.onTouchEvent(event);
    }
}
