package app.ads;

import adsdk.AdEventListener;
import adsdk.AdLoadError;

/**
 * Forwards native ad load failures to the manager's current callback by their error code only.
 */
public final class InterstitialLoadFailureHandler extends AdEventListener {

    public final NativeAdLoader manager;

    public InterstitialLoadFailureHandler(NativeAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        // Read at failure time, so a callback replaced meanwhile is the one told; a null callback
        // is skipped.
        NativeAdLoader.LoadCallback adCallback = manager.loadCallback;
        if (adCallback != null) {
            adCallback.onFailed(adError.code);
        }
    }
}
