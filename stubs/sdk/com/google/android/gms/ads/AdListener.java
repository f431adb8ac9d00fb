// Stand-in for AdMob's com.google.android.gms.ads.AdListener (service not rebuilt): the app
// overrides the events it needs; like the SDK's class, the base methods do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
