/*
 * Adapts the tab strip's click callback, a Kotlin one-argument function, into a ViewPager page
 * change, so a tapped tab selects the matching page.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.dalravik.videotomp3.ui.activity.StudioActivity;

public final class TabClickListener extends Lambda<Unit> implements Function1<Object, Unit> {

    public final StudioActivity activity;

    public TabClickListener(final StudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object position) {
        // The position arrives untyped and must be a Number; for example Integer 2 selects page 2.
        int page = ((Number) position).intValue();
        StudioActivity.bindingOf(this.activity).viewPager.setCurrentItem(page);
        return Unit.INSTANCE;
    }
}
