/*
 * Native-ad callbacks for the audio picker. A failed load hides layoutAdNative while the activity
 * is still alive and prints any binding exception. A successful load leaves the layout as it is.
 */
package app.listeners;

import android.view.View;

import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import app.ads.NativeAdLoader;

public final class SelectAudioLoadListener implements NativeAdLoader.AdCallback {
    public final SelectAudioActivity activity;

    public SelectAudioLoadListener(SelectAudioActivity selectAudioActivity) {
        this.activity = selectAudioActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                SelectAudioActivity.bindingOf(this.activity).layoutAdNative.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded() {
    }
}
