/*
 * Ad listener that passes a native ad load failure's error code to the owning loader's callback,
 * if one is set.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadFailureHandler extends AdListener {

    public final NativeAdLoader manager;

    public NativeAdLoadFailureHandler(NativeAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The listener is read when the failure arrives, so one set after loading began still gets
        // it.
        NativeAdLoader.AdCallback adCallback = manager.listener;
        if (adCallback != null) {
            adCallback.onAdFailedToLoad(adError.getCode());
        }
    }
}
