/*
 * Runs one deferred action chosen by kind against a target cast to the matching type. Kind 0 calls
 * h(false) on an androidx.media3.ui.b_2, kind 1 starts a ControllerLayout's animator, and kind 2
 * moves a ProdActivity to its next screen. Any other kind brings a WormDotsIndicator's dots in
 * line with its pager and reinstalls its scroll listener.
 */
package app.ui2;

import android.widget.ImageView;

import app.indicator.WormDot;
import app.indicator.WormDotsIndicator;

import com.dalravik.videotomp3.provider.ProdActivity;

import helpers.ViewSizing;

import runtime.Intrinsics;

public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object instance, int selector) {
        this.kind = selector;
        this.target = instance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ((androidx.media3.ui.b_2) this.target).h(false);
        } else if (i == 1) {
            ((ControllerLayout) this.target).animator.start();
        } else if (i == 2) {
            ProdActivity prodActivity = (ProdActivity) this.target;
            int marker = ProdActivity.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(prodActivity, "this$0");
            prodActivity.goToNextScreen();
        } else {
            WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) this.target;
            int marker = WormDotsIndicator.INIT_MARKER;
            Intrinsics.checkNotNullParameter(wormDotsIndicator, "this$0");
            // Match the number of dots to the page count.
            if (wormDotsIndicator.dots.size() < wormDotsIndicator.pager.getCount()) {
                // Example: 3 dots and 5 pages give missing = 2, so addDot runs with 0 then 1; the
                // value passed is the loop counter, not a page number.
                int missing = wormDotsIndicator.pager.getCount() - wormDotsIndicator.dots.size();
                for (int index = 0; index < missing; index++) {
                    wormDotsIndicator.addDot(index);
                }
            } else if (wormDotsIndicator.dots.size() > wormDotsIndicator.pager.getCount()) {
                // Example: 6 dots and 4 pages give extra = 2, so removeDot runs twice.
                int extra = wormDotsIndicator.dots.size() - wormDotsIndicator.pager.getCount();
                for (int index = 0; index < extra; index++) {
                    wormDotsIndicator.removeDot();
                }
            }
            // Refreshing and resizing happen on every run, even when the count already matched.
            wormDotsIndicator.refreshDots();
            for (ImageView imageView : wormDotsIndicator.dots) {
                // dotWidth is truncated toward zero, so 12.7f gives a width of 12.
                ViewSizing.setWidth(imageView, (int) wormDotsIndicator.dotWidth);
            }
            // Until the pager reports ready, the dots are sized but no new listener is attached.
            if (wormDotsIndicator.pager.isReady()) {
                // The old listener is detached before a fresh WormDot is created and attached.
                // onPageScrolled with offset 0 then puts it on the current page at once instead of
                // waiting for the first scroll.
                wormDotsIndicator.pager.detachListener();
                WormDot wormDot = wormDotsIndicator.createWormDot();
                wormDotsIndicator.pager.attachListener(wormDot);
                wormDot.onPageScrolled(wormDotsIndicator.pager.getCurrentItem(), 0.0f);
            }
        }
    }
}
