/*
 * Native-ad callbacks for the language screen. A failed load hides frameOne unless the activity is
 * destroyed or finishing, and binding errors are printed and ignored. A successful load changes
 * nothing.
 */
package app.listeners;

import android.view.View;

import app.ads.NativeAdLoader;
import com.dalravik.videotomp3.ui.activity.LangActivity;

public final class LangAdListener implements NativeAdLoader.AdCallback {
    public final LangActivity activity;

    public LangAdListener(LangActivity langActivity) {
        this.activity = langActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                this.activity.getBinding().frameOne.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
    }
}
