/*
 * Runs when ad SDK initialization finishes on the splash screen and makes sure one shared
 * interstitial loader exists. If none is stored, it creates the loader, attaches a
 * SplashAdListener and starts a load. If a loader already exists, it calls onLoaded at once so the
 * splash screen moves on.
 */
package app.listeners;

import app.ads.InterstitialAdLoader;
import app.ads.InterstitialHolder;
import com.dalravik.videotomp3.ui.activity.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashAdInitListener implements OnInitializationCompleteListener {

    public final SplashActivity activity;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        InterstitialHolder instance = InterstitialHolder.INSTANCE;
        SplashAdListener adListener = new SplashAdListener(activity);
        // The lock keeps two completions from each creating a loader.
        synchronized (instance) {
            if (InterstitialHolder.interstitialLoader == null) {
                InterstitialAdLoader loader = new InterstitialAdLoader(activity);
                InterstitialHolder.interstitialLoader = loader;
                loader.callback = adListener;
                loader.loadAd("ca-app-pub-0000000000000000/2222222222");
            } else {
                adListener.onLoaded();
            }
        }
    }

    public SplashAdInitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
